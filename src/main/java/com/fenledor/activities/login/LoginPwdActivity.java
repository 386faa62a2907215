/*
 * The password login screen. It checks the agreement box, network, phone number and password, then
 * sends the phone number and an MD5 digest of the password to the login service. It caches the
 * returned token and fetches user info before closing itself. View setup runs in the
 * setContentView override rather than onCreate, and onCreate then registers with EventBus, which
 * onDestroy undoes. The status extra is read once at layout time. A value of 4 is forwarded to the
 * forgot-password and SMS screens and, after login, unwinds the stack to HomeActivity. The saved
 * phone number and decrypted saved password are refilled into the fields at layout time and on
 * every resume.
 */
package com.fenledor.activities.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.EasycashConstants;
import com.HomeActivity;
import com.FenleDorApplication;
import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.PswLoginRequest;
import com.base.dto.request.UserInfoRequest;
import com.base.dto.response.LoginResponse;
import com.base.dto.response.UserInfoResponse;
import com.bean.response.respbody.SmsVcRespBody;
import com.bean.response.respbody.VerifyCodeRespBody;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.SmsCountDownTimer;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.loginact.ForgetPswActivity;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.fenledor.adapter.TextWatcherAdapter;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.LoginUtils;
import com.fenledor.utils.Validator;
import com.utils.MD5Util;
import com.utils.PswUtil;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录密码页面
 */
public class LoginPwdActivity extends BaseActivity {
    /**
     * Shown or hidden by toggleLoginContent depending on isPwdLoginSelect.
     */
    private View box_pwd_login_content;
    private EditText vpwd_mobiedit, vpwd_pwdedit;
    private View vtxt_pwd_forgot;
    private View vpwd_dologin, vcleardata_pwd;
    private TextView auth_dologin;
    private LinearLayout ll_show_psw;
    private CheckBox vagreement_checker;
    private ImageView iv_show_psw;

    SmsVcRespBody mBody = null;

    /**
     * True while the password is displayed as plain text; it is only flipped when the password
     * field has text.
     */
    private boolean isShowPsw;
    /**
     * When present, the timer gets resume and pause state from the lifecycle methods and is
     * destroyed in onDestroy.
     */
    SmsCountDownTimer smsCountDownTimer = null;
    /**
     * username and password keep the values from the latest login attempt, so the success callback
     * can save them.
     */
    String username = "";
    String password = "";
    /**
     * Decides whether the encrypted password is saved after a successful login and whether the
     * login box is shown; the code here leaves it true.
     */
    private boolean isPwdLoginSelect = true;
    /**
     * Intent extra "status", 0 when absent; 4 changes navigation in several places.
     */
    private int status;
    private ProgressDialog dialog = null;
    private UUID uuid;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The base class handles the click first, then the id selects the action; unknown ids do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.vpwd_dologin: {
                // No verify-code body is passed, so the credentials come from the edit fields.
                doPwdLogin(false, null);
                break;
            }
            case R.id.vtxt_pwd_forgot: {
                doForgetPwd();
                break;
            }
            case R.id.auth_dologin: {
                // 一键登录
                LoginUtils.loginAuth(this, 2);
                break;
            }
            case R.id.ll_show_psw:
                // With an empty password field the toggle does nothing: the icon and input type
                // stay as they were.
                if (!TextUtils.isEmpty(vpwd_pwdedit.getText().toString())) {
                    if (isShowPsw) {
                        isShowPsw = false;
                        iv_show_psw.setBackground(getResources().getDrawable(R.drawable.icon_eye_close));
                        // Hiding needs TYPE_CLASS_TEXT combined with the password variation;
                        // showing sets only the visible-password variation.
                        vpwd_pwdedit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        isShowPsw = true;
                        iv_show_psw.setBackground(getResources().getDrawable(R.drawable.icon_eye_open));
                        vpwd_pwdedit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                }
                break;
            default: {
                break;
            }
        }
    }

    /**
     * Opens the forgot-password screen with command id 0 and the forgot title, and passes status 4
     * through when it is set. It then finishes this screen, so pressing back from there does not
     * return here.
     */
    private void doForgetPwd() {
        Intent intent = new Intent(getBaseContext(), ForgetPswActivity.class);
        intent.putExtra("KEY_CMD_ID", 0);
        intent.putExtra("KEY_TITLE", getString(R.string.txt_pwd_forgot));
        if (status == 4) {
            intent.putExtra("status", 4);
        }
        startActivity(intent);
        LoginPwdActivity.this.finish();
    }

    /**
     * The checks run in order: agreement box, network, credentials, letter-case rule. The first
     * one that fails shows a toast and stops. With verifyCodeRespBody null, the credentials are
     * read from the fields and both Validator checks must return exactly "VALID DATA", otherwise
     * the returned text is shown. With a body, they are taken from it and Validator is not called.
     */
    private void doPwdLogin(boolean withOldToken, final VerifyCodeRespBody verifyCodeRespBody) {

        if (!vagreement_checker.isChecked()) {
            CommonUtils.toast(this, "请同意相关协议");
            return;
        }

        if (!CommonUtils.isNetworkAvailable(LoginPwdActivity.this)) {
            CommonUtils.toast(LoginPwdActivity.this, getString(R.string.txt_network_unavailable));
            return;
        }
        if (verifyCodeRespBody == null) {
            username = vpwd_mobiedit.getText().toString();
            password = vpwd_pwdedit.getText().toString();

            String strChecked = Validator.checkMobileNo(username);

            if (!"VALID DATA".equals(strChecked)) {
                CommonUtils.toast(this, strChecked);
                return;
            }
            strChecked = Validator.checkPwd(password);
            if (!"VALID DATA".equals(strChecked)) {
                CommonUtils.toast(this, strChecked);
                return;
            }
        } else {
            username = verifyCodeRespBody.mobileNo;
            password = verifyCodeRespBody.password;
        }
        // PswUtil.regexPsw must accept the password field text; the toast says upper and lower
        // case letters are both required.
        if (!PswUtil.regexPsw(vpwd_pwdedit.getText().toString())) {
            Toast.makeText(this, "密码必须同时包含大小写字母", Toast.LENGTH_SHORT).show();
            return;
        }

        PswLoginRequest request = new PswLoginRequest();
        request.mobile = vpwd_mobiedit.getText().toString();
        // The request carries an MD5 digest of the password field text rather than the text
        // itself.
        request.pwdMd5 = MD5Util.md5(vpwd_pwdedit.getText().toString());
        // The loading dialog stays open through the user-info request that follows; it is closed
        // there, or here on failure.
        final LoadingDialog loadingDialog = new LoadingDialog(this,"登录中...");
        loadingDialog.show();
        OkHttpUtil.pswLogin(this, request, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                // The result is handled in a Runnable passed to runOnUiThread, so the views and
                // toasts are touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            LoginResponse response = dto.getSuccessData(LoginResponse.class);
                            // The token is cached in memory and written to preferences under
                            // "token" before the user-info request starts.
                            CacheManager.me().setToken(response.token);
                            CacheManager.me().setLoginResponse(response);
                            DBPreferences.writeString(LoginPwdActivity.this, response.token, "token");
                            getUnserInfo(loadingDialog);
                            // These writes happen after getUnserInfo has been started. The
                            // password is stored encrypted, or cleared when isPwdLoginSelect is
                            // false, in which case the next getMsgFormCache leaves the field
                            // alone.
                            CacheManager.me().setMobNo(  username );
                            DBPreferences.writeLoginMobno(FenleDorApplication.Context, username);
                            if (isPwdLoginSelect) {
                                DBPreferences.writeLoginPwd(FenleDorApplication.Context, CommonUtils.encrypt(password));
                            } else {
                                DBPreferences.writeLoginPwd(FenleDorApplication.Context, "");
                            }
                        } else {
                            // On failure the dialog is closed and the server's message is shown;
                            // the screen stays open for another try.
                            if (loadingDialog != null){
                                loadingDialog.dismiss();
                            }
                            CommonUtils.toast(LoginPwdActivity.this, dto.getReturnMsg());
                        }
                    }
                });

            }
        });
    }



    /**
     * Second step of login. It fetches user info and closes the loading dialog whatever the
     * outcome. On success it caches the info, stores custRsp.ab under "show_a_or_b", posts
     * login-status and home refresh events, then closes. On failure the screen stays open and no
     * message is shown.
     */
    private void getUnserInfo(final LoadingDialog loadingDialog) {
        OkHttpUtil.getUnserInfo(this, new UserInfoRequest(), new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                // Once the activity is finishing, the callback returns without doing anything.
                if (isFinishing()){
                    return;
                }
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess){
                            UserInfoResponse userInfoResponse = dto.getSuccessData(UserInfoResponse.class);
                            CacheManager.me().setUserInfoResponse(userInfoResponse);
                            DBPreferences.writeString(LoginPwdActivity.this,userInfoResponse.custRsp.ab,"show_a_or_b");
                            EventBus.getDefault().post(new RefreshLoginStatusEvent(1));
                            EventBus.getDefault().post(new RefreshHomeEvent(1));
                            // With status 4 the stack is first unwound to HomeActivity; finish
                            // then closes this screen in either case.
                            if (status == 4) {
                                ActivityController.getInst().finishToActivity(HomeActivity.class, false);
                            }
                            finish();
                        }
                    }
                });

            }
        });
    }

    /**
     * Fills in the saved password first, then the phone number, placing the cursor at the end of
     * each. A null or empty saved value leaves that field untouched. Because onResume also calls
     * this, text typed before leaving the screen is replaced by the saved values on return.
     */
    private void getMsgFormCache() {
        String readLoginPwd = CommonUtils.decrypt(DBPreferences.readLoginPwd(this));
        if (readLoginPwd != null && readLoginPwd.length() != 0) {
            vpwd_pwdedit.setText(readLoginPwd);
            vpwd_pwdedit.setSelection(readLoginPwd.length());
        }

        String readLoginMobo = DBPreferences.readLoginMobo(LoginPwdActivity.this);
        if (readLoginMobo != null && readLoginMobo.length() != 0) {
            vpwd_mobiedit.setText(readLoginMobo);
            vpwd_mobiedit.setSelection(readLoginMobo.length());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The layout is set, and so the overridden setContentView has wired all views, before
     * registering with EventBus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v3);
        FontManager.resetFonts(this);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(RefreshHomeEvent event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the timer if there is one and unregisters, matching the register in onCreate.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.doDestruct();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the timer the page is no longer in front.
        if (null != smsCountDownTimer)
            smsCountDownTimer.setMainPageResumed(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != smsCountDownTimer)
            smsCountDownTimer.setMainPageResumed(true);

        // Refills the fields from saved values each time the screen comes back.
        getMsgFormCache();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The order matters. status is read before the click handlers that use it, initPwdLogin finds
     * the edit fields before getMsgFormCache fills them, and initAgreement assigns the checkbox
     * that doPwdLogin reads.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.status = getIntent().getIntExtra("status", 0);
        intHeadView();
        initPwdLogin();
        toggleLoginContent(isPwdLoginSelect);
        getMsgFormCache();
        initAgreement();
        uuid = UUID.randomUUID();
    }

    /**
     * The back area only finishes the screen; refreshHeaderUI then wires the switch to SMS login.
     */
    private void intHeadView() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshHeaderUI();
    }

    private void refreshHeaderUI() {
        // Finishes this screen and opens SMS login, passing status 4 through when it is set, so
        // the two screens replace each other rather than stacking.
        findViewById(R.id.code_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (status == 4) {
                    startActivity(new Intent(getBaseContext(), LoginSmsActivity.class).putExtra("status", 4));
                } else {
                    startActivity(new Intent(getBaseContext(), LoginSmsActivity.class));
                }
            }
        });
    }

    /**
     * Looks up the agreement checkbox. The two links each open WebViewActivity with a title, the
     * page from EasycashConstants and a "status" of false.
     */
    private void initAgreement() {
        vagreement_checker = (CheckBox) findViewById(R.id.vagreement_checker);
        View vagreement_register = findViewById(R.id.vagreement_register);
        vagreement_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPwdActivity.this, WebViewActivity.class);
                intent.putExtra("title","服务协议");
                intent.putExtra("data", EasycashConstants.getAgreementRegisterH5(LoginPwdActivity.this));
                intent.putExtra("status", false);
                startActivity(intent);
            }
        });

        View vagreement_private = findViewById(R.id.vagreement_private);
        vagreement_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPwdActivity.this, WebViewActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("data", EasycashConstants.getAgreementPrivatePolicyH5(LoginPwdActivity.this));
                intent.putExtra("status", false);
                startActivity(intent);
            }
        });

        View vagreement_authlogin = findViewById(R.id.vagreement_authlogin);
        vagreement_authlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Finds the views and sends the forgot, login, one-click and show-password clicks to onClick.
     * The clear button empties both fields. Only the phone field controls the clear button's
     * visibility.
     */
    private void initPwdLogin() {
        box_pwd_login_content = findViewById(R.id.box_pwd_login_content);
        vpwd_mobiedit = (EditText) findViewById(R.id.vpwd_mobiedit);
        vpwd_pwdedit = (EditText) findViewById(R.id.vpwd_pwdedit);
        vtxt_pwd_forgot = findViewById(R.id.vtxt_pwd_forgot);
        vpwd_dologin = findViewById(R.id.vpwd_dologin);
        vcleardata_pwd = findViewById(R.id.vcleardata_pwd);
        auth_dologin = findViewById(R.id.auth_dologin);
        ll_show_psw = findViewById(R.id.ll_show_psw);
        iv_show_psw = findViewById(R.id.iv_show_psw);
        vtxt_pwd_forgot.setOnClickListener(this);
        vpwd_dologin.setOnClickListener(this);
        auth_dologin.setOnClickListener(this);
        ll_show_psw.setOnClickListener(this);
        //清除按钮
        vcleardata_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpwd_mobiedit.setText("");
                vpwd_pwdedit.setText("");
            }
        });
        setEditTextListener(vpwd_mobiedit, vcleardata_pwd);
        vpwd_pwdedit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable arg0) {
                super.afterTextChanged(arg0);
            }
        });

    }

    //清除按钮的显示与隐藏
    private void setClearData(CharSequence s, View clear) {
        // With an empty string the button is hidden; with "138" it is shown.
        if (s.length() == 0) {
            clear.setVisibility(View.GONE);
        } else {
            clear.setVisibility(View.VISIBLE);
        }
    }

    //文本设置监听方法
    private void setEditTextListener(final EditText binderNumEt, final View clear) {
        // If either view is null, no listener is attached. On a text change the raw text is used,
        // so "  " shows the button. On gaining focus the text is trimmed first, so "  " hides it.
        // Losing focus always hides it.
        if (binderNumEt != null && clear != null) {
            binderNumEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setClearData(s, clear);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            binderNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean onFocus) {
                    if (onFocus) {
                        setClearData(((EditText) view).getText().toString().trim(), clear);
                    } else {
                        clear.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    //进行前台显示设置
    private void toggleLoginContent(boolean isPwdLoginOrSms) {
        // Skipped when the box was not found in the layout.
        if (box_pwd_login_content != null) {
            box_pwd_login_content.setVisibility(isPwdLoginOrSms ? View.VISIBLE : View.GONE);
        }
    }
}
