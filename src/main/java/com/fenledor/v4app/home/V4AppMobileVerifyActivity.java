/*
 * Drives a password-reset screen that asks for a mobile number, an SMS code and a new password.
 * Tapping the code button runs sendSmsCheck. That call either sends the SMS at once or, when the
 * server asks for an image code, opens a captcha dialog; the image fetch and the later validation
 * share the per-instance uuid. Either success path stores the code details in mBody and starts the
 * countdown. The next button runs doResetPwd, which refuses to post until mBody is set and the
 * three fields pass the Validator checks. The KEY_CMD_ID intent extra picks the header style and
 * whether the mobile field is editable, and each field's clear button is shown only while the
 * field has text.
 */
package com.fenledor.v4app.home;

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

/**
 * 版本4 APP界面之 导航页 -- 手机验证页面
 */
public class V4AppMobileVerifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated once in onCreate and sent both with each captcha image fetch and with
     * validateCaptcha, so the server can pair the image the user saw with the code typed; each new
     * activity instance gets a new value.
     */
    private UUID uuid;

    /**
     * Looked up and wired in initHeaderView rather than in onCreate.
     */
    Button btnNext;
    //获取验证码
    TextView txt_identity_code_get;
    //验证码
    EditText txt_identity_code_get_label;
    //电话号码
    EditText txt_mobile_number;
    //密码
    EditText txt_pwd;

    /**
     * One clear button per input; setClearData shows each only while its field holds text, and
     * onClick empties the matching field.
     */
    View vcleardata_code;//清除验证码
    View vcleardata_mobo;//清除电话
    View vcleardata_pwd;//清除密码

    /**
     * Details of the last SMS code the server reported as sent, filled by the SMS check or captcha
     * validation responses (or by doGetVerfiyCode). While it is null, doResetPwd refuses to
     * submit; its id and date go into the reset request.
     */
    SmsVcRespBody mBody = null;//短信验证码
    /**
     * Non-null only while a countdown runs. doSmsCountDown creates it only when null, and its
     * onFinished callback sets it back to null, so a second send during a countdown does not start
     * another timer.
     */
    SmsCountDownTimer smsCountDownTimer = null;//获取验证码倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4app_activity_mobile_verify);
        FontManager.resetFonts(this);

        txt_identity_code_get = (TextView) findViewById(R.id.txt_identity_code_get);
        txt_identity_code_get_label = (EditText) findViewById(R.id.txt_identity_code_get_label);
        txt_mobile_number = (EditText) findViewById(R.id.txt_mobile_number);
        txt_pwd = (EditText) findViewById(R.id.txt_pwd);
        txt_identity_code_get.setOnClickListener(this);

        // Prefills the number cached by CacheManager, if any, and puts the cursor after its last
        // character; an empty cached string is skipped just like null.
        if (CacheManager.me().getMobNo() != null && CacheManager.me().getMobNo().length() != 0) {
            txt_mobile_number.setText(CacheManager.me().getMobNo());
            //光标放置最后
            txt_mobile_number.setSelection(CacheManager.me().getMobNo().length());
        }

        // Must run after the prefill, because setClearData reads each field's current text to
        // decide the starting visibility of its clear button.
        initClearData();
        //产生唯一标示UUID
        uuid = UUID.randomUUID();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the running timer whether the screen is in front; the null check covers the cases
        // where no countdown was started or it has already finished.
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

    /**
     * 头布局 1、返回键 2、标题
     */
    @Override
    protected void initHeaderView() {
        // Shows the back icon, hides the back text, and wires the back box and the next button to
        // onClick; the title and styling then depend on KEY_CMD_ID.
        super.initHeaderView();
        vbackicon.setVisibility(View.VISIBLE);

        vbacktext.setVisibility(View.GONE);
        vbacktext.setText(R.string.txt_cancel);
        vbackbox.setOnClickListener(this);
        btnNext = (Button) findViewById(R.id.btn_next_step);
        btnNext.setOnClickListener(this);

        //根据参数修改头部
        int cmdId = getIntent().getIntExtra("KEY_CMD_ID", -1);
        // KEY_CMD_ID defaults to -1 when absent: 0 sets the forgot-password title and the white
        // header style, 1 sets the reset title, and any other value keeps the base header.
        switch (cmdId) {
            case 0://忘记密码
                //标题
                vheadertext.setText(R.string.txt_pwd_forgot);
                //UI风格变化
                drawHeaderUI();
                break;

            case 1://重置密码
                vheadertext.setText(R.string.txt_pwd_reset);
                break;

            default:
                break;
        }
    }

    /**
     * 忘记密码时显示的UI
     */
    private void drawHeaderUI() {
        // Turns the header and content box white and shows a back text in the app's text colour in
        // place of the cancel text hidden earlier. It also repeats the title in the content header
        // and swaps the back icon drawable.
        findViewById(R.id.vheader).setBackgroundColor(0xFFFFFFFF);
        vbacktext.setText("返回");
        vbacktext.setTextColor(this.getResources().getColor(R.color.gtextColor));
        vbacktext.setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.vcontentHeader)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.vcontentHeader)).setText(R.string.txt_pwd_forgot);
        ((TextView) vbackicon).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lr_back, 0, 0, 0);
        findViewById(R.id.box_code_login_content).setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed fall through and do nothing.
        switch (v.getId()) {
            case R.id.vbackbox://关闭本界面
                // Closes this screen through ActivityController rather than a plain finish().
                ActivityController.getInst().finishToActivity(V4AppMobileVerifyActivity.class, true);
                break;

            case R.id.btn_next_step:
                doResetPwd();
                break;

            case R.id.txt_identity_code_get://获取验证码
                sendSmsCheck();
                break;

            //清除电话数据
            case R.id.vcleardata_mobo:
                txt_mobile_number.setText("");
                break;

            //清除验证码数据
            case R.id.vcleardata_code:
                txt_identity_code_get_label.setText("");
                break;
            //清除密码数据
            case R.id.vcleardata_pwd:
                txt_pwd.setText("");
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void doGetVerfiyCode() {
        /**
         * 1、网络不可用，不执行
         */
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }

        // Unlike sendSmsCheck, this path posts the SMS request directly with no captcha step, and
        // picks the tag from only the first two application-ID and channel pairs.
        SmsVcReq req = new SmsVcReq();
        req.setHeader(OkHttpUtils.buildReqHeader());
        // Because && binds tighter than ||, this reads (first ID and first channel) or (second ID
        // and second channel); only those two pairs send the fixed tag, and any other build sends
        // its own application ID.
        if (CommonUtils.getApplicationID().equals("com.fenledor.jie") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei") ||
                CommonUtils.getApplicationID().equals("com.fenledor") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo")) {
            req.setSmsTagId("com.acl");
        } else {
            req.setSmsTagId(CommonUtils.getApplicationID());
        }

        String mobNo = txt_mobile_number.getText().toString();
        //手机号码 输入不对或为空提示
        String msg = Validator.checkMobileNo(mobNo);
        // Validator methods return the literal "VALID DATA" on success and a user-facing message
        // otherwise; that message is toasted and the request is dropped.
        if (!"VALID DATA".equals(msg)) {

            CommonUtils.toast(getBaseContext(), msg);
            return;
        }
        // The countdown starts before the request is sent, so the code button stays disabled for
        // the full countdown even if the call then fails.
        doSmsCountDown();
        //调用验证码api
        OkHttpUtils.doHttpPostVerfiyCode(this, req, mobNo,
                response -> {
                    // Callbacks that arrive after the screen has started closing return here
                    // without touching its views.
                    if (isFinishing()) {
                        return;
                    }

                    String jsonString = response.toString();
                    SmsVcResp smsVcResp = OkHttpUtils.buildGson().fromJson(jsonString,
                            SmsVcResp.class);

                    RespHeader header = smsVcResp.getHeader();
                    if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) {
                        mBody = smsVcResp.getBody();
                        CommonUtils.toast(getBaseContext(), header.getRespMsg());
                        // Only in debug builds, the code returned in the body is typed into the
                        // code field.
                        if(EasycashConstants.IS_DEBUG_MODE){
                            txt_identity_code_get_label.setText(mBody.getVerifyCode());
                        }
                    } else {
                        CommonUtils.toast(getBaseContext(), header.getRespMsg());
                    }
                }, e -> {
                    e.printStackTrace();
                    if (isFinishing()) {
                        return;
                    }
                    CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), e));
                });
    }

    /**
     * 重置密码
     */
    private void doResetPwd() {
        // Checks run in order: network, number, mBody, code, password. The first failure toasts
        // and returns, so no dialog is shown and no request is made.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }

        //手机号码 输入不对或为空提示
        String mobNo = txt_mobile_number.getText().toString();
        String msg = Validator.checkMobileNo(mobNo);
        if (!"VALID DATA".equals(msg)) {
            CommonUtils.toast(this, msg);
            return;
        }

        // A code must first have been sent through one of the send paths; mBody supplies the SMS
        // id and date the server needs to match the typed code.
        if (mBody == null) {
            CommonUtils.toast(getBaseContext(), "请先获取验证码");
            return;
        }
        //验证码
        String verifyCode = txt_identity_code_get_label.getText().toString();
        msg = Validator.checkVerifyCode(verifyCode);
        if (!"VALID DATA".equals(msg)) {
            CommonUtils.toast(getBaseContext(), msg);
            return;
        }

        //密码验证
        String userPasswd = txt_pwd.getText().toString();
        msg = Validator.checkPwd(userPasswd);
        if (!"VALID DATA".equals(msg)) {
            CommonUtils.toast(this, msg);
            return;
        }
        // The loading dialog stays up until one of the two callbacks dismisses it; a callback that
        // finds the screen finishing returns before dismissing it.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        PasswdResetReq req = new PasswdResetReq();
        req.setHeader(OkHttpUtils.buildReqHeader());

        PasswdResetReqBody body = new PasswdResetReqBody();
        body.setMobNo(mobNo);
        // The same entered password goes into both the password and the new-password fields of the
        // body.
        body.setUserPasswd(userPasswd);
        body.setNewPasswd(userPasswd);
        body.setSmsVcId(mBody.getSmsVcId());
        body.setVerifyCode(verifyCode);
        body.setSmsVcDate(mBody.getSmsVcDate());

        req.setBody(body);

        OkHttpUtils.doHttpPostResetPwd(getBaseContext(), req,
                (JSONObject response) -> {
                    if (isFinishing()) {
                        return;
                    }

                    loadingDialog.dismiss();

                    String jsonString = response.toString();
                    PasswdResetResp resp = OkHttpUtils.buildGson().fromJson(jsonString, PasswdResetResp.class);
                    RespHeader header = resp.getHeader();
                    // On success the screen closes; on any other code the server's message is
                    // shown and the user can retry with the same mBody.
                    if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) {
                        CommonUtils.toast(getBaseContext(), "密码重置成功");
                        finish();
                    } else {
                        CommonUtils.toast(getBaseContext(), header.getRespMsg());
                    }
                },
                (VolleyError error) -> {
                    if (isFinishing()) {
                        return;
                    }
                    loadingDialog.dismiss();
                    CommonUtils.toast(getBaseContext(), OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), error));
                });
    }

    /**
     * 开始获取验证码倒计时
     */
    private void doSmsCountDown() {
        // Because of the null check, a repeat call during a running countdown does nothing.
        if (smsCountDownTimer == null) {
            smsCountDownTimer = new SmsCountDownTimer();
            // Each callback posts its view change through runOnUiThread so it runs on the main
            // thread, whatever thread the timer calls from. Start disables the code button, each
            // tick shows the seconds left, and finish re-enables it and restores its label.
            smsCountDownTimer.setOnSmsCountDownListener(new SmsCountDownTimer.OnSmsCountDownListener() {
                @Override
                public void onCountDown(final int remainSeconds) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txt_identity_code_get.setText(String.format("%d秒后重新发送", remainSeconds));
                        }
                    });
                }

                @Override
                public void onFinished() {
                    // Cleared before the UI update so the next doSmsCountDown call builds a fresh
                    // timer.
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
            // Marked as resumed before start because this runs while the screen is in front;
            // onResume and onPause keep the flag current afterwards.
            smsCountDownTimer.setMainPageResumed(true);
            smsCountDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer, if any, when the activity is destroyed, since its callbacks update this
        // activity's views.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.doDestruct();
        }
    }


    private void initClearData() {
        vcleardata_mobo = findViewById(R.id.vcleardata_mobo);
        vcleardata_mobo.setOnClickListener(this);
        vcleardata_code = findViewById(R.id.vcleardata_code);
        vcleardata_code.setOnClickListener(this);
        vcleardata_pwd = findViewById(R.id.vcleardata_pwd);
        vcleardata_pwd.setOnClickListener(this);

        // Text and focus listeners always go on the code and password fields, but on the mobile
        // field only when it is editable.
        setEditTextListener(txt_identity_code_get_label, vcleardata_code);

        setEditTextListener(txt_pwd, vcleardata_pwd);

        // Sets the starting visibility from the trimmed current text; the mobile field may already
        // hold the cached number.
        setClearData(txt_mobile_number.getText().toString().trim(), vcleardata_mobo);

        setClearData(txt_identity_code_get_label.getText().toString().trim(), vcleardata_code);

        setClearData(txt_pwd.getText().toString().trim(), vcleardata_pwd);
        // In reset mode (1) the number is fixed: the field is disabled, its clear button is
        // removed, and no listener is attached, so the button stays hidden. Mode 0 and any other
        // value keep the field editable.
        int cmdId = getIntent().getIntExtra("KEY_CMD_ID", -1);
        switch (cmdId) {
            case 0://忘记密码
                setEditTextListener(txt_mobile_number, vcleardata_mobo);
                break;

            case 1://重置密码
                txt_mobile_number.setEnabled(false);
                vcleardata_mobo.setVisibility(View.GONE);
                break;

            default:
                setEditTextListener(txt_mobile_number, vcleardata_mobo);
                break;
        }

    }

    /**
     * Does nothing if either view is missing from the layout.
     */
    private void setEditTextListener(EditText editText, View view) {
        if (editText == null || view == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the raw text, not trimmed: typing two spaces gives length 2 and shows the
                // button, while the focus handler trims it to length 0 and would hide it.
                setClearData(s, view);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus recomputes visibility from the trimmed text, and losing focus
                // always hides the button, so only the focused field can show its clear button.
                if (hasFocus) {
                    EditText tv = (EditText) v;
                    setClearData(tv.getText().toString().trim(), view);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setClearData(CharSequence s, View view) {
        // Empty text means GONE and any other length means VISIBLE; s must not be null.
        if (s.length() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取验证码前先验证手机号码的有效性
     */
    private void sendSmsCheck() {
        /**
         * 1、网络不可用，不执行
         */
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }

        // Asks the server whether to send the SMS for the reset code type. The response's
        // statusCode picks one of three outcomes: the SMS was sent, an image code is required, or
        // the request is refused with a message.
        String mobNo = txt_mobile_number.getText().toString();
        String msg = Validator.checkMobileNo(mobNo);
        if (!"VALID DATA".equals(msg)) {
            CommonUtils.toast(getBaseContext(), msg);
            return;
        }
        CheckSendSMSReq checkSendSMSReq = new CheckSendSMSReq();
        CheckSendSMSReqBody checkSendSMSReqBody = new CheckSendSMSReqBody();
        checkSendSMSReqBody.mobNo = mobNo;
        // Adds three more application-ID and channel pairs after the two used in doGetVerfiyCode.
        // The chain stops at the first match, so its order is its priority, and validateCaptcha
        // repeats the same chain so both requests carry the same tag.
        if (CommonUtils.getApplicationID().equals("com.fenledor.jie") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei") ||
                CommonUtils.getApplicationID().equals("com.fenledor") && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo")) {
            checkSendSMSReqBody.smsTagId = "com.acl";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.huawei")) {//华为花呗
            checkSendSMSReqBody.smsTagId = "com.fenledor.daikuan";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.oppo")) {//oppo花呗
            checkSendSMSReqBody.smsTagId = "com.fenledor.huabei";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.sanjiekuan", "platf.flyme")) {//魅族贷款
            checkSendSMSReqBody.smsTagId = "com.fenledor.daikuan";
        } else {
            checkSendSMSReqBody.smsTagId = CommonUtils.getApplicationID();
        }
        // Marks the request with the reset-password code type.
        checkSendSMSReqBody.smsType = SmsVerifyCodeType.RESETPWD_VERIFYCODE.getType();
        checkSendSMSReq.setHeader(OkHttpUtils.buildReqHeader());
        checkSendSMSReq.body = checkSendSMSReqBody;

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        // The response object is turned into JSON text with toString and mapped with Gson; the
        // handling runs on the main thread because it touches views and dialogs.
        OkHttpUtils.doCheckSendSms(this, checkSendSMSReq, new Response.Listener() {
            @Override
            public void onResponse(final Object response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (isFinishing()) {
                            return;
                        }
                        ValidateCaptchaResp resp = OkHttpUtils.buildGson().fromJson(response.toString(),
                                ValidateCaptchaResp.class);
                        RespHeader header = resp.getHeader();
                        // There are two levels of status: the header code says whether the call
                        // itself succeeded, and the body statusCode says what happened to the SMS.
                        if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) {
                            ValidateCaptchaBody body = resp.body;

                            if (EasycashRspCode.SMS_SEND_SUCCESS.getCode().equals(body.statusCode)) {
                                doSmsCountDown();
                                CommonUtils.toast(getBaseContext(), body.statusMsg);
                                // A fresh body built from the response fields replaces any earlier
                                // one, so doResetPwd always uses the latest sent code.
                                mBody = new SmsVcRespBody();
                                mBody.setMobNo(body.mobNo);
                                mBody.setVerifyCode(body.verifyCode);
                                mBody.setSmsVcDate(body.smsVcDate);
                                mBody.setSmsVcId(body.smsVcId);
                            } else if (EasycashRspCode.IMAGE_CODE_REQUEST.getCode().equals(body.statusCode)) {
                                // The same number is carried into the captcha dialog so the image
                                // and validation requests both refer to it.
                                showCaptchaDialog(mobNo);
                            } else {
                                CommonUtils.toast(getBaseContext(), body.statusMsg);
                            }
                        } else {
                            CommonUtils.toast(getBaseContext(), resp.getHeader().getRespMsg());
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
     * 显示 图形验证码Dialog
     */
    private void showCaptchaDialog(final String mobNo) {
        // Tapping the image fetches a new captcha. Confirm takes the entered code from the clicked
        // view's tag, cast to String, and keeps the dialog open while it is empty; otherwise it
        // closes the dialog and validates.
        final ShowCaptchaDialog dialog = new ShowCaptchaDialog(this);

        dialog.setOnCaptchaImageClickListener(new View.OnClickListener() {
                                                  @Override
                                                  public void onClick(View v) {
                                                      getCaptchaImageView(v, mobNo);
                                                  }
                                              }

        );

        dialog.setOnConfirmClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 String imageCode = (String) v.getTag();
                                                 if (imageCode.length() == 0) {
                                                     CommonUtils.toast(getBaseContext(), "请输入图形验证码");
                                                     return;
                                                 }

                                                 dialog.dismiss();

                                                 validateCaptcha(imageCode, mobNo);
                                             }
                                         }

        );

        // The first image is requested before the dialog is shown, so it may arrive after the
        // dialog opens.
        getCaptchaImageView(dialog.getCaptcha_image(), mobNo);
        dialog.show();
    }

    /**
     * 获取图验证码
     *
     * @param view  显示验证码图片的ImageView
     * @param mobNo 电话号码
     */
    private void getCaptchaImageView(final View view, String mobNo) {
        // Builds the host plus "api/getImageCode" with uuid, mobNo and a t value from 0 to 99;
        // because t varies, a refresh usually gives the image loader a different URL.
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.encodedPath(ECHost.getHost());
        uriBuilder.appendEncodedPath("api/getImageCode");
        uriBuilder.appendQueryParameter("uuid", uuid.toString());
        uriBuilder.appendQueryParameter("mobNo", mobNo);
        uriBuilder.appendQueryParameter("t", "" + new Random().nextInt(100));

        Uri uri = uriBuilder.build();

        // A new loader is made on each call. On failure the view shows the refresh drawable, which
        // the user can tap to request again; on response it shows the loaded bitmap. Both branches
        // cast the view, so it must be an ImageView.
        OkHttpImageLoader imageLoader = new OkHttpImageLoader(this);
        imageLoader.getImageLoader().get(uri.toString(),
                new ImageLoader.ImageListener() {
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

    /**
     * 验证图形验证码
     *
     * @param imageCode 图形验证码
     * @param mobNo     手机号
     */
    private void validateCaptcha(String imageCode, String mobNo) {
        // Sends the typed image code with the uuid used to fetch the image and the same tag rules
        // as sendSmsCheck. SMS_SEND_SUCCESS stores mBody and starts the countdown as in
        // sendSmsCheck; any other status only shows its message, so the user has to tap the code
        // button again.
        ValidateCaptchaReq validateCaptchaReq = new ValidateCaptchaReq();
        ValidateCaptchaReqBody validateCaptchaBody = new ValidateCaptchaReqBody();
        validateCaptchaReq.setHeader(OkHttpUtils.buildReqHeader());
        validateCaptchaBody.mobNo = mobNo;
        if (CommonUtils.getApplicationID().equals("com.fenledor.jie")
                && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.huawei")
                || CommonUtils.getApplicationID().equals("com.fenledor")
                && CommonUtils.getFlavorChannel(getBaseContext()).equals("platf.oppo")) {
            validateCaptchaBody.smsTagId = "com.acl";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.huawei")) {//华为花呗
            validateCaptchaBody.smsTagId = "com.fenledor.daikuan";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.huabei", "platf.oppo")) {//oppo花呗
            validateCaptchaBody.smsTagId = "com.fenledor.huabei";
        } else if (CommonUtils.isPackageAndChannel("com.fenledor.sanjiekuan", "platf.flyme")) {//魅族贷款
            validateCaptchaBody.smsTagId = "com.fenledor.daikuan";
        } else {
            validateCaptchaBody.smsTagId = CommonUtils.getApplicationID();
        }
        validateCaptchaBody.uuid = this.uuid.toString();
        validateCaptchaBody.imageCode = imageCode;
        validateCaptchaReq.body = validateCaptchaBody;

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
                        ValidateCaptchaResp validateCaptchaResp = OkHttpUtils.buildGson().fromJson(response.toString(), ValidateCaptchaResp.class);
                        RespHeader header = validateCaptchaResp.getHeader();
                        if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) {
                            ValidateCaptchaBody body = validateCaptchaResp.body;

                            if (EasycashRspCode.SMS_SEND_SUCCESS.getCode().equals(body.statusCode)) {
                                doSmsCountDown();
                                CommonUtils.toast(getBaseContext(), body.statusMsg);
                                mBody = new SmsVcRespBody();
                                mBody.setMobNo(body.mobNo);
                                mBody.setVerifyCode(body.verifyCode);
                                mBody.setSmsVcDate(body.smsVcDate);
                                mBody.setSmsVcId(body.smsVcId);
                            } else {
                                CommonUtils.toast(getBaseContext(), body.statusMsg);
                            }
                        } else {
                            CommonUtils.toast(getBaseContext(), validateCaptchaResp.getHeader().getRespMsg());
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

}
