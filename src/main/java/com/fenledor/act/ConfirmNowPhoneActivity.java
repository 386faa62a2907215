/*
 * First step of changing the phone number: the user proves they control the current number by
 * requesting an SMS code for it and submitting number and code. Both requests require a network
 * connection and a number that passes Validator.checkMobileNo. They show a LoadingDialog and,
 * after dismissing it, handle the OkHttpUtil callback on the UI thread. A sent code starts
 * smsCountDownTimer, which locks the get-code button until it finishes. A passed check opens
 * ConfirmNewPhoneActivity and finishes this screen, so going back from the next step does not
 * return here.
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
import com.base.dto.request.ModiflyPhoneCheckRequest;
import com.base.dto.request.ModiflyPhoneCodeRequest;
import com.net.SmsCountDownTimer;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.Validator;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class ConfirmNowPhoneActivity extends BaseActivity {
    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;
    private TextView tv_confirm;

    /**
     * Null unless a countdown is running. doSmsCountDown creates it and onFinished clears it, so
     * at most one timer drives the button at a time.
     */
    SmsCountDownTimer smsCountDownTimer = null;
    /**
     * Checks the current number and its SMS code with the server. Each local check that fails
     * shows a toast and returns before any request or dialog is made.
     */
    private void checkMobile() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }
        String mobile = et_phone.getText().toString();
        String validate_result = Validator.checkMobileNo(mobile);
        // Anything other than the exact "VALID DATA" result is an error message from the validator
        // and is shown directly.
        if (!"VALID DATA".equals(validate_result)) {
            CommonUtils.toast(getBaseContext(), validate_result);
            return;
        }
        // The code is only tested for emptiness here; its content goes to the server unchanged.
        if (TextUtils.isEmpty(et_code.getText().toString())) {
            CommonUtils.toast(getBaseContext(), "请输入验证码");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(ConfirmNowPhoneActivity.this, "校验中...");
        loadingDialog.show();
        ModiflyPhoneCheckRequest dtoRequest = new ModiflyPhoneCheckRequest();
        // The typed number is sent as oldMobile, whereas the next screen sends newMobile through a
        // different check request.
        dtoRequest.oldMobile = mobile;
        dtoRequest.smsCode = et_code.getText().toString();

        OkHttpUtil.modfilyPhoneCodeCheck(ConfirmNowPhoneActivity.this, dtoRequest, new DtoCallback() {

            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                // If the screen is already finishing, the reply is ignored, so no dialog call or
                // navigation happens on a closing activity.
                if (isFinishing())
                    return;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isSuccess) {
                            // Moving on to the new-number screen and finishing this one makes the
                            // two checks a strict sequence.
                            Intent intent = new Intent(ConfirmNowPhoneActivity.this, ConfirmNewPhoneActivity.class);
                            startActivity(intent);
                            finish();

                        } else {
                            CommonUtils.toast(ConfirmNowPhoneActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds and starts a timer only when none exists, so repeated successful sends cannot stack
     * countdowns.
     */
    private void doSmsCountDown() {
        if (smsCountDownTimer == null) {
            {
                smsCountDownTimer = new SmsCountDownTimer();
                smsCountDownTimer.setOnSmsCountDownListener(new SmsCountDownTimer.OnSmsCountDownListener() {

                    @Override
                    public void onCountDown(final int remainSeconds) {
                        // Each tick is posted to the UI thread. For remainSeconds 30, the label
                        // becomes 30 plus the resend text, in grey.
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
                        // Nulling the field first allows the next getCode success to start a new
                        // countdown. The UI post then restores the enabled red button.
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
                                // While disabled, the button cannot trigger getCode again, which
                                // keeps requests from piling up during the countdown.
                                tv_get_code.setEnabled(false);
                            }
                        });
                    }

                });
            }
            smsCountDownTimer.setMainPageResumed(true);
            smsCountDownTimer.start();
        }
    }

    /**
     * Asks the server to text a code to the typed number. Only the number is validated, not the
     * code field.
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

        final LoadingDialog loadingDialog = new LoadingDialog(ConfirmNowPhoneActivity.this, "短信发送中...");
        loadingDialog.show();
        ModiflyPhoneCodeRequest dtoRequest = new ModiflyPhoneCodeRequest();
        dtoRequest.mobile = mobile;
        // smsType 0 separates this request from the new-number one, which sends 1 on the same
        // endpoint.
        dtoRequest.smsType = 0;

        OkHttpUtil.modfilyPhoneCode(ConfirmNowPhoneActivity.this, dtoRequest, new DtoCallback() {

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
                            // The timer starts only after a confirmed send; a failure shows the
                            // server message and leaves the button active.
                            doSmsCountDown();
                            dto.toString();
                        } else {
                            CommonUtils.toast(ConfirmNowPhoneActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    private void initView(){
        TextView titleInfo = (TextView) findViewById(R.id.vheadertext);
        titleInfo.setText("修改手机号");
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_confirm = findViewById(R.id.tv_confirm);
        // Clicks from these controls and the back box are all handled by onClick below.
        tv_get_code.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        View backView = findViewById(R.id.vbackbox);
        backView.setOnClickListener(this);

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        UltimateBarX.with(this).color(Color.WHITE).light(true).applyStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before fonts are reset and views are looked up in initView.
        setContentView(R.layout.activity_confirm_now_phone);
        FontManager.resetFonts(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an existing timer is destructed; after onFinished the field is null and nothing is
        // done.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.doDestruct();
        }
    }

    @Override
    public void onClick(View v) {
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
        // On return to the screen, a countdown still in progress gets its resumed flag set again.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.setMainPageResumed(true);
        }
    }
}
