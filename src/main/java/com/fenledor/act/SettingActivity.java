/*
 * Settings screen that sends row taps to the user-info, privacy-policy web page, about-us and
 * account-deletion screens, and runs a confirmed logout. initView makes this activity the click
 * listener of every row and the back box, so all taps go through onClick, which dispatches on view
 * id. Logout shows a popup whose callback clears the session cache and the "show_a_or_b"
 * preference, posts home and login-status refresh events, returns result code 101 and closes the
 * screen.
 */
package com.fenledor.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EasycashConstants;
import com.base.activitys.BaseActivity;
import com.selbenor.TipsPopupwindow;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.fenledor.R;
import com.fenledor.activities.DestoryAccountActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.utils.FontManager;
import com.utils.BackGroundAlphaUtil;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    private LinearLayout ll_user_info,ll_xieyi,ll_aboutus,ll_destory_account;
    private TextView tv_logout;

    /**
     * Must run after setContentView in onCreate, because every findViewById here needs the
     * settings layout to be inflated already.
     */
    private void initView() {
        TextView textView = findViewById(R.id.vheadertext);
        textView.setText("设置");

        ll_user_info = findViewById(R.id.ll_user_info);
        ll_xieyi = findViewById(R.id.ll_xieyi);
        ll_aboutus  = findViewById(R.id.ll_aboutus);
        ll_destory_account = findViewById(R.id.ll_destory_account);
        tv_logout = findViewById(R.id.tv_logout);

        ll_user_info.setOnClickListener(this);
        ll_xieyi.setOnClickListener(this);
        ll_aboutus.setOnClickListener(this);
        ll_destory_account.setOnClickListener(this);
        tv_logout.setOnClickListener(this);

        findViewById(R.id.vbackbox).setOnClickListener(this);
    }

    private void loginOut(View view){
        // The two false flags are passed to TipsPopupwindow as they are.
        final TipsPopupwindow tipsPopupwindow=new TipsPopupwindow(this,"是否退出登录？","取消","确定",false,false);
        tipsPopupwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        tipsPopupwindow.setOnClickSelectListener(new TipsPopupwindow.onClickSelectListener() {
            @Override
            public void select(boolean status) {
                tipsPopupwindow.dismiss();
                // Puts the window back to full opacity once the popup is gone.
                BackGroundAlphaUtil.backgroundAlpha(SettingActivity.this, 1.0f);
                // The session is cleared before the events are posted, so subscribers that refresh
                // on them already see the logged-out state.
                CacheManager.me().clear();
                DBPreferences.clearString(SettingActivity.this, "show_a_or_b");
                EventBus.getDefault().post(new RefreshHomeEvent(1));
                EventBus.getDefault().post(new RefreshLoginStatusEvent(1));
                // Result code 101 lets a caller that started this screen for a result detect the
                // logout.
                setResult(101);
                finish();
            }
        });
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
        // BaseActivity's handling runs first, then the id dispatch below.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_user_info) {
            startActivity(new Intent(this, UserInfoActivity.class));
        } else if (id == R.id.ll_xieyi) {
            // WebViewActivity reads "title", the URL from "data", and "status" as whether to show
            // its header; false hides the header and its title.
            Intent intext = new Intent(this, WebViewActivity.class);
            intext.putExtra("title","隐私政策");
            intext.putExtra("data", EasycashConstants.getAgreementPrivatePolicyH5(this));
            intext.putExtra("status",false);
            startActivity(intext);
        } else if (id == R.id.ll_aboutus) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (id == R.id.ll_destory_account) {
            startActivity(new Intent(this, DestoryAccountActivity.class));
        } else if (id == R.id.tv_logout) {
            loginOut(v);
        } else if (id == R.id.vbackbox) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_center);
        initView();
        // Fonts are reset after initView here.
        FontManager.resetFonts(this);
    }
}
