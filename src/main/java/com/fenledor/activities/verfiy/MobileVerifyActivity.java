/*
 * Runs a password reset checked by SMS: the user enters a mobile number, asks for a code, then
 * submits the code with a new password. Asking for a code first asks the server whether an SMS may
 * be sent. The reply either confirms the send, refuses with a message, or asks for an image
 * captcha, which is shown in a dialog and checked before the SMS goes out. Each confirmed send
 * stores the returned SMS session data in mBody and starts a resend countdown; doResetPwd will not
 * submit until mBody is set. The intent extra KEY_CMD_ID picks the forgot-password look (0) or
 * reset mode with a locked number (1), and one random UUID per instance links captcha image
 * fetches to captcha checks.
 */
package com.fenledor.activities.verfiy;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ECHost;
import com.EasycashConstants;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.base.activitys.BaseActivity;
import com.bean.base.RespHeader;
import com.bean.code.EasycashRspCode;
import com.bean.entity.SmsVerifyCodeType;
import com.bean.request.CheckSendSMSReq;
import com.bean.request.PasswdResetReq;
import com.bean.request.SmsVcReq;
import com.bean.request.ValidateCaptchaReq;
import com.bean.request.reqbody.CheckSendSMSReqBody;
import com.bean.request.reqbody.PasswdResetReqBody;
import com.bean.request.reqbody.ValidateCaptchaReqBody;
import com.bean.response.PasswdResetResp;
import com.bean.response.SmsVcResp;
import com.bean.response.ValidateCaptchaResp;
import com.bean.response.respbody.SmsVcRespBody;
import com.bean.response.respbody.ValidateCaptchaBody;
import com.selbenor.ShowCaptchaDialog;
import com.google.gson.Gson;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.OkHttpImageLoader;
import com.net.OkHttpUtils;
import com.net.SmsCountDownTimer;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.Validator;

import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class MobileVerifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable text that asks for a code; during a countdown it shows the seconds left and stays
     * disabled.
     */
    TextView txt_identity_code_get;
    /**
     * Field where the user types the received SMS code; in debug mode doGetVerfiyCode fills it
     * with the code the server returns.
     */
    EditText txt_identity_code_get_label;
    EditText txt_mobile_number;
    EditText txt_pwd;

    Button btnNext;

    /**
     * Clear buttons for the three fields; setClearData and the listeners from setEditTextListener
     * show or hide them from field content and focus.
     */
    View vcleardata_mobo;
    View vcleardata_pwd;
    View vcleardata_code;

    /**
     * Null until a send is confirmed, then holds the SMS session id and date that doResetPwd
     * sends. Each later confirmed send replaces it.
     */
    SmsVcRespBody mBody = null;

    /**
     * Created once in onCreate. The same value goes into every captcha image URL and into the
     * captcha check body, so image and check carry one identifier.
     */
    private UUID uuid;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        vbackicon.setVisibility(View.VISIBLE);
        vbacktext.setVisibility(View.GONE);
        vbacktext.setText(R.string.txt_cancel);
        vbackbox.setOnClickListener(this);

        btnNext = (Button) findViewById(R.id.btn_next_step);
        btnNext.setOnClickListener(this);

        // A missing extra gives -1, which matches no case, so the header text and styling stay as
        // the layout defines them.
        int cmdId = getIntent().getIntExtra("KEY_CMD_ID", -1);
        switch (cmdId) {
            case 0:
                vheadertext.setText(R.string.txt_pwd_forgot);
                // Only the forgot-password mode gets the white restyled header.
                drawHeaderUI();
                break;
            case 1:
                vheadertext.setText(R.string.txt_pwd_reset);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verify);

        // Fonts are reset after setContentView, so the views exist by then.
        FontManager.resetFonts(this);

        txt_identity_code_get = (TextView) findViewById(R.id.txt_identity_code_get);
        txt_identity_code_get_label = (EditText) findViewById(R.id.txt_identity_code_get_label);
        txt_mobile_number = (EditText) findViewById(R.id.txt_mobile_number);
        txt_pwd = (EditText) findViewById(R.id.txt_pwd);

        txt_identity_code_get.setOnClickListener(this);

        // Prefills the cached number and puts the cursor at its end; a null or empty cache leaves
        // the field as it is.
        if (CacheManager.me().getMobNo() != null && CacheManager.me().getMobNo().length() != 0) {
            txt_mobile_number.setText(CacheManager.me().getMobNo());
            txt_mobile_number.setSelection(CacheManager.me().getMobNo().length());
        }

        //清空数据
        initClearData();

        // getCaptchaImageView and validateCaptcha dereference uuid, which is safe because both run
        // only from user actions after onCreate.
        uuid = UUID.randomUUID();
    }

    /**
     * Non-null only while a countdown runs; onFinished sets it back to null, so this field alone
     * tells whether a countdown is active.
     */
    SmsCountDownTimer smsCountDownTimer = null;

    private void doSmsCountDown() {

        // A second confirmed send during an active countdown does not start a second timer; the
        // current one keeps running.
        if (null == smsCountDownTimer) {
            smsCountDownTimer = new SmsCountDownTimer();
            smsCountDownTimer.setOnSmsCountDownListener(new SmsCountDownTimer.OnSmsCountDownListener() {
                @Override
                public void onCountDown(final int remainSeconds) {

                    // Every timer callback is moved onto the UI thread before it touches the view.
                    MobileVerifyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the seconds left, for example 45 for the value 45, in the
                            // resend text.
                            txt_identity_code_get.setText(String.format("%d秒后重新发送", remainSeconds));
                        }
                    });
                }

                @Override
                public void onFinished() {
                    // Cleared before the UI reset so the next confirmed send builds a fresh timer
                    // instead of being skipped by the null check.
                    smsCountDownTimer = null;
                    MobileVerifyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txt_identity_code_get.setEnabled(true);
                            txt_identity_code_get.setText("获取验证码");
                        }
                    });
                }

                @Override
                public void onStarted() {
                    MobileVerifyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Disabling the text blocks further code requests until onFinished
                            // enables it again.
                            txt_identity_code_get.setEnabled(false);
                        }
                    });

                }
            });

            // Marked resumed before start to match the state that onPause and onResume later
            // toggle.
            smsCountDownTimer.setMainPageResumed(true);
            smsCountDownTimer.start();
        }
    }

    /**
     * Restyles the header for forgot-password mode: white background, visible back text and a
     * content title. vbackicon must be a TextView here, or the cast fails.
     */
    private void drawHeaderUI() {
        findViewById(R.id.vheader).setBackgroundColor(Color.WHITE);
        vbacktext.setText("返回");
        vbacktext.setTextColor(getResources().getColor(R.color.gtextColor));
        vbacktext.setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.vcontentHeader)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.vcontentHeader)).setText(R.string.txt_pwd_forgot);
        ((TextView) vbackicon).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lr_back, 0, 0, 0);
        findViewById(R.id.box_code_login_content).setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view in the layout, chosen by view id.
        switch (v.getId()) {
            case R.id.txt_identity_code_get:
                sendSmsCheck();
                break;
            case R.id.btn_next_step:
                doResetPwd();
                break;
            case R.id.vbackbox:
                ActivityController.getInst().finishToActivity(MobileVerifyActivity.class, true);
                break;
            case R.id.vcleardata_mobo:
                txt_mobile_number.setText("");
                break;
            case R.id.vcleardata_pwd:
                txt_pwd.setText("");
                break;
            case R.id.vcleardata_code:
                txt_identity_code_get_label.setText("");
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells a running timer that the page is not visible; onResume sets it back, and onDestroy
        // ends the timer.
        if (null != smsCountDownTimer) {
            smsCountDownTimer.setMainPageResumed(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != smsCountDownTimer) {
            smsCountDownTimer.setMainPageResumed(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != smsCountDownTimer) {
            smsCountDownTimer.doDestruct();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Main Func Methods
    ///////////////////////////////////////////////////////////////////////////

    private void initClearData() {
        vcleardata_mobo = findViewById(R.id.vcleardata_mobo);
        vcleardata_mobo.setOnClickListener(this);

        vcleardata_code = findViewById(R.id.vcleardata_code);
        vcleardata_code.setOnClickListener(this);

        vcleardata_pwd = findViewById(R.id.vcleardata_pwd);
        vcleardata_pwd.setOnClickListener(this);

        // The mobile field gets its listener only further down, and only when it can be edited.
        setEditTextListener(txt_identity_code_get_label, vcleardata_code);
        setEditTextListener(txt_pwd, vcleardata_pwd);

        // Sets the first visibility of each clear button from the current text, which may already
        // hold the prefilled number.
        setClearData(txt_mobile_number.getText().toString().trim(), vcleardata_mobo);
        setClearData(txt_identity_code_get_label.getText().toString().trim(), vcleardata_code);
        setClearData(txt_pwd.getText().toString().trim(), vcleardata_pwd);


        // Read again with the same default of -1; only the value 1 locks the number.
        int cmdId = getIntent().getIntExtra("KEY_CMD_ID", -1);

        //修改登录密码
        if (cmdId == 1) {
            // In reset mode the number can't be edited, and its clear button is hidden and never
            // given a listener, so it stays hidden.
            txt_mobile_number.setEnabled(false);
            vcleardata_mobo.setVisibility(View.GONE);

        } else {
            setEditTextListener(txt_mobile_number, vcleardata_mobo);
        }
    }

    /**
     * First step of getting a code: asks the server whether an SMS may be sent, and shows a
     * loading dialog that each callback dismisses.
     */
    private void sendSmsCheck() {
        //判断网络
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }

        final String mobNo = txt_mobile_number.getText().toString();
        // The Validator returns the text VALID DATA on success and otherwise a message, which is
        // shown as a toast.
        String checkMobileNoMessage = Validator.checkMobileNo(mobNo);
        if (!"VALID DATA".equals(checkMobileNoMessage)) {
            CommonUtils.toast(getBaseContext(), checkMobileNoMessage);
            return;
        }

        CheckSendSMSReq req = new CheckSendSMSReq();
        CheckSendSMSReqBody reqBody = new CheckSendSMSReqBody();
        reqBody.mobNo = mobNo;

        // Chooses smsTagId from the application id and channel; && binds tighter than ||, so the
        // first branch matches either of two id and channel pairs. The first match wins, and
        // anything unmatched uses the application id. validateCaptcha has the same chain, and the
        // two must stay in step.
        if (CommonUtils.getApplicationID().equals("com.fenledor.jie") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei")
                || CommonUtils.getApplicationID().equals("com.fenledor") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo")
        ) {
            reqBody.smsTagId = "com.acl";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.huawei")) {
            reqBody.smsTagId = "com.fenledor.daikuan";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.oppo")) {
            reqBody.smsTagId = "com.fenledor.huabei";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.sanjiekuan", "platf.flyme")) {
            reqBody.smsTagId = "com.fenledor.daikuan";
        } else {
            reqBody.smsTagId = CommonUtils.getApplicationID();
        }
        // Marks the request as a code for resetting a password.
        reqBody.smsType = SmsVerifyCodeType.RESETPWD_VERIFYCODE.getType();

        req.setHeader(OkHttpUtils.buildReqHeader());
        req.body = reqBody;

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        //检查是否可发送短信验证码
        OkHttpUtils.doCheckSendSms(MobileVerifyActivity.this, req, new Response.Listener() {
            @Override
            public void onResponse(final Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        dialog.dismiss();
                        if (isFinishing()) return;

                        // This reply is parsed into the same type as a captcha check reply, so
                        // both have the same body fields.
                        ValidateCaptchaResp resp = OkHttpUtils.buildGson().fromJson(o.toString(), ValidateCaptchaResp.class);
                        RespHeader header = resp.getHeader();

                        // Two levels: the header code says whether the call worked, then
                        // body.statusCode says what happened to the SMS.
                        if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) {
                            ValidateCaptchaBody body = resp.body;

                            //发送验证码成功
                            if (EasycashRspCode.SMS_SEND_SUCCESS.getCode().equals(body.statusCode)) {
                                // The countdown starts only once the server confirms the SMS was
                                // sent.
                                doSmsCountDown();
                                CommonUtils.toast(getBaseContext(), body.statusMsg);
                                // Copies the body fields into a new SmsVcRespBody so doResetPwd
                                // reads one type whichever path filled mBody.
                                MobileVerifyActivity.this.mBody = new SmsVcRespBody();
                                MobileVerifyActivity.this.mBody.setMobNo(body.mobNo);
                                MobileVerifyActivity.this.mBody.setVerifyCode(body.verifyCode);
                                MobileVerifyActivity.this.mBody.setSmsVcDate(body.smsVcDate);
                                MobileVerifyActivity.this.mBody.setSmsVcId(body.smsVcId);


                            } else if (EasycashRspCode.IMAGE_CODE_REQUEST.getCode().equals(body.statusCode)) {
                                //请求图形验证码，弹出图形验证码弹窗
                                showCaptchaDialog(mobNo);

                            } else {
                                // Any other status only shows its message; mBody keeps its
                                // previous value and no countdown starts.
                                CommonUtils.toast(getBaseContext(), body.statusMsg);
                            }


                        } else {
                            // A failed header shows the server message and leaves all state as it
                            // was.
                            String respMsg = resp.getHeader().getRespMsg();
                            CommonUtils.toast(getBaseContext(), respMsg);
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                MobileVerifyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        dialog.dismiss();

                        CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(),
                                volleyError));
                    }
                });

            }
        });
    }


    //校验图形验证码
    private void validateCaptcha(String imageCode, String mobNo) {
        // Second step when a captcha is required: sends the typed image code and, if it matches,
        // the SMS is sent.
        ValidateCaptchaReq req = new ValidateCaptchaReq();
        ValidateCaptchaReqBody reqBody = new ValidateCaptchaReqBody();
        req.setHeader(OkHttpUtils.buildReqHeader());

        reqBody.mobNo = mobNo;

        if (CommonUtils.getApplicationID().equals("com.fenledor.jie") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei")
                || CommonUtils.getApplicationID().equals("com.fenledor") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo")
        ) {
            reqBody.smsTagId = "com.acl";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.huawei")) {
            reqBody.smsTagId = "com.fenledor.daikuan";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.oppo")) {
            reqBody.smsTagId = "com.fenledor.huabei";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.sanjiekuan", "platf.flyme")) {
            reqBody.smsTagId = "com.fenledor.daikuan";
        } else {
            reqBody.smsTagId = CommonUtils.getApplicationID();
        }

        // Must be the same uuid that getCaptchaImageView put in the image URL.
        reqBody.uuid = uuid.toString();
        reqBody.imageCode = imageCode;
        req.body = reqBody;

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        //校验图形验证码
        OkHttpUtils.doHttpValidateCaptcha(this, req, new Response.Listener() {
            @Override
            public void onResponse(final Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();

                        if (isFinishing())
                            return;

                        ValidateCaptchaResp resp = OkHttpUtils.buildGson().fromJson(o.toString(), ValidateCaptchaResp.class);
                        RespHeader header = resp.getHeader();

                        if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) {
                            ValidateCaptchaBody body = resp.body;

                            //发送验证码成功
                            if (EasycashRspCode.SMS_SEND_SUCCESS.getCode().equals(body.statusCode)) {
                                // The success path matches sendSmsCheck: countdown, toast and a
                                // new mBody.
                                doSmsCountDown();
                                CommonUtils.toast(getBaseContext(), body.statusMsg);
                                MobileVerifyActivity.this.mBody = new SmsVcRespBody();
                                MobileVerifyActivity.this.mBody.setMobNo(body.mobNo);
                                MobileVerifyActivity.this.mBody.setVerifyCode(body.verifyCode);
                                MobileVerifyActivity.this.mBody.setSmsVcDate(body.smsVcDate);
                                MobileVerifyActivity.this.mBody.setSmsVcId(body.smsVcId);


                            } else {
                                // A wrong image code only shows the message. The dialog is already
                                // closed, so the user taps for a code again, and the check runs
                                // once more.
                                CommonUtils.toast(getBaseContext(), body.statusMsg);
                            }

                        } else {
                            String respMsg = resp.getHeader().getRespMsg();
                            CommonUtils.toast(getBaseContext(), respMsg);
                        }
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError volleyError) {
                MobileVerifyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isFinishing()) return;
                        dialog.dismiss();

                        CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(),
                                volleyError));
                    }
                });

            }
        });
    }


    /**
     * Asks for an SMS code directly, without the send check or captcha, using a shorter tag chain
     * where only the first two pairs differ from the application id.
     */
    private void doGetVerfiyCode() {

        //判断网络
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }

        SmsVcReq request = new SmsVcReq();
        request.setHeader(OkHttpUtils.buildReqHeader());

        if (CommonUtils.getApplicationID().equals("com.fenledor.jie") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei")
                || CommonUtils.getApplicationID().equals("com.fenledor") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo")
        ) {
            request.setSmsTagId("com.acl");
        } else {
            request.setSmsTagId(CommonUtils.getApplicationID());
        }

        // The number is checked after the request is built; an invalid number returns before any
        // network call.
        final String mobileNo = txt_mobile_number.getText().toString();
        String checkMobileNoMessage = Validator.checkMobileNo(mobileNo);
        if (!"VALID DATA".equals(checkMobileNoMessage)) {
            CommonUtils.toast(getBaseContext(), checkMobileNoMessage);
            return;
        }


        // Unlike the check path, the countdown starts before the server answers, so a failed send
        // still locks the button until the timer ends.
        doSmsCountDown();

        // The mobile number is passed to the call separately from the request object.
        OkHttpUtils.doHttpPostVerfiyCode(MobileVerifyActivity.this, request, mobileNo,

                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        if (isFinishing())
                            return;

                        o.toString();

                        Gson gson = OkHttpUtils.buildGson();

                        SmsVcResp response = gson.fromJson(o.toString(), SmsVcResp.class);

                        RespHeader respHeader = response.getHeader();

                        if (EasycashRspCode.SUCCESS.getCode().equals(respHeader.getRespCode())) {
                            // The server body becomes mBody directly, giving doResetPwd its
                            // session id and date.
                            mBody = response.getBody();
                            CommonUtils.toast(getBaseContext(), respHeader.getRespMsg());
                            // Only in debug mode is the returned code written into the input
                            // field.
                            if (EasycashConstants.IS_DEBUG_MODE) {
                                txt_identity_code_get_label.setText(mBody.getVerifyCode());
                            }
                        } else {

                            CommonUtils.toast(getBaseContext(), respHeader.getRespMsg());
                        }

                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();

                        if (isFinishing())
                            return;

                        CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(),
                                error));
                    }
                });
    }

    /**
     * Checks network, number, that a code was sent, the code and the password in that order; the
     * first failure shows a toast and stops.
     */
    private void doResetPwd() {
        //判断网络
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }

        String mobNo = txt_mobile_number.getText().toString();
        String checkMobileNoMessage = Validator.checkMobileNo(mobNo);

        if (!"VALID DATA".equals(checkMobileNoMessage)) {
            CommonUtils.toast(this, checkMobileNoMessage);
            return;
        }

        // mBody is null until a send is confirmed in this activity instance.
        if (mBody == null) {
            CommonUtils.toast(getBaseContext(), "请先获取验证码");
            return;
        }

        String pinCodePPP = txt_identity_code_get_label.getText().toString();
        String checkPinCodeMessage = Validator.checkVerifyCode(pinCodePPP);

        if (!"VALID DATA".equals(checkPinCodeMessage)) {
            CommonUtils.toast(getBaseContext(), checkPinCodeMessage);
            return;
        }

        String pwd = txt_pwd.getText().toString();
        String checkPwdMessage = Validator.checkPwd(pwd);

        if (!"VALID DATA".equals(checkPwdMessage)) {
            CommonUtils.toast(this, checkPwdMessage);
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        PasswdResetReq request = new PasswdResetReq();
        request.setHeader(OkHttpUtils.buildReqHeader());

        PasswdResetReqBody reqBody = new PasswdResetReqBody();
        // The number comes from the field, not from mBody, so a number edited after sending goes
        // with the earlier SMS session id.
        reqBody.setMobNo(mobNo);
        // The same typed password fills both password fields of the request.
        reqBody.setUserPasswd(pwd);
        reqBody.setNewPasswd(pwd);
        // Session id and date come from the last confirmed send, while the code comes from the
        // field.
        reqBody.setSmsVcId(mBody.getSmsVcId());
        reqBody.setVerifyCode(pinCodePPP);
        reqBody.setSmsVcDate(mBody.getSmsVcDate());
        request.setBody(reqBody);

        OkHttpUtils.doHttpPostResetPwd(getBaseContext(), request, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jo) {
                if (isFinishing())
                    return;
                loadingDialog.dismiss();

                String json = jo.toString();

                PasswdResetResp response = OkHttpUtils.buildGson().fromJson(json, PasswdResetResp.class);
                RespHeader respHeader = response.getHeader();

                // Success closes this screen; any other code shows the server message and keeps
                // the input for another try.
                if (EasycashRspCode.SUCCESS.getCode().equals(respHeader.getRespCode())) {
                    CommonUtils.toast(getBaseContext(), "密码重置成功");
                    MobileVerifyActivity.this.finish();
                } else {
                    CommonUtils.toast(getBaseContext(), respHeader.getRespMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing())
                    return;

                loadingDialog.dismiss();

                CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(),
                        error));
            }
        });
    }

    /**
     * Hides the clear button for empty text and shows it otherwise: "" hides it, while "1" or a
     * lone space shows it.
     */
    private void setClearData(CharSequence charSequence, View vclose) {
        if (charSequence.length() == 0)
            vclose.setVisibility(View.GONE);
        else
            vclose.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a text watcher and a focus listener to the field. A null field or button is ignored.
     */
    private void setEditTextListener(EditText editText, final View vclose) {
        if (editText == null || vclose == null) return;

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Receives untrimmed text, unlike the trimmed values used at setup and on focus,
                // so whitespace alone shows the button while typing.
                setClearData(s, vclose);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Replaces any earlier focus listener on the field. Losing focus always hides the button,
        // and gaining it shows the button again if the trimmed text is not empty.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    setClearData(((EditText) v).getText().toString().trim(), vclose);
                else
                    vclose.setVisibility(View.GONE);
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////
    // Captcha Methods
    ///////////////////////////////////////////////////////////////////////////

    private void showCaptchaDialog(final String mobNo) {
        // Shows the captcha dialog. Tapping the image loads a new one, and confirm checks the
        // typed code against the same uuid.
        final ShowCaptchaDialog dialog = new ShowCaptchaDialog(MobileVerifyActivity.this);
        dialog.setOnCaptchaImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptchaImageView(v, mobNo);
            }
        });

        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm view's tag must hold the typed code as a String; an empty string
                // keeps the dialog open with a prompt.
                String imageCode = (String) v.getTag();
                if (imageCode.length() == 0) {
                    CommonUtils.toast(getBaseContext(), "请输入图形验证码");
                    return;
                }

                // Closed before the check, so the result is shown only as a toast.
                dialog.dismiss();

                validateCaptcha(imageCode, mobNo);
            }
        });

        // The first image is requested before the dialog appears.
        getCaptchaImageView(dialog.getCaptcha_image(), mobNo);

        dialog.show();
    }

    /**
     * Builds the URL from the host, the image path, uuid, number and a random t value, then loads
     * it into the given view, which must be an ImageView.
     */
    private void getCaptchaImageView(final View view, String mobNo) {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(ECHost.getHost());
        builder.appendEncodedPath("api/getImageCode");
        builder.appendQueryParameter("uuid", uuid.toString());
        builder.appendQueryParameter("mobNo", mobNo);
        // t is a random value from 0 to 99, so most reloads get a new URL and the image is not
        // served from the loader cache; one time in a hundred it repeats.
        builder.appendQueryParameter("t", "" + new Random().nextInt(100));

        String url = builder.build().toString();

        // A new loader is created on every call, so nothing carries over between reloads.
        OkHttpImageLoader oil = new OkHttpImageLoader(this);

        // Errors show the refresh picture. Volley ImageLoader can first call onResponse with a
        // null bitmap while the fetch is pending, which briefly clears the view.
        oil.getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((ImageView) view).setImageResource(R.drawable.captcha_refresh);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                ((ImageView) view).setImageBitmap(response.getBitmap());
            }
        });
    }

}
