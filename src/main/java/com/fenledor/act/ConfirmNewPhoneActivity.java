/*
 * Second step of changing the account's phone number: the user types the new number, asks for an
 * SMS code for it, then submits number and code for checking. getCode and checkMobile both require
 * a network connection and a number that passes Validator.checkMobileNo, show a LoadingDialog, and
 * call OkHttpUtil; each callback dismisses the dialog and then acts on the UI thread. A sent code
 * starts smsCountDownTimer, which locks and relabels the get-code button until it finishes. A
 * passed check clears cached and stored state, opens the SMS login screen and unwinds toward
 * SettingActivity.
 */
package com.fenledor.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.ModiflyNewPhoneCheckRequest;
import com.base.dto.request.ModiflyPhoneCodeRequest;
import com.event.RefreshHomeEvent;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.SmsCountDownTimer;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.Validator;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import org.greenrobot.eventbus.EventBus;

public class ConfirmNewPhoneActivity extends BaseActivity {
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private TextView tv_confirm;

    /**
     * Null whenever no countdown is running. It is created in doSmsCountDown and set back to null
     * in onFinished, so its null state decides whether a new countdown may start.
     */
    SmsCountDownTimer smsCountDownTimer = null;
    /**
     * Sends the new number and code to the server for checking. Any failed local check shows a
     * toast and sends nothing. On success, the cache and the show_a_or_b preference are cleared,
     * RefreshHomeEvent(1) is posted, and the user is sent to LoginSmsActivity.
     */
    private void checkMobile() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }
        String mobile = et_phone.getText().toString();
        String validate_result = Validator.checkMobileNo(mobile);
        // checkMobileNo returns the literal "VALID DATA" for an accepted number and otherwise an
        // error text, which is shown to the user as is.
        if (!"VALID DATA".equals(validate_result)) {
            CommonUtils.toast(getBaseContext(), validate_result);
            return;
        }
        // Only an empty code is rejected here; any other text is sent unchanged.
        if (TextUtils.isEmpty(et_code.getText().toString())) {
            CommonUtils.toast(getBaseContext(), "请输入验证码");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(ConfirmNewPhoneActivity.this, "校验中...");
        loadingDialog.show();
        ModiflyNewPhoneCheckRequest dtoRequest = new ModiflyNewPhoneCheckRequest();
        dtoRequest.newMobile = mobile;
        dtoRequest.smsCode = et_code.getText().toString();

        OkHttpUtil.modfilyNewPhoneCodeCheck(ConfirmNewPhoneActivity.this, dtoRequest, new DtoCallback() {

            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                // A finishing screen drops the response entirely, including the dialog dismissal
                // and any toast.
                if (isFinishing())
                    return;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSuccess) {
                            // The login screen is started before this activity and the stack down
                            // to SettingActivity are finished, so a screen is left in front once
                            // they close.
                            Intent intent = new Intent(ConfirmNewPhoneActivity.this, LoginSmsActivity.class);
                            startActivity(intent);
                            CacheManager.me().clear();
                            DBPreferences.clearString(ConfirmNewPhoneActivity.this,"show_a_or_b");
                            EventBus.getDefault().post(new RefreshHomeEvent(1));
                            ActivityController.getInst().finishToActivity(SettingActivity.class, true);
                            finish();

                        } else {
                            // On failure the server's return message is shown, and the user can
                            // correct the fields and submit again.
                            CommonUtils.toast(ConfirmNewPhoneActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts a countdown only when none is running, so a second successful send during a countdown
     * leaves the running one untouched.
     */
    private void doSmsCountDown() {
        if (smsCountDownTimer == null) {
            {
                smsCountDownTimer = new SmsCountDownTimer();
                smsCountDownTimer.setOnSmsCountDownListener(new SmsCountDownTimer.OnSmsCountDownListener() {

                    @Override
                    public void onCountDown(final int remainSeconds) {
                        // Timer callbacks go through runOnUiThread so the button is changed on the
                        // main thread, whatever thread the timer reports from. For remainSeconds
                        // 45, the label shows 45 followed by the resend text, in grey.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_get_code.setText(String.format("%d秒后重新发送", remainSeconds));
                                tv_get_code.setTextColor(getResources().getColor(R.color.color_999999));
                            }
                        });
                    }

                    @Override
                    public void onFinished() {
                        // Clearing the field lets the next successful getCode build a fresh timer.
                        // The button is then re-enabled and given back its red get-code label.
                        smsCountDownTimer = null;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                tv_get_code.setEnabled(true);
                                tv_get_code.setText("获取验证码");
                                tv_get_code.setTextColor(getResources().getColor(R.color.color_FE3B41));
                            }
                        });
                    }

                    @Override
                    public void onStarted() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // A disabled button blocks further code requests until onFinished
                                // runs.
                                tv_get_code.setEnabled(false);
                            }
                        });
                    }

                });
            }
            // onResume sets the same resumed flag again for a timer that outlives a pause.
            smsCountDownTimer.setMainPageResumed(true);
            smsCountDownTimer.start();
        }
    }

    /**
     * Requests an SMS code for the typed number; unlike checkMobile, it needs no code text. This
     * screen sends smsType 1, while the current-number screen sends 0.
     */
    private void getCode(){
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }
        String mobile = et_phone.getText().toString();
        String validate_result = Validator.checkMobileNo(mobile);
        if (!"VALID DATA".equals(validate_result)) {
            CommonUtils.toast(getBaseContext(), validate_result);
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(ConfirmNewPhoneActivity.this, "短信发送中...");
        loadingDialog.show();
        ModiflyPhoneCodeRequest dtoRequest = new ModiflyPhoneCodeRequest();
        dtoRequest.mobile = mobile;
        dtoRequest.smsType = 1;

        OkHttpUtil.modfilyPhoneCode(ConfirmNewPhoneActivity.this, dtoRequest, new DtoCallback() {

            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                if (isFinishing())
                    return;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            // The countdown starts only after the server reports the send
                            // succeeded, so a failed request leaves the button usable.
                            doSmsCountDown();
                        } else {
                            CommonUtils.toast(ConfirmNewPhoneActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds the views and routes taps on get-code, confirm and back to this activity's onClick.
     */
    private void initView(){
        TextView titleInfo = (TextView) findViewById(R.id.vheadertext);
        titleInfo.setText("修改手机号");
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_get_code.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        View backView = findViewById(R.id.vbackbox);
        backView.setOnClickListener(this);

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // White status bar in light mode, so its content stays readable on the white background.
        UltimateBarX.with(this).color(Color.WHITE).light(true).applyStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById lookups depend on the
        // inflated views.
        setContentView(R.layout.activity_confirm_new_phone);
        FontManager.resetFonts(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A live timer is torn down with the activity; null here means no countdown is active.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.doDestruct();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; ids not listed below are left to it.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_confirm:
                checkMobile();
                break;
            case R.id.vbackbox:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (smsCountDownTimer != null) {
            smsCountDownTimer.setMainPageResumed(true);
        }
    }
}
