/*
 * Account-deletion screen. The delete button opens an SMS-code popup, and the entered code goes
 * out as a DestoryAccountRequest through OkHttpUtil.destoryAccount while a loading dialog shows.
 * On success the UI-thread callback runs loginClearTask to wipe the stored session, then loginTask
 * to clear the cache, unwind the activity stack to HomeActivity and open the login screen; on
 * failure it toasts the server message. A countdown runnable on uiHandler switches between a timer
 * row and the delete button, and onDestroy removes it from the handler.
 */
package com.fenledor.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.HomeActivity;
import com.FenleDorApplication;
import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.DestoryAccountRequest;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.pop.DestoryCodePopupwindow;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.utils.BackGroundAlphaUtil;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class DestoryAccountActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_destory;
    private TextView tv_destory_time,tv_destory,tv_destory_no;
    /**
     * Seconds left on the countdown; each tick of runnable takes one off.
     */
    private int time = 60;
    /**
     * Clears CacheManager, finishes activities back to HomeActivity through ActivityController,
     * then starts whichever login class CommonUtils returns.
     */
    final Runnable loginTask = new Runnable() {
        @Override
        public void run() {
            CacheManager.me().clear();
            ActivityController.getInst().finishToActivity(HomeActivity.class, false);
            startActivity(new Intent(DestoryAccountActivity.this, CommonUtils.getClassLoginActivity()));
        }
    };

    /**
     * Wipes user info, mobile number and token in memory, plus the saved token, mobile, password
     * and "show_a_or_b" in preferences.
     */
    final Runnable loginClearTask = new Runnable() {
        @Override
        public void run() {
            CacheManager.me().setUserInfoResponse(null);
            CacheManager.me().setMobNo("");
            CacheManager.me().setToken("");
            DBPreferences.clearString(FenleDorApplication.Context, "token");
            DBPreferences.clearLoginMobo(FenleDorApplication.Context);
            DBPreferences.clearLoginPwd(FenleDorApplication.Context);
            DBPreferences.clearString(DestoryAccountActivity.this, "show_a_or_b");

        }
    };

    /**
     * Created with the activity on the main thread, so runnables posted to it run on the main
     * thread and may touch views.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * While time is positive, each tick decrements it, shows the timer row with the new value
     * (from 60 it shows "59秒 "), hides the delete button and reposts itself after 1000 ms. At 0 it
     * hides the row and shows the button again, so a start at 60 takes about a minute.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time <= 0){
                ll_destory.setVisibility(View.GONE);
                tv_destory.setVisibility(View.VISIBLE);
                uiHandler.removeCallbacks(this::run);
            }else{
                time--;
                tv_destory_time.setText(time + "秒 ");
                ll_destory.setVisibility(View.VISIBLE);
                tv_destory.setVisibility(View.GONE);
                uiHandler.postDelayed(runnable, 1000);

            }
        }
    };

    private void destoryPop() {
        final DestoryCodePopupwindow destoryCodePopupwindow = new DestoryCodePopupwindow(DestoryAccountActivity.this);
        // Anchored to the decor view so the popup is centred over the whole window.
        destoryCodePopupwindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        destoryCodePopupwindow.setClickDestoryListener(new DestoryCodePopupwindow.clickDestoryListener() {
            @Override
            public void desoryAccount(String code) {
                final LoadingDialog loadingDialog = new LoadingDialog(DestoryAccountActivity.this);
                loadingDialog.show();

                DestoryAccountRequest destoryAccountRequest = new DestoryAccountRequest();
                destoryAccountRequest.smsCode = code;

                OkHttpUtil.destoryAccount(DestoryAccountActivity.this, destoryAccountRequest, new DtoCallback() {
                    @Override
                    public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                        // When the activity is already finishing, nothing further happens: no
                        // dismiss, no toast, no cleanup.
                        if (isFinishing()) {
                            return;
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // The toast and both cleanup tasks touch the UI and activities, so they
                        // run through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess) {
                                    CommonUtils.toast(DestoryAccountActivity.this, "注销成功");

                                    // loginClearTask runs first so that in-memory and stored
                                    // credentials are gone before loginTask opens the login
                                    // screen.
                                    loginClearTask.run();
                                    loginTask.run();
                                } else {
                                    CommonUtils.toast(DestoryAccountActivity.this, dto.getReturnMsg());
                                }
                            }
                        });
                    }
                });
            }
        });
        // Restores window opacity however the popup is closed.
        destoryCodePopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackGroundAlphaUtil.backgroundAlpha(DestoryAccountActivity.this, 1.0f);
            }
        });
    }

    private void initView() {
        LinearLayout vbackbox = findViewById(R.id.vbackbox);
        TextView vheader = findViewById(R.id.vheadertext);
        vheader.setText("注销账户");

        ll_destory = findViewById(R.id.ll_destory);
        tv_destory_time = findViewById(R.id.tv_destory_time);
        tv_destory = findViewById(R.id.tv_destory);
        tv_destory_no = findViewById(R.id.tv_destory_no);

        // Starts in the same state the countdown leaves at 0: delete button shown, timer row
        // hidden.
        ll_destory.setVisibility(View.GONE);
        tv_destory.setVisibility(View.VISIBLE);

        vbackbox.setOnClickListener(this);
        tv_destory.setOnClickListener(this);
        tv_destory_no.setOnClickListener(this);

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        UltimateBarX.with(this)
                .light(true)   //状态栏字体是深色
                .color(Color.WHITE)
                .applyStatusBar();
        // Fonts are reset from initHeaderView instead of onCreate in this screen.
        FontManager.resetFonts(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.vbackbox) {
            finish();
        } else if (id == R.id.tv_destory) {
            destoryPop();
        } else if (id == R.id.tv_destory_no) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destory_account);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so it cannot update views after the activity is
        // destroyed.
        uiHandler.removeCallbacks(runnable);
    }

}
