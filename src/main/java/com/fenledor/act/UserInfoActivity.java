/*
 * Shows the cached user's phone number masked and sends taps to the phone-binding or password
 * screens. initView reads the mobile from CacheManager's user-info response. Password taps open
 * ModfilyPswActivity when the cached login response says a password is set, SetPswActivity when it
 * does not, and nothing when no login response is cached.
 */
package com.fenledor.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.activitys.BaseActivity;
import com.net.CacheManager;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class UserInfoActivity extends BaseActivity {
    private TextView tv_mobile;
    private LinearLayout ll_bind_phone,ll_change_psw;

    private void initView() {
        TextView textView = findViewById(R.id.vheadertext);
        textView.setText("个人信息");

        tv_mobile = findViewById(R.id.tv_mobile);
        ll_bind_phone = findViewById(R.id.ll_bind_phone);
        ll_change_psw = findViewById(R.id.ll_change_psw);

        ll_bind_phone.setOnClickListener(this);
        ll_change_psw.setOnClickListener(this);
        findViewById(R.id.vbackbox).setOnClickListener(this);

        // Both null checks guard the chained access to custMobile; when either is missing the text
        // view keeps its layout text.
        if (CacheManager.me().getUserInfoResponse() != null && CacheManager.me().getUserInfoResponse().custRsp != null) {
            tv_mobile.setText(CommonUtils.maskMobile(CacheManager.me().getUserInfoResponse().custRsp.custMobile));
        }
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        UltimateBarX.with(this)
                .color(Color.WHITE) //状态栏颜色
                .light(true)   //状态栏字体是深色
                .applyStatusBar();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_bind_phone) {
            startActivity(new Intent(this, ConfirmNowPhoneActivity.class));
        } else if (id == R.id.ll_change_psw) {
            // With no cached login response the tap is ignored, since there is no isSet flag to
            // choose a screen.
            if (CacheManager.me().getLoginResponse() != null) {
                // isSet chooses between changing an existing password and setting a first one.
                if (CacheManager.me().getLoginResponse().isSet) {
                    startActivity(new Intent(this, ModfilyPswActivity.class));
                } else {
                    startActivity(new Intent(this, SetPswActivity.class));
                }
            }
        } else if (id == R.id.vbackbox) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Fonts are reset before initView here, the reverse of SettingActivity's order.
        FontManager.resetFonts(this);
        initView();
    }
}
