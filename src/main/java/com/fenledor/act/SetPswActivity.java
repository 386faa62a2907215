/*
 * Lets the user set a password. Both fields are checked in turn for emptiness, an 8 to 16
 * character length and PswUtil.regexPsw, then compared; only after all checks pass is the MD5 of
 * the password sent with OkHttpUtil.setPsw. On success the cached login response is marked as set,
 * ActivityController.finishToActivity(HomeActivity.class, false) runs, and this screen closes.
 * Back and cancel make the same finishToActivity call only when no "type" extra was given.
 */
package com.fenledor.act;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.HomeActivity;
import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.SetPswRequest;
import com.net.ActivityController;
import com.net.CacheManager;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.FontManager;
import com.utils.MD5Util;
import com.utils.PswUtil;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.util.List;

//设置密码
public class SetPswActivity extends BaseActivity {
    private EditText et_psw, et_psw_confirm;
    private TextView tv_cancel, tv_confirm;
    /**
     * Comes from the "type" extra. It is checked only for emptiness, which decides whether leaving
     * also calls finishToActivity.
     */
    private String type;

    private void initView() {
        type = getIntent().getStringExtra("type");
        et_psw = findViewById(R.id.et_psw);
        et_psw_confirm = findViewById(R.id.et_psw_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }


    //判断Activity是否已在运行的任务中启动
    private boolean isExistMainActivity(Class<?> cls) {
        // Resolves cls to a component. If it resolves, it scans up to 10 tasks from
        // getRunningTasks and returns true on the first task whose base activity matches. It
        // returns false when no task matches or cls does not resolve.
        boolean isExist = false;
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());//获取目标intent对应的组件信息
        if (cmpName != null) {// 说明系统中存在这个activity
            ActivityManager am = (ActivityManager)
                    getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);//获取最多10个正在运行的任务
            ActivityManager.RunningTaskInfo taskInfo = taskInfoList.get(0);
            int size = taskInfoList.get(0).numActivities;
            for (ActivityManager.RunningTaskInfo taskInfo1 : taskInfoList) {
                if (taskInfo1.baseActivity.equals(cmpName)) {// 说明它已经启动了
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;

    }

    /**
     * Each check stops at the first failure with a toast, so only one message shows per tap and no
     * request is sent.
     */
    private void submit() {
        if (TextUtils.isEmpty(et_psw.getText().toString())) {
            Toast.makeText(SetPswActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both bounds are inclusive: 7 characters are rejected, while 8 and 16 pass.
        if (et_psw.getText().toString().length() >= 8 && et_psw.getText().toString().length() <= 16) {

        } else {
            Toast.makeText(SetPswActivity.this, "请输入长度为8-16位的密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Rejection depends only on PswUtil.regexPsw returning false.
        if (!PswUtil.regexPsw(et_psw.getText().toString())) {
            Toast.makeText(SetPswActivity.this, "密码必须同时包含大小写字母", Toast.LENGTH_SHORT).show();
            return;
        }

        // The confirmation field goes through the same empty, length and regexPsw checks before
        // the two fields are compared.
        if (TextUtils.isEmpty(et_psw_confirm.getText().toString())) {
            Toast.makeText(SetPswActivity.this, "请再次输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (et_psw_confirm.getText().toString().length() >= 8 && et_psw_confirm.getText().toString().length() <= 16) {

        } else {
            Toast.makeText(SetPswActivity.this, "请输入长度为8-16位的确认密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PswUtil.regexPsw(et_psw_confirm.getText().toString())) {
            Toast.makeText(SetPswActivity.this, "确认密码必须同时包含大小写字母", Toast.LENGTH_SHORT).show();
            return;
        }
        // The exact string comparison comes last, so a mismatch is reported only when both fields
        // are valid on their own.
        if (!et_psw.getText().toString().equals(et_psw_confirm.getText().toString())) {
            Toast.makeText(SetPswActivity.this, "密码输入不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(SetPswActivity.this);
        loadingDialog.show();
        SetPswRequest request = new SetPswRequest();
        // Only the MD5 hash of the first field is sent, in pwdMd5; the plain text is not put in
        // the request.
        request.pwdMd5 = MD5Util.md5(et_psw.getText().toString());
        OkHttpUtil.setPsw(SetPswActivity.this, request, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, DtoSerializable dto) {
                // When the activity is finishing, the callback stops before dismissing the dialog.
                if (isFinishing()) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only success changes anything. On failure the dialog closes and the
                        // screen stays open with no message.
                        if (isSuccess) {
                            CacheManager.me().getLoginResponse().isSet = true;
                            ActivityController.getInst().finishToActivity(HomeActivity.class, false);
                            SetPswActivity.this.finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        UltimateBarX.with(this)
                .color(Color.WHITE)
                .light(true)
                .applyStatusBar();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                // With no "type" extra, leaving calls finishToActivity(HomeActivity.class, false)
                // before this screen finishes; with a type it just finishes.
                if (TextUtils.isEmpty(type)) {
                    ActivityController.getInst().finishToActivity(HomeActivity.class, false);
                }
                finish();
                break;
            case R.id.tv_cancel:
                if (TextUtils.isEmpty(type)) {
                    ActivityController.getInst().finishToActivity(HomeActivity.class, false);
                }
                finish();
                break;
            case R.id.tv_confirm:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw);
        FontManager.resetFonts(this);
        initView();
    }
}
