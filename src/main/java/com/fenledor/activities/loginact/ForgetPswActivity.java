/*
 * Drives a password-reset screen where the user enters a phone number, requests an SMS code, then
 * submits the code with a new password. sendSmsCheck validates the number and asks the server for
 * a code. On success it starts a countdown that disables the get-code button and sets isSendCode,
 * which doResetPwd requires before it checks the code and password and submits the password's MD5
 * hash. Each text field has a clear button whose visibility follows the field's text and focus
 * through setEditTextListener and setClearData. The KEY_CMD_ID extra picks the header title and
 * whether the phone field can be edited, and the status extra is passed on to the login screen
 * after a successful reset.
 */
package com.fenledor.activities.loginact;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.ForgetPswRequest;
import com.base.dto.request.ModiflyPhoneCodeRequest;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.SmsCountDownTimer;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.login.LoginPwdActivity;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.Validator;
import com.utils.MD5Util;
import com.utils.PswUtil;

import java.util.UUID;

public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {
    Button btnNext;
    TextView txt_identity_code_get;
    EditText txt_identity_code_get_label;
    EditText txt_mobile_number;
    EditText txt_pwd;
    /**
     * Null whenever no countdown exists; doSmsCountDown only builds and starts a timer when this
     * is null, and onFinished sets it back to null.
     */
    SmsCountDownTimer smsCountDownTimer = null;
    /**
     * Set only after the server accepts an SMS request; doResetPwd refuses to submit until it is
     * true, and nothing here resets it to false.
     */
    public boolean isSendCode;
    View vcleardata_code;
    View vcleardata_mobo;
    View vcleardata_pwd;
    private UUID uuid;
    /**
     * Read from the status extra in onCreate, defaulting to 0; a value of 4 is forwarded to
     * LoginPwdActivity after a successful reset.
     */
    private int status;

    /**
     * Checks network, phone number, that a code was requested, code format, password rules and the
     * letter-case rule, in that order, stopping at the first failure with a toast. Only when all
     * pass does it show a loading dialog and send the reset request.
     */
    private void doResetPwd() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, this.getString(R.string.txt_network_unavailable));
            return;
        }
        String mobile = this.txt_mobile_number.getText().toString();
        String checkMobileValid = Validator.checkMobileNo(mobile);
        // The validators return the literal VALID DATA on success and otherwise an error message,
        // which is shown as-is.
        if (!"VALID DATA".equals(checkMobileValid)) {
            CommonUtils.toast(this, checkMobileValid);
        } else if (isSendCode) {
            String smsCode = this.txt_identity_code_get_label.getText().toString();
            String checkPswLoginValid = Validator.checkVerifyCode(smsCode);
            if (!"VALID DATA".equals(checkPswLoginValid)) {
                CommonUtils.toast(getBaseContext(), checkPswLoginValid);
                return;
            }
            String pwd = this.txt_pwd.getText().toString();
            String checkPwdValid = Validator.checkPwd(pwd);
            if (!"VALID DATA".equals(checkPwdValid)) {
                CommonUtils.toast(this, checkPwdValid);
            } else if (!PswUtil.regexPsw(this.txt_pwd.getText().toString())) {
                Toast.makeText(this, "密码必须同时包含大小写字母", Toast.LENGTH_SHORT).show();
            } else {
                final LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
                ForgetPswRequest request = new ForgetPswRequest();
                request.mobile = mobile;
                request.smsCode = smsCode;
                // Only the MD5 digest of the new password is put in the request, not the typed
                // text.
                request.newPassword = MD5Util.md5(pwd);
                OkHttpUtil.forgetPsw(this, request, new DtoCallback() {
                    public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                        // Ignores the response once the screen is finishing, so no toast or
                        // navigation happens for a page that is closing.
                        if (!ForgetPswActivity.this.isFinishing()) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // Navigation and toasts go through runOnUiThread so they run on the
                            // main thread whichever thread delivers the callback.
                            ForgetPswActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (isSuccess) {
                                        // Status 4 is forwarded as an extra; any other status
                                        // opens the login screen with no extra.
                                        if (status == 4) {
                                            ForgetPswActivity.this.startActivity(new Intent(ForgetPswActivity.this, LoginPwdActivity.class).putExtra("status", 4));
                                        } else {
                                            ForgetPswActivity.this.startActivity(new Intent(ForgetPswActivity.this, LoginPwdActivity.class));
                                        }
                                        // Finishing removes this form from the back stack, so back
                                        // does not return to it after success.
                                        ForgetPswActivity.this.finish();
                                        return;
                                    }
                                    CommonUtils.toast(ForgetPswActivity.this, dto.getReturnMsg());
                                }
                            });
                        }
                    }
                });
            }
        } else {
            // Reached when the number is valid but no SMS request has succeeded yet.
            CommonUtils.toast(getBaseContext(), "请先获取验证码");
        }
    }

    /**
     * Starts the resend countdown only if none is running, so a second successful request during a
     * countdown does not create another timer.
     */
    private void doSmsCountDown() {
        if (this.smsCountDownTimer == null) {
            this.smsCountDownTimer = new SmsCountDownTimer();
            this.smsCountDownTimer.setOnSmsCountDownListener(new SmsCountDownTimer.OnSmsCountDownListener() {
                // Each listener callback is forwarded to the UI thread because it changes the
                // get-code button.
                public void onStarted() {
                    ForgetPswActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            ForgetPswActivity.this.txt_identity_code_get.setEnabled(false);
                        }
                    });
                }

                public void onCountDown(final int remainSeconds) {
                    ForgetPswActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // For example, remainSeconds 45 shows 45 followed by the
                            // wait-to-resend text, in grey.
                            ForgetPswActivity.this.txt_identity_code_get.setText(String.format("%d秒后重新发送", remainSeconds));
                            ForgetPswActivity.this.txt_identity_code_get.setTextColor(ForgetPswActivity.this.getResources().getColor(R.color.color_999999));
                        }
                    });
                }

                public void onFinished() {
                    // Cleared first so the next successful request can start a fresh timer; the
                    // button is then re-enabled with its original text and red colour.
                    ForgetPswActivity.this.smsCountDownTimer = null;
                    ForgetPswActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            ForgetPswActivity.this.txt_identity_code_get.setEnabled(true);
                            ForgetPswActivity.this.txt_identity_code_get.setText("获取验证码");
                            ForgetPswActivity.this.txt_identity_code_get.setTextColor(ForgetPswActivity.this.getResources().getColor(R.color.color_FE3B41));
                        }
                    });
                }
            });
            // Marked resumed before starting; onPause and onResume toggle this flag while the
            // screen is hidden or shown.
            this.smsCountDownTimer.setMainPageResumed(true);
            this.smsCountDownTimer.start();
        }
    }

    /**
     * Applied only in forgot-password mode (KEY_CMD_ID 0). It gives a white header and content
     * background and sets a back-arrow drawable on vbackicon, cast to TextView for that call.
     */
    private void drawHeaderUI() {
        findViewById(R.id.vheader).setBackgroundColor(Color.WHITE);
        ((TextView) this.vbackicon).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lr_back, 0, 0, 0);
        findViewById(R.id.box_code_login_content).setBackgroundColor(Color.WHITE);
    }

    /**
     * Wires the three clear buttons and sets their first visibility from any prefilled text before
     * attaching the text and focus watchers.
     */
    private void initClearData() {
        this.vcleardata_mobo = findViewById(R.id.vcleardata_mobo);
        this.vcleardata_mobo.setOnClickListener(this);
        this.vcleardata_code = findViewById(R.id.vcleardata_code);
        this.vcleardata_code.setOnClickListener(this);
        this.vcleardata_pwd = findViewById(R.id.vcleardata_pwd);
        this.vcleardata_pwd.setOnClickListener(this);
        setEditTextListener(this.txt_identity_code_get_label, this.vcleardata_code);
        setEditTextListener(this.txt_pwd, this.vcleardata_pwd);
        setClearData(this.txt_mobile_number.getText().toString().trim(), this.vcleardata_mobo);
        setClearData(this.txt_identity_code_get_label.getText().toString().trim(), this.vcleardata_code);
        setClearData(this.txt_pwd.getText().toString().trim(), this.vcleardata_pwd);
        // In reset mode (KEY_CMD_ID 1) the phone number is locked. The field is disabled, its
        // clear button hidden, and no watcher is attached, so that button stays hidden.
        if (getIntent().getIntExtra("KEY_CMD_ID", -1) == 1) {
            this.txt_mobile_number.setEnabled(false);
            this.vcleardata_mobo.setVisibility(View.GONE);
            return;
        }
        setEditTextListener(this.txt_mobile_number, this.vcleardata_mobo);
    }

    /**
     * Validates network and phone number, then requests an SMS code with smsType 2. Success starts
     * the countdown and sets isSendCode, which doResetPwd checks.
     */
    private void sendSmsCheck() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }
        String mobile = this.txt_mobile_number.getText().toString();
        String checkMobileValid = Validator.checkMobileNo(mobile);
        if (!"VALID DATA".equals(checkMobileValid)) {
            CommonUtils.toast(getBaseContext(), checkMobileValid);
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this, "短信发送中...");
        loadingDialog.show();
        ModiflyPhoneCodeRequest request = new ModiflyPhoneCodeRequest();
        request.mobile = mobile;
        request.smsType = 2;
        OkHttpUtil.modfilyPhoneCode(this, request, new DtoCallback() {
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                if (!ForgetPswActivity.this.isFinishing()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ForgetPswActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (isSuccess) {
                                ForgetPswActivity.this.doSmsCountDown();
                                ForgetPswActivity.this.isSendCode = true;
                                return;
                            }
                            CommonUtils.toast(ForgetPswActivity.this, dto.getReturnMsg());
                        }
                    });
                }
            }
        });
    }

    /**
     * Empty text hides the clear button and any other text shows it; callers that trim first also
     * hide it for all-space text.
     */
    private void setClearData(CharSequence s, View cleardata) {
        if (s.length() == 0) {
            cleardata.setVisibility(View.GONE);
        } else {
            cleardata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if either view is null.
     */
    private void setEditTextListener(EditText editText, final View clearView) {
        if (editText != null && clearView != null) {
            editText.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Live updates pass the untrimmed text, so typing only spaces still shows the
                // clear button while the field has focus.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ForgetPswActivity.this.setClearData(s, clearView);
                }

                public void afterTextChanged(Editable s) {
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ForgetPswActivity.this.setClearData(((EditText) v).getText().toString().trim(), clearView);
                    } else {
                        // Losing focus always hides the button, whatever the text.
                        clearView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Shows the back icon, hides the back text, and routes the back box and next button to
     * onClick. The title depends on KEY_CMD_ID: 0 gives forgot-password with white styling, 1
     * gives reset-password, and any other value leaves the title unchanged.
     */
    protected void initHeaderView() {
        super.initHeaderView();
        this.vbackicon.setVisibility(View.VISIBLE);
        this.vbacktext.setVisibility(View.GONE);
        this.vbacktext.setText(R.string.txt_cancel);
        this.vbackbox.setOnClickListener(this);
        this.btnNext = (Button) findViewById(R.id.btn_next_step);
        this.btnNext.setOnClickListener(this);
        switch (getIntent().getIntExtra("KEY_CMD_ID", -1)) {
            case 0:
                this.vheadertext.setText(R.string.txt_pwd_forgot);
                drawHeaderUI();
                return;
            case 1:
                this.vheadertext.setText(R.string.txt_pwd_reset);
                return;
            default:
                return;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_step:
                doResetPwd();
                return;
            case R.id.txt_identity_code_get:
                sendSmsCheck();
                return;
            case R.id.vbackbox:
                // The back box closes this screen through ActivityController.finishToActivity with
                // this class, not through finish().
                ActivityController.getInst().finishToActivity(ForgetPswActivity.class, true);
                return;
            // Each clear button empties its field; the text watcher then hides the button because
            // the text is now empty.
            case R.id.vcleardata_code:
                this.txt_identity_code_get_label.setText("");
                return;
            case R.id.vcleardata_mobo:
                this.txt_mobile_number.setText("");
                return;
            case R.id.vcleardata_pwd:
                this.txt_pwd.setText("");
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        FontManager.resetFonts(this);
        this.txt_identity_code_get = (TextView) findViewById(R.id.txt_identity_code_get);
        this.txt_identity_code_get_label = (EditText) findViewById(R.id.txt_identity_code_get_label);
        this.txt_mobile_number = (EditText) findViewById(R.id.txt_mobile_number);
        this.txt_pwd = (EditText) findViewById(R.id.txt_pwd);
        this.txt_identity_code_get.setOnClickListener(this);
        // Prefills the phone field from the cached number when one exists and puts the cursor at
        // its end. This runs before initClearData so the phone clear button starts visible for the
        // prefilled number.
        if (!(CacheManager.me().getMobNo() == null || CacheManager.me().getMobNo().length() == 0)) {
            this.txt_mobile_number.setText(CacheManager.me().getMobNo());
            this.txt_mobile_number.setSelection(CacheManager.me().getMobNo().length());
        }
        initClearData();
        this.uuid = UUID.randomUUID();
        this.status = getIntent().getIntExtra("status", 0);
    }

    protected void onDestroy() {
        super.onDestroy();
        if (smsCountDownTimer != null) {
            // Releases the timer if one is still running when the screen is destroyed.
            smsCountDownTimer.doDestruct();
        }
    }

    protected void onPause() {
        super.onPause();
        if (smsCountDownTimer != null) {
            // Tells the timer the page is hidden; onResume sets the flag back to true.
            smsCountDownTimer.setMainPageResumed(false);
        }
    }

    protected void onResume() {
        super.onResume();
        if (smsCountDownTimer != null) {
            smsCountDownTimer.setMainPageResumed(true);
        }
    }
}
