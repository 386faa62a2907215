/*
 * Lets a user change their password. Clicking confirm runs the checks in modfilyPsw(), which stop
 * at the first failing field with a toast: the old password's length, then the new password's
 * length and pattern, then the same checks on the repeat, and finally whether new and repeat are
 * equal. Only when every check passes does submit() send the hashed old and new passwords. On
 * success the new password is saved locally in encrypted form and the screen closes.
 */
package com.fenledor.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.FenleDorApplication;
import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.ModiflyPswRequest;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.utils.MD5Util;
import com.utils.PswUtil;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class ModfilyPswActivity extends BaseActivity {


    private EditText et_old_psw;
    private EditText et_new_psw;
    private EditText et_new_psw_confirm;
    private TextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modfily_psw);
        FontManager.resetFonts(this);
        initView();
    }

    private void initView() {
        ((TextView)findViewById(R.id.vheadertext)).setText("修改密码");
        et_old_psw = findViewById(R.id.et_old_psw);
        et_new_psw = findViewById(R.id.et_new_psw);
        et_new_psw_confirm = findViewById(R.id.et_new_psw_confirm);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.vbackbox).setOnClickListener(this);
    }

    /**
     * Each branch returns after a single toast, so the order decides which message the user sees.
     * Example: an old password "abc" (length 3) fails the 8–16 range before the new fields are
     * read, and a 17-character new password is rejected before its pattern is checked.
     */
    private void modfilyPsw() {
        if (TextUtils.isEmpty(et_old_psw.getText().toString())) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
            return;
        } else if (et_old_psw.getText().toString().length()<8
                ||et_old_psw.getText().toString().length()>16) {
            Toast.makeText(this, "请输入长度为8-16位旧密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_new_psw.getText().toString())) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        } else if (et_new_psw.getText().toString().length()<8
                ||et_new_psw.getText().toString().length()>16) {
            Toast.makeText(this, "请输入长度为8-16位新密码", Toast.LENGTH_SHORT).show();
            return;
        } else if(!PswUtil.regexPsw(et_new_psw.getText().toString())) {
            Toast.makeText(this, "新密码必须同时包含大小写字母", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_new_psw_confirm.getText().toString())) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            return;
        } else if (et_new_psw_confirm.getText().toString().length()<8
            ||et_new_psw_confirm.getText().toString().length()>16 ) {
            Toast.makeText(this, "请输入长度为8-16位新密码", Toast.LENGTH_SHORT).show();
            return;
        } else if(!PswUtil.regexPsw(et_new_psw_confirm.getText().toString())) {
            Toast.makeText(this, "新密码必须同时包含大小写字母", Toast.LENGTH_SHORT).show();
            return;
        }
        // Plain case-sensitive equality. Both fields have already passed the same checks, so only
        // a mismatch is left to catch here.
        if (!et_new_psw.getText().toString().equals(et_new_psw_confirm.getText().toString())) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        submit();

    }

    private void submit() {
        final LoadingDialog loadingDialog = new LoadingDialog(this, "提交中...");
        loadingDialog.show();
        ModiflyPswRequest modiflyPswRequest = new ModiflyPswRequest();
        // Both passwords go to the server as MD5Util.md5 digests, never as typed.
        modiflyPswRequest.newPass = MD5Util.md5(et_new_psw.getText().toString());
        modiflyPswRequest.oldPass = MD5Util.md5(et_old_psw.getText().toString());
        OkHttpUtil.modfilyPsw(this, modiflyPswRequest, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, DtoSerializable dto) {
                // A reply that arrives while the activity is finishing is dropped, including the
                // dialog dismissal.
                if (isFinishing()) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            //写入本地
                            DBPreferences.writeLoginPwd(FenleDorApplication.Context, CommonUtils.encrypt(et_new_psw.getText().toString()));
                            finish();
                        } else {
                            // The form stays filled on failure so the user can correct it and
                            // retry.
                            CommonUtils.toast(ModfilyPswActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        UltimateBarX.with(this).color(Color.WHITE).light(true).applyStatusBar();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_confirm:
                modfilyPsw();
                break;
            case R.id.vbackbox:
                finish();
                break;
        }
    }
}
