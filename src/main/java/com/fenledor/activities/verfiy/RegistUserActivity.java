/*
 * Runs a sign-up screen that does one of two jobs. It either registers a new account from a mobile
 * number, SMS code and password, or, when opened with third-party login extras, binds a mobile
 * number to that identity and then logs in. Asking for a code first goes through a server check,
 * which answers with a sent SMS, a demand for an image captcha or a message. For a captcha, a
 * dialog loads the image, and validating the typed code sends the SMS instead. Each successful
 * send stores the server's code id and date in mVcBody and starts a countdown that locks the send
 * control; submission is refused until mVcBody is set.
 */
package com.fenledor.activities.verfiy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ECHost;
import com.EasycashConstants;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.base.activitys.BaseActivity;
import com.bean.base.RespHeader;
import com.bean.code.EasycashRspCode;
import com.bean.entity.LoginInfo;
import com.bean.request.BandMobileReq;
import com.bean.request.CheckSendSMSReq;
import com.bean.request.RegistrationReq;
import com.bean.request.SmsVcReq;
import com.bean.request.ValidateCaptchaReq;
import com.bean.request.reqbody.BandMobileReqBody;
import com.bean.request.reqbody.CheckSendSMSReqBody;
import com.bean.request.reqbody.RegistrationReqBody;
import com.bean.request.reqbody.ValidateCaptchaReqBody;
import com.bean.response.BandMobileResp;
import com.bean.response.RegistrationResp;
import com.bean.response.SmsVcResp;
import com.bean.response.ValidateCaptchaResp;
import com.bean.response.respbody.SmsVcRespBody;
import com.bean.response.respbody.ValidateCaptchaBody;
import com.selbenor.ShowCaptchaDialog;
import com.google.gson.Gson;
import com.net.ActivityController;
import com.net.OkHttpImageLoader;
import com.net.OkHttpUtils;
import com.net.SmsCountDownTimer;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.Auth2LoginUtil;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.Validator;
import com.fenledor.v4app.home.V4AppMobileVerifyActivity;

import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class RegistUserActivity extends BaseActivity {
    EditText txt_mobile_number;// 手机号码
    EditText txt_identity_code_get_label;// 验证码
    EditText vpwdedit;
    Button btn_next_step;
    boolean isPwdVisual = false;
    /**
     * Serves as the send-code button: tapping it calls sendSmsCheck, and a running countdown
     * disables it and rewrites its text until the timer finishes.
     */
    TextView txt_identity_code_get;

    /**
     * Null until a send succeeds in sendSmsCheck or validateCaptcha; doBand and doRegister refuse
     * to submit while it is null and copy its smsVcId and smsVcDate into the request. Each later
     * successful send replaces it, so the newest code id is the one submitted.
     */
    SmsVcRespBody mVcBody = null;

    /**
     * Non-null only while a countdown is running: doSmsCountDown creates it and its onFinished
     * callback resets it to null, which is what lets the next send start a new timer.
     */
    SmsCountDownTimer smsCountDownTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the overridden setContentView reads isBandMobile
        // to choose the submit button label.
        getDataFromIntent();
        setContentView(R.layout.activity_register);
        FontManager.resetFonts(this);
        // One UUID per activity instance; every captcha image load and every captcha validation
        // from this screen sends this same value.
        uuid = UUID.randomUUID();

    }

    /**
     * Clear buttons beside the three inputs; each is shown only while its field is focused and
     * non-empty, and clicking one empties its field through onClick.
     */
    View vcleardata_mobo;
    View vcleardata_code;
    View vcleardata_pwd;

    /**
     * Overridden so that view lookup and listener wiring happen right after inflation; the submit
     * button and the send-code text both route their clicks to this activity's onClick.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        txt_mobile_number = (EditText) findViewById(R.id.txt_mobile_number);
        txt_identity_code_get_label = (EditText) findViewById(R.id.txt_identity_code_get_label);
        vpwdedit = (EditText) findViewById(R.id.txt_pwd_login);
        btn_next_step = (Button) findViewById(R.id.btn_next_step);
        txt_identity_code_get = (TextView) findViewById(R.id.txt_identity_code_get);
        btn_next_step.setText(isBandMobile ? R.string.txt_band : R.string.txt_regist);

        btn_next_step.setOnClickListener(this);
        txt_identity_code_get.setOnClickListener(this);
        // Agreement id "1" goes both to the controller and to AgreementWebActivity on click, so
        // the checkbox and the page opened from it use the same id.
        agreementController = new AgreementController("1", findViewById(R.id.vagreement_box));
        agreementController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), AgreementWebActivity.class);
                intent.putExtra("KEY_AGREEMENT_ID", "1");
                startActivity(intent);
            }
        });
        agreementController.doRender();
        initClearData();
    }

    private void initClearData() {
        vcleardata_mobo = findViewById(R.id.vcleardata_mobo);
        vcleardata_mobo.setOnClickListener(this);
        vcleardata_code = findViewById(R.id.vcleardata_code);
        vcleardata_code.setOnClickListener(this);
        vcleardata_pwd = findViewById(R.id.vcleardata_pwd);
        vcleardata_pwd.setOnClickListener(this);

        setEditTextListener(txt_mobile_number, vcleardata_mobo);
        setEditTextListener(txt_identity_code_get_label, vcleardata_code);
        setEditTextListener(vpwdedit, vcleardata_pwd);

        // Sets the starting visibility from the current text, trimmed here so whitespace-only
        // content counts as empty; the watcher later passes untrimmed text.
        setClearData(txt_mobile_number.getText().toString().trim(), vcleardata_mobo);
        setClearData(txt_identity_code_get_label.getText().toString().trim(), vcleardata_code);
        setClearData(vpwdedit.getText().toString().trim(), vcleardata_pwd);
    }


    /**
     * Keeps close in step with edit: typing toggles it by text length, gaining focus recomputes it
     * from the trimmed text, and losing focus always hides it. A null field or button leaves both
     * unwired.
     */
    private void setEditTextListener(EditText edit, final View close) {
        if (edit == null || close == null) {
            return;
        }
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The sequence is not trimmed here, so typing a single space shows the clear
                // button.
                setClearData(charSequence, close);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    setClearData(((EditText) view).getText().toString().trim(), close);
                } else {
                    // Hiding on blur means at most the focused field shows its clear button.
                    close.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows close only for non-empty text: "" hides it, while "1" or " " shows it. The sequence
     * must not be null, since its length is read directly.
     */
    private void setClearData(final CharSequence charSequence, final View close) {
        if (charSequence.length() == 0) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The title depends on isBandMobile, so the mode must be settled before the header is built.
     * The cancel text is set but kept hidden, and the back box closes the screen through onClick.
     */
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        vbackbox.setVisibility(View.VISIBLE);
        vbacktext.setVisibility(View.GONE);
        vbacktext.setText(R.string.txt_cancel);
        vheaderconfirm.setVisibility(View.GONE);
        vheadertext.setText(isBandMobile ? R.string.txt_bandmobile : R.string.txt_regist);
        vbackicon.setVisibility(View.VISIBLE);
        vbackbox.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The timer is told whether this page is in the foreground; it is null when no countdown
        // runs, hence the null checks here, in onPause and in onDestroy.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.setMainPageResumed(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (smsCountDownTimer != null) {
            smsCountDownTimer.setMainPageResumed(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running when the screen is destroyed gets its doDestruct call here.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.doDestruct();
        }
    }

    /**
     * Intent extra keys; if either is present in the launch extras the screen switches to bind
     * mode.
     */
    public static String KEY_BAND_MOBILE_OPENID = "KEY_BAND_MOBILE_OPENID";
    public static String KEY_BAND_MOBILE_OPENIDNAME = "KEY_BAND_MOBILE_OPENIDNAME";
    private String openid;
    private String openName;
    AgreementController agreementController;

    /**
     * A missing intent or missing extras leaves both ids null and the screen in register mode.
     * Either id alone sets isBandMobile, but doBand later returns silently unless both are
     * present.
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        openid = bundle.getString(KEY_BAND_MOBILE_OPENID);
        openName = bundle.getString(KEY_BAND_MOBILE_OPENIDNAME);
        if ((openid != null) || (openName != null)) {
            isBandMobile = true;
        }
    }

    /**
     * Set only by getDataFromIntent; this initializer runs at construction, before onCreate, so it
     * cannot undo that.
     */
    private boolean isBandMobile = false;
    private UUID uuid;

    /**
     * Dispatches by view identity after the base class handles the click; the submit button picks
     * doBand or doRegister from the mode fixed at creation.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_next_step) {
            if (isBandMobile) {
                doBand();
            } else {
                doRegister();
            }
        } else if (v == vbackbox) {
            ActivityController.getInst().finishToActivity(RegistUserActivity.class, true);
        } else if (txt_identity_code_get == v) {
            sendSmsCheck();
        } else if (v == vcleardata_mobo) {
            txt_mobile_number.setText("");
        } else if (v == vcleardata_code) {
            txt_identity_code_get_label.setText("");
        } else if (v == vcleardata_pwd) {
            vpwdedit.setText("");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: agreement, network,
     * a fetched code, password, mobile number, then code format. Validator methods return the text
     * "VALID DATA" on success and an error message otherwise, and that message is shown as is.
     */
    private void doBand() {
        String vCheckCode;
        String phone;
        String pwd;
        pwd = vpwdedit.getText().toString();
        phone = txt_mobile_number.getText().toString();
        vCheckCode = txt_identity_code_get_label.getText().toString();

        //check valid
        if (!agreementController.isChecked()) {
            CommonUtils.toast(getBaseContext(), "请先阅读并同意所需协议");
            return;
        }


        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }
        if (mVcBody == null) {
            CommonUtils.toast(this, "请获取验证码");
            return;
        }

        String vResult = Validator.checkPwd(pwd);
        if (!"VALID DATA".equals(vResult)) {
            CommonUtils.toast(getBaseContext(), vResult);
            return;
        }

        vResult = Validator.checkMobileNo(phone);
        if (!"VALID DATA".equals(vResult)) {
            CommonUtils.toast(getBaseContext(), vResult);
            return;
        }

        vResult = Validator.checkVerifyCode(vCheckCode);
        if (!"VALID DATA".equals(vResult)) {
            CommonUtils.toast(getBaseContext(), vResult);
            return;
        }

        // Both third-party ids are required; if one is missing this returns without any message,
        // even though every validation above has passed.
        if (openName == null || openid == null) {
            return;
        }
        BandMobileReq bandMobileReq = new BandMobileReq();
        BandMobileReqBody bandMobileReqBody = new BandMobileReqBody();
        bandMobileReqBody.setOpenName(openName);
        bandMobileReqBody.setOpenId(openid);
        RegistrationReqBody registrationReqBody = new RegistrationReqBody();
        // The password is passed through CommonUtils.encryptPwd with the phone number as second
        // argument, and the whole registration body is nested inside the bind body.
        registrationReqBody.setUserPasswd(CommonUtils.encryptPwd(pwd, phone));
        registrationReqBody.setMobNo(phone);
        registrationReqBody.setVerifyCode(vCheckCode);
        registrationReqBody.setSmsVcId(mVcBody.getSmsVcId());
        registrationReqBody.setSmsVcDate(mVcBody.getSmsVcDate());
        registrationReqBody.setChannel(getChannel());
        // In debug builds the channel string is toasted before the request goes out.
        if (EasycashConstants.IS_DEBUG_MODE) {
            Toast.makeText(this, getChannel(), Toast.LENGTH_LONG).show();
        }
        bandMobileReqBody.setRegisterBody(registrationReqBody);
        bandMobileReq.setBody(bandMobileReqBody);
        bandMobileReq.setHeader(OkHttpUtils.buildReqHeader());
        // The loading dialog appears only after every check has passed, so the early returns never
        // leave it open.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        OkHttpUtils.doHttpPostBandMobile(this, bandMobileReq, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A finishing activity makes the callback return at once, leaving the dialog and
                // toasts untouched.
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                Gson gson = OkHttpUtils.buildGson();
                BandMobileResp bandMobileResp = gson.fromJson(response.toString(), BandMobileResp.class);

                RespHeader respHeader = bandMobileResp.getHeader();
                if (EasycashRspCode.SUCCESS.getCode().equals(respHeader.getRespCode())) {
                    // A success header with no body returns silently after the dialog has been
                    // dismissed.
                    if (bandMobileResp.getBody() == null) {
                        return;
                    }
                    // Status "00" means the bind returned credentials: the returned mobile number
                    // and password feed Auth2LoginUtil.doLogin. The body message is toasted for
                    // "00" and for any other status alike.
                    if ("00".equals(bandMobileResp.getBody().getStatusCode())) {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.setUserName(bandMobileResp.getBody().getMobileNo());
                        loginInfo.setPwd(bandMobileResp.getBody().getPassword());
                        Auth2LoginUtil.doLogin(RegistUserActivity.this, loginInfo);
                    }
                    CommonUtils.toast(getBaseContext(), bandMobileResp.getBody().getMessage());
                } else {
                    CommonUtils.toast(getBaseContext(), respHeader.getRespMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), error));
            }
        });
    }

    /**
     * Same checks as doBand in a different order: agreement, network, mobile number, fetched code,
     * code format, then password. No third-party ids are involved, and the password is set on the
     * body as typed.
     */
    private void doRegister() {
        String vCheckCode;
        String phone;
        String pwd;
        pwd = vpwdedit.getText().toString();
        phone = txt_mobile_number.getText().toString();
        vCheckCode = txt_identity_code_get_label.getText().toString();

        //check valid
        if (!agreementController.isChecked()) {
            CommonUtils.toast(getBaseContext(), "请先阅读并同意所需协议");
            return;
        }

        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }

        String vResult = Validator.checkMobileNo(phone);
        if (!"VALID DATA".equals(vResult)) {
            CommonUtils.toast(getBaseContext(), vResult);
            return;
        }

        if (mVcBody == null) {
            CommonUtils.toast(this, "请先获取验证码");
            return;
        }
        vResult = Validator.checkVerifyCode(vCheckCode);
        if (!"VALID DATA".equals(vResult)) {
            CommonUtils.toast(getBaseContext(), vResult);
            return;
        }
        vResult = Validator.checkPwd(pwd);
        if (!"VALID DATA".equals(vResult)) {
            CommonUtils.toast(getBaseContext(), vResult);
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        RegistrationReq registrationReq = new RegistrationReq();
        registrationReq.setHeader(OkHttpUtils.buildReqHeader());
        RegistrationReqBody requestBody = new RegistrationReqBody();
        requestBody.setUserPasswd(pwd);
        requestBody.setMobNo(phone);
        requestBody.setVerifyCode(vCheckCode);
        requestBody.setSmsVcId(mVcBody.getSmsVcId());
        requestBody.setSmsVcDate(mVcBody.getSmsVcDate());
        requestBody.setChannel(getChannel());
        if (EasycashConstants.IS_DEBUG_MODE) {
            Toast.makeText(this, getChannel(), Toast.LENGTH_LONG).show();
        }
        registrationReq.setBody(requestBody);

        Response.Listener<JSONObject> requestSuccessListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                Gson gson = OkHttpUtils.buildGson();
                RegistrationResp registResp = gson.fromJson(response.toString(), RegistrationResp.class);
                RespHeader respHeader = registResp.getHeader();
                // Only the header code is checked; on success the screen finishes and the response
                // body is never read.
                if (EasycashRspCode.SUCCESS.getCode().equals(respHeader.getRespCode())) {
                    CommonUtils.toast(getBaseContext(), "注册成功");
                    finish();
                } else {
                    CommonUtils.toast(getBaseContext(), respHeader.getRespMsg());
                }
            }
        };

        Response.ErrorListener requestErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), error));
            }
        };

        OkHttpUtils.doHttpPostRegister(getBaseContext(), registrationReq, requestSuccessListener, requestErrorListener);
    }

    /**
     * Joins the application id and flavor channel with a pipe; an id "a.b" and channel "c" give
     * "a.b|c".
     */
    private String getChannel() {
        return CommonUtils.getApplicationID() + "|" + CommonUtils.getFlavorChannel(this);
    }

    private void doGetVerfiyCode() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }
        SmsVcReq vcReq = new SmsVcReq();
        vcReq.setHeader(OkHttpUtils.buildReqHeader());
        if (CommonUtils.getApplicationID().equals("com.fenledor.jie") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei")
                || CommonUtils.getApplicationID().equals("com.fenledor") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo")) {
            vcReq.setSmsTagId("com.acl");
        } else {
            vcReq.setSmsTagId(CommonUtils.getApplicationID());

        }

        String mobNo = txt_mobile_number.getText().toString();
        String vResult = Validator.checkMobileNo(mobNo);
        if (!"VALID DATA".equals(vResult)) {
            CommonUtils.toast(getBaseContext(), vResult);
            return;
        }

        doSmsCountDown();

        OkHttpUtils.doHttpPostVerfiyCode(this, vcReq, mobNo, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                response.toString();
                SmsVcResp vcResp = OkHttpUtils.buildGson().fromJson(response.toString(), SmsVcResp.class);
                RespHeader respHeader = vcResp.getHeader();
                if (EasycashRspCode.SUCCESS.getCode().equals(respHeader.getRespCode())) {
                    mVcBody = vcResp.getBody();
                    CommonUtils.toast(getBaseContext(), respHeader.getRespMsg());
                    if (EasycashConstants.IS_DEBUG_MODE) {
                        txt_identity_code_get_label.setText(mVcBody.getVerifyCode());
                    }
                } else {
                    CommonUtils.toast(getBaseContext(), respHeader.getRespMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), error));
            }
        });
    }


    /**
     * Starts a countdown only when none is running, so a second successful send during a countdown
     * does not restart it. Every view change in the listener is wrapped in runOnUiThread, so the
     * callbacks are not assumed to arrive on the UI thread.
     */
    private void doSmsCountDown() {
        if (null == smsCountDownTimer) {
            smsCountDownTimer = new SmsCountDownTimer();
            smsCountDownTimer.setOnSmsCountDownListener(new SmsCountDownTimer.OnSmsCountDownListener() {
                @Override
                public void onCountDown(final int remainSeconds) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With remainSeconds 42 the control reads "42秒后重新发送".
                            txt_identity_code_get.setText(String.format("%d秒后重新发送", remainSeconds));
                        }
                    });
                }

                @Override
                public void onFinished() {
                    // Clearing the field lets the next successful send create a fresh timer
                    // through doSmsCountDown.
                    smsCountDownTimer = null;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txt_identity_code_get.setEnabled(true);
                            txt_identity_code_get.setText("获取验证码");
                        }
                    });
                }

                @Override
                public void onStarted() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txt_identity_code_get.setEnabled(false);
                        }
                    });
                }
            });
            // Marked resumed before start because the countdown always begins while this screen is
            // in front; onResume and onPause keep the flag current afterwards.
            smsCountDownTimer.setMainPageResumed(true);
            smsCountDownTimer.start();
        }
    }


    /**
     * Asks the server to send an SMS code for the typed number, after network and number checks
     * that run before the loading dialog is shown. The outcome comes back as a body status: code
     * sent, image captcha required, or a message to display.
     */
    private void sendSmsCheck() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }
        final String mobNo = txt_mobile_number.getText().toString();
        String vResult = Validator.checkMobileNo(mobNo);
        if (!"VALID DATA".equals(vResult)) {
            CommonUtils.toast(getBaseContext(), vResult);
            return;
        }

        CheckSendSMSReq sendSMSReq = new CheckSendSMSReq();
        CheckSendSMSReqBody body = new CheckSendSMSReqBody();
        body.mobNo = mobNo;

        // The SMS tag depends on the pair of application id and flavor channel; the first matching
        // branch wins, and any other build sends its own application id. validateCaptcha repeats
        // this chain, so both must be changed together.
        if ((CommonUtils.getApplicationID().equals("com.fenledor.jie") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei"))
                || (CommonUtils.getApplicationID().equals("com.fenledor") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo"))) {
            body.smsTagId = "com.acl";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.huawei")) {
            body.smsTagId = "com.fenledor.daikuan";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.oppo")) {
            body.smsTagId = "com.fenledor.huabei";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.sanjiekuan", "platf.flyme")) {
            body.smsTagId = "com.fenledor.daikuan";
        } else {
            body.smsTagId = CommonUtils.getApplicationID();
        }

        sendSMSReq.setHeader(OkHttpUtils.buildReqHeader());
        sendSMSReq.body = body;
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        OkHttpUtils.doCheckSendSms(this, sendSMSReq, new Response.Listener() {
            @Override
            public void onResponse(final Object response) {
                // Response handling is posted to the UI thread before it touches the dialog or
                // views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();

                        if (isFinishing()) {
                            return;
                        }

                        ValidateCaptchaResp sendResp = OkHttpUtils.buildGson().fromJson(response.toString(), ValidateCaptchaResp.class);
                        if (EasycashRspCode.SUCCESS.getCode().equals(sendResp.getHeader().getRespCode())) {
                            ValidateCaptchaBody resultBody = sendResp.body;

                            // A sent code starts the countdown and rebuilds mVcBody from the
                            // response fields, which unlocks submission; the countdown therefore
                            // begins only once the server reports the SMS sent.
                            if (EasycashRspCode.SMS_SEND_SUCCESS.getCode().equals(resultBody.statusCode)) {
                                doSmsCountDown();
                                CommonUtils.toast(getBaseContext(), resultBody.statusMsg);
                                mVcBody = new SmsVcRespBody();
                                mVcBody.setMobNo(resultBody.mobNo);
                                mVcBody.setVerifyCode(resultBody.verifyCode);
                                mVcBody.setSmsVcDate(resultBody.smsVcDate);
                                mVcBody.setSmsVcId(resultBody.smsVcId);
                            } else if (EasycashRspCode.IMAGE_CODE_REQUEST.getCode().equals(resultBody.statusCode)) {
                                showCaptchaDialog(mobNo);
                            } else {
                                CommonUtils.toast(getBaseContext(), resultBody.statusMsg);
                            }
                        } else {
                            CommonUtils.toast(getBaseContext(), sendResp.getHeader().getRespMsg());
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                        CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), error));
                    }
                });
            }
        });
    }

    /**
     * Loads the captcha image into the dialog before showing it. Tapping the image reloads it into
     * the same view. Confirming reads the typed code from the confirm view's tag, keeps the dialog
     * open on empty input, and otherwise closes it and calls validateCaptcha.
     */
    private void showCaptchaDialog(final String mobNo) {
        final ShowCaptchaDialog dialog = new ShowCaptchaDialog(this);
        dialog.setOnCaptchaImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptchaImageView(v, mobNo);
            }
        });
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is cast and its length read, so the dialog must have set it to a
                // non-null String holding the typed code.
                String imageCode = (String) v.getTag();
                if (imageCode.length() == 0) {
                    CommonUtils.toast(getBaseContext(), "请输入图形验证码");
                    return;
                }
                dialog.dismiss();
                validateCaptcha(imageCode, mobNo);
            }
        });
        getCaptchaImageView(dialog.getCaptcha_image(), mobNo);
        dialog.show();
    }

    /**
     * Sends the typed captcha with the mobile number, the SMS tag and this screen's uuid. A
     * sent-code status is handled as in sendSmsCheck; every other status, including another
     * captcha demand, only shows its message, so the user has to tap send again to get a new
     * captcha dialog.
     */
    private void validateCaptcha(String imageCode, String mobNo) {
        ValidateCaptchaReq validateCaptchaReq = new ValidateCaptchaReq();
        ValidateCaptchaReqBody body = new ValidateCaptchaReqBody();
        validateCaptchaReq.setHeader(OkHttpUtils.buildReqHeader());
        body.mobNo = mobNo;
        if ((CommonUtils.getApplicationID().equals("com.fenledor.jie") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei"))
                || (CommonUtils.getApplicationID().equals("com.fenledor") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo"))) {
            body.smsTagId = "com.acl";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.huawei")) {
            body.smsTagId = "com.fenledor.daikuan";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.oppo")) {
            body.smsTagId = "com.fenledor.huabei";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.sanjiekuan", "platf.flyme")) {
            body.smsTagId = "com.fenledor.daikuan";
        } else {
            body.smsTagId = CommonUtils.getApplicationID();
        }
        // The same uuid that getCaptchaImageView put in the URL of the image the user read.
        body.uuid = uuid.toString();
        body.imageCode = imageCode;
        validateCaptchaReq.body = body;
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        OkHttpUtils.doHttpValidateCaptcha(this, validateCaptchaReq, new Response.Listener() {
            @Override
            public void onResponse(final Object response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();

                        if (isFinishing()) {
                            return;
                        }

                        ValidateCaptchaResp sendResp = OkHttpUtils.buildGson().fromJson(response.toString(), ValidateCaptchaResp.class);
                        if (EasycashRspCode.SUCCESS.getCode().equals(sendResp.getHeader().getRespCode())) {
                            ValidateCaptchaBody resultBody = sendResp.body;
                            if (EasycashRspCode.SMS_SEND_SUCCESS.getCode().equals(resultBody.statusCode)) {
                                doSmsCountDown();
                                CommonUtils.toast(getBaseContext(), resultBody.statusMsg);
                                mVcBody = new SmsVcRespBody();
                                mVcBody.setMobNo(resultBody.mobNo);
                                mVcBody.setVerifyCode(resultBody.verifyCode);
                                mVcBody.setSmsVcDate(resultBody.smsVcDate);
                                mVcBody.setSmsVcId(resultBody.smsVcId);
                            } else {
                                CommonUtils.toast(getBaseContext(), resultBody.statusMsg);
                            }
                        } else {
                            CommonUtils.toast(getBaseContext(), sendResp.getHeader().getRespMsg());
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        dialog.dismiss();
                        CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), error));
                    }
                });
            }
        });
    }

    /**
     * Builds the captcha URL from the host, the path api/getImageCode, and the uuid and number as
     * query parameters. The target view must be an ImageView, since both callbacks cast it.
     */
    private void getCaptchaImageView(final View v, final String mobNo) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.encodedPath(ECHost.getHost());
        uriBuilder.appendEncodedPath("api/getImageCode");
        uriBuilder.appendQueryParameter("uuid", uuid.toString());
        uriBuilder.appendQueryParameter("mobNo", mobNo);
        // Adds a random value from 0 to 99, such as t=37, so successive reloads usually request a
        // different URL; two loads can still draw the same value.
        uriBuilder.appendQueryParameter("t", "" + new Random().nextInt(100));
        final String imageUrl = uriBuilder.build().toString();

        OkHttpImageLoader okHttpImageLoader = new OkHttpImageLoader(this);
        ImageLoader imageLoader = okHttpImageLoader.getImageLoader();
        imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ImageView imageView = (ImageView) v;
                // A failed load shows the refresh drawable; tapping the image in the dialog calls
                // this method again.
                imageView.setImageResource(R.drawable.captcha_refresh);
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                ImageView imageView = (ImageView) v;
                // Volley's ImageLoader can call this at once with isImmediate true and a null
                // bitmap when the image is not cached. That first call clears the view until the
                // real bitmap arrives in a second call.
                imageView.setImageBitmap(response.getBitmap());
            }
        });
    }
}
