/*
 * Runs a phone-number and SMS-code login screen. The user requests a code, and a countdown timer
 * keeps the resend button disabled until it ends. A login is only submitted after a code request
 * has succeeded and the agreement box is checked. A successful login makes two requests in turn:
 * the SMS login stores the token, and the user-info request caches the profile, posts refresh
 * events and closes the page. Other buttons lead to the password-login page or to
 * LoginUtils.loginAuth behind an agreement dialog. The intent extras "type" and "status" change
 * how closing and navigating behave.
 */
package com.fenledor.activities.loginact;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.EasycashConstants;
import com.HomeActivity;
import com.FenleDorApplication;
import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.MobileRequest;
import com.base.dto.request.SmsLoginRequest;
import com.base.dto.request.UserInfoRequest;
import com.base.dto.response.LoginResponse;
import com.base.dto.response.SmsCodeResponse;
import com.base.dto.response.UserInfoResponse;
import com.selbenor.AgreementHintDialog;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.event.ShowTabEvent;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.SmsCountDownTimer;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.BuildConfig;
import com.fenledor.R;
import com.fenledor.act.SetPswActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.login.LoginPwdActivity;
import com.fenledor.adapter.TextWatcherAdapter;
import com.fenledor.utils.ButtonClickUtil;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.LoginUtils;
import com.fenledor.utils.Validator;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is the click listener for the get-code, login, auth-login and password-login
 * buttons, so every tap on them goes through onClick below.
 */
public class LoginSmsActivity extends BaseActivity {
    // start UI vars
    private static final String TAG = "LoginSmsActivity";
    private View vcode_dologin;    // btn "登陆"
    private View auth_dologin;    // 一键登陆
    private View vsms_voice;    // btn 语音验证码
    private TextView v_getcode;    // btn "获取验证码"
    private EditText vcode_mobiedit;    // et "手机号" field
    private EditText vcode_codeedit;    // et "验证码" field
    private View box_code_login_content;    // 短信登录内容区域
    private CheckBox vagreement_checker;   // 协议checkbox
    // end UI vars

    private boolean isGetCode; // indicates that a verification code has been requested successfully

    /**
     * Null means no countdown is running; onFinished sets it back to null so the next successful
     * code request can start a fresh timer.
     */
    SmsCountDownTimer smsCountDownTimer = null;   // 短信倒计时

    private String title;
    private String type;
    /**
     * Read from the "status" intent extra with default 0; the value 4 is passed on to the password
     * page and makes a finished login call finishToActivity with HomeActivity.
     */
    private int status;
    String username = "";
    String password = "";
    private UUID uuid;
    String[] permissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first; setContentView below then does all view binding, because
        // it is overridden to initialize the page right after the layout is inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sms);
        FontManager.resetFonts(this);
        // Registration is paired with unregister in onDestroy; without that pairing EventBus would
        // keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        cn.jiguang.verifysdk.api.JVerificationInterface.dismissLoginAuthActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsCountDownTimer != null) {
            // Stops any running countdown so it does not keep calling back into a destroyed page.
            smsCountDownTimer.doDestruct();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getSystemBarColor() {
        return super.getSystemBarColor();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Everything below needs the inflated layout, so it must follow super.setContentView.
        super.setContentView(layoutResID);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        status = getIntent().getIntExtra("status", 0);
        permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE
        };
        intHeadView();
        // initVerifyCodeLogin must run before getMsgFormCache, which writes into vcode_mobiedit,
        // and initAgreement must run before any login tap, because doVerifyCodeLogin reads
        // vagreement_checker.
        initVerifyCodeLogin();
        getMsgFormCache();
        initAgreement();
        uuid = UUID.randomUUID();
    }

    /**
     * 之前获取的验证码显示倒计时
     */
    private void doSmsCountDown() {
        // Guarding on null keeps a second successful request from starting a second timer while
        // one is still counting.
        if (smsCountDownTimer == null) {
            smsCountDownTimer = new SmsCountDownTimer();
            smsCountDownTimer.setOnSmsCountDownListener(new SmsCountDownTimer.OnSmsCountDownListener() {
                @Override
                public void onCountDown(final int remainSeconds) {
                    // The listener's callbacks are posted to the UI thread so that the views are
                    // updated on the main thread, whatever thread the timer calls from.
                    LoginSmsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For remainSeconds 42 the button reads "42秒后重新发送" in grey until
                            // onFinished restores the red "获取验证码" label.
                            v_getcode.setText(String.format("%d秒后重新发送", remainSeconds));
                            v_getcode.setTextColor(getResources().getColor(R.color.color_999999));
                        }
                    });
                }

                @Override
                public void onStarted() {
                    LoginSmsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            v_getcode.setEnabled(false);
                        }
                    });
                }

                @Override
                public void onFinished() {
                    // The field is cleared before the UI update is posted, so a new request can
                    // build a new timer once this one ends.
                    smsCountDownTimer = null;
                    LoginSmsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            v_getcode.setEnabled(true);
                            v_getcode.setText("获取验证码");
                            v_getcode.setTextColor(getResources().getColor(R.color.color_FE3B41));
                        }
                    });
                }
            });

            // Starts in the resumed state; onPause and onResume toggle this flag while the timer
            // runs.
            smsCountDownTimer.setMainPageResumed(true);
            smsCountDownTimer.start();
        }
    }

    /**
     * 点击事件分发
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Click ids not listed here fall through with no action beyond super.onClick.
        switch (view.getId()) {
            case R.id.v_getcode:
                sendSmsCheck();
                break;
            case R.id.vcode_dologin:
                doVerifyCodeLogin(view);
                break;
            case R.id.auth_dologin:
                requestPer();
                break;
            case R.id.psw_login:
                if (status == 4) {
                    // Passes status 4 on so the password page keeps the same return behavior; this
                    // page then finishes because the user switched login methods.
                    startActivity(new Intent(this, LoginPwdActivity.class).putExtra("status", 4));
                } else {
                    startActivity(new Intent(this, LoginPwdActivity.class));
                }
                finish();
                break;
        }
    }

    /**
     * 获取短信之前的合法性检查
     */
    private void sendSmsCheck() {
        // Each check returns early with a toast, so the request is only sent for a connected
        // device and a number that Validator accepts.
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }

        final String mobile = vcode_mobiedit.getText().toString();
        String check_result = Validator.checkMobileNo(mobile);
        // Validator returns the literal "VALID DATA" on success and otherwise a message that is
        // shown to the user as is.
        if (!"VALID DATA".equals(check_result)) {
            CommonUtils.toast(getBaseContext(), check_result);
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(this, "短信发送中...");
        loadingDialog.show();

        MobileRequest mobileRequest = new MobileRequest();
        mobileRequest.mobile = mobile;
        OkHttpUtil.getLoginCode(this, mobileRequest, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                // Responses arriving after the page started finishing are dropped without touching
                // any views.
                if (isFinishing()) {
                    return;
                }

                // hide loading
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            //开启倒计时
                            doSmsCountDown();
                            isGetCode = true;
                            // Debug builds copy the code returned in the response into the code
                            // field, so testing needs no real SMS.
                            if (BuildConfig.IS_DEBUG_MODE) {
                                SmsCodeResponse smsCodeResponse = dto.getSuccessData(SmsCodeResponse.class);
                                vcode_codeedit.setText(smsCodeResponse.code);
                            }
                        } else {
                            CommonUtils.toast(LoginSmsActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 短信登陆
     *
     * @param view
     */
    private void doVerifyCodeLogin(View view) {
        // 协议合法性
        if (!vagreement_checker.isChecked()) {
            CommonUtils.toast(this, "请同意相关协议");
            return;
        }

        // 网络合法性
        if (!CommonUtils.isNetworkAvailable(this)) {
            CommonUtils.toast(this, getString(R.string.txt_network_unavailable));
            return;
        }

        // 手机号合法性
        final String username = vcode_mobiedit.getText().toString();
        String check_result = Validator.checkMobileNo(username);
        if (!"VALID DATA".equals(check_result)) {
            CommonUtils.toast(this, check_result);
            return;
        }

        // A well-formed code is still rejected until a code request for this page has succeeded.
        if (!isGetCode) {
            CommonUtils.toast(getBaseContext(), "请先获取验证码");
            return;
        }

        // 验证码合法性
        String code = vcode_codeedit.getText().toString();
        check_result = Validator.checkVerifyCode(code);
        if (!"VALID DATA".equals(check_result)) {
            CommonUtils.toast(getBaseContext(), check_result);
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(this, "登录中...");
        // This dialog stays up through both requests; it is passed to getUnserInfo on success and
        // dismissed here only if the SMS login fails.
        loadingDialog.show();
        SmsLoginRequest smsLoginRequest = new SmsLoginRequest();
        smsLoginRequest.smsCode = code;
        // The request reads the field again, while the cached and saved mobile number uses the
        // value captured at validation time.
        smsLoginRequest.mobile = vcode_mobiedit.getText().toString();
        OkHttpUtil.smsLogin(LoginSmsActivity.this, smsLoginRequest, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                if (isFinishing()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            LoginResponse responseDto = dto.getSuccessData(LoginResponse.class);
                            // The token is stored in CacheManager and through DBPreferences before
                            // the user-info request, since that second request follows the login.
                            CacheManager.me().setToken(responseDto.token);
                            CacheManager.me().setLoginResponse(responseDto);
                            DBPreferences.writeString(LoginSmsActivity.this, responseDto.token, "token");
                            CacheManager.me().setMobNo(username);
                            //登录成功存储mob号
                            DBPreferences.writeLoginMobno(FenleDorApplication.Context, username);
                            getUnserInfo(loadingDialog);
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            CommonUtils.toast(LoginSmsActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUnserInfo(final LoadingDialog loadingDialog) {
        // This is the second step of the login chain. If it fails, the dialog is dismissed and the
        // server's message is shown; the page stays open while already holding a token.
        OkHttpUtil.getUnserInfo(this, new UserInfoRequest(), new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                // Like the other callbacks, a response that arrives while the page is finishing is
                // ignored; otherwise the shared loading dialog is dismissed whatever the result.
                if (isFinishing()) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the profile is cached, its custRsp.ab value is saved under
                        // "show_a_or_b", two refresh events are posted, and the page closes.
                        if (isSuccess) {
                            UserInfoResponse userInfo = dto.getSuccessData(UserInfoResponse.class);
                            CacheManager.me().setUserInfoResponse(userInfo);
                            //AB权限页面
                            DBPreferences.writeString(LoginSmsActivity.this, userInfo.custRsp.ab, "show_a_or_b");
                            // This activity is also subscribed to RefreshHomeEvent, so it receives
                            // the event it posts here on the main thread, where its handler does
                            // nothing.
                            EventBus.getDefault().post(new RefreshLoginStatusEvent(1));
                            EventBus.getDefault().post(new RefreshHomeEvent(1));
                            // When the login response marks the account as new, SetPswActivity is
                            // started before this page finishes, so the user lands on that page.
                            if (CacheManager.me().getLoginResponse() != null) {
                                if (CacheManager.me().getLoginResponse().isNew) {
                                    LoginSmsActivity.this.startActivity(new Intent(LoginSmsActivity.this, SetPswActivity.class));
                                }
                            }
                            // For status 4, ActivityController.finishToActivity is called with
                            // HomeActivity before this page finishes.
                            if (status == 4) {
                                ActivityController.getInst().finishToActivity(HomeActivity.class, false);
                            }
                            finish();
                        } else {
                            CommonUtils.toast(LoginSmsActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * 从本地缓存中读取登录手机号
     */
    private void getMsgFormCache() {
        DBPreferences.readLoginPwd(this);
        String mobile = DBPreferences.readLoginMobo(this);
        // Prefill happens only for a non-empty saved number and an empty field, so a number the
        // user typed stays when the page resumes. The cursor is placed at the end so typing
        // continues after the number.
        if (mobile != null && mobile.length() != 0 && vcode_mobiedit.length() == 0) {
            vcode_mobiedit.setText(mobile);
            vcode_mobiedit.setSelection(mobile.length());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A "TabB" caller gets a ShowTabEvent(1) and a click-tab reset to 0 before the page
            // closes, the same as the header back button in refreshHeaderUI.
            if (!TextUtils.isEmpty(type) && type.equals("TabB")) {
                EventBus.getDefault().post(new ShowTabEvent(1));
                CacheManager.me().setClickTab(0);
            }
            finish();
            // Returning true marks the back key as consumed, so the page closes only through the
            // finish call above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 如果登陆 则关闭当前页
        if (!CacheManager.me().isNotLogin()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells a running countdown that the page is visible again, the counterpart of onPause
        // below.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.setMainPageResumed(true);
        }
        // Runs the prefill again on each resume; it only writes when the field is empty, so typed
        // text stays.
        getMsgFormCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the page as not visible while the countdown keeps running.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.setMainPageResumed(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 初始化短信登录相关
     */
    private void initVerifyCodeLogin() {
        vsms_voice = findViewById(R.id.vsms_voice);
        box_code_login_content = findViewById(R.id.box_code_login_content);
        vcode_mobiedit = (EditText) findViewById(R.id.vcode_mobiedit);
        vcode_codeedit = (EditText) findViewById(R.id.vcode_codeedit);
        v_getcode = (TextView) findViewById(R.id.v_getcode);
        View vcleardata_code = findViewById(R.id.vcleardata_code);
        vcode_dologin = findViewById(R.id.vcode_dologin);
        auth_dologin = findViewById(R.id.auth_dologin);

        v_getcode.setOnClickListener(this);
        vcode_dologin.setOnClickListener(this);
        auth_dologin.setOnClickListener(this);
        findViewById(R.id.psw_login).setOnClickListener(this);
        // Links the phone field to its clear button, which is shown or hidden as text is typed and
        // as focus changes.
        setEditTextListener(vcode_mobiedit, vcleardata_code);

        vcleardata_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher from setEditTextListener, which then hides
                // this clear button.
                vcode_mobiedit.setText("");
            }
        });
        vcode_codeedit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
            }
        });
    }

    /**
     * 初始化协议相关
     */
    private void initAgreement() {
        vagreement_checker = (CheckBox) findViewById(R.id.vagreement_checker);
        // Both agreement links open WebViewActivity with a title, the page address from
        // EasycashConstants and a "status" extra of false; only the title and address differ.
        findViewById(R.id.vagreement_register).setOnClickListener(new View.OnClickListener() {
                                                                      @Override
                                                                      public void onClick(View v) {
                                                                          Intent intent = new Intent(LoginSmsActivity.this, WebViewActivity.class);
                                                                          intent.putExtra("title", "服务协议");
                                                                          // The address is built from this activity's context
                                                                          // when the link is tapped, not when the page is
                                                                          // created.
                                                                          intent.putExtra("data", EasycashConstants.getAgreementRegisterH5(LoginSmsActivity.this));
                                                                          intent.putExtra("status", false);
                                                                          startActivity(intent);
                                                                      }
                                                                  }
        );
        findViewById(R.id.vagreement_private).setOnClickListener(new View.OnClickListener() {
                                                                     @Override
                                                                     public void onClick(View v) {
                                                                         Intent intent = new Intent(LoginSmsActivity.this, WebViewActivity.class);
                                                                         intent.putExtra("title", "隐私政策");
                                                                         intent.putExtra("data", EasycashConstants.getAgreementPrivatePolicyH5(LoginSmsActivity.this));
                                                                         intent.putExtra("status", false);
                                                                         startActivity(intent);
                                                                     }
                                                                 }
        );
    }

    /**
     * 初始化标题栏
     */
    private void intHeadView() {
        refreshHeaderUI();
    }

    /**
     * 刷新头部
     */
    private void refreshHeaderUI() {
        // Gives the header back button the same behavior as the hardware back key in onKeyDown: a
        // "TabB" caller gets the tab event and the click-tab reset, then the page closes.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("TabB")) {
                        EventBus.getDefault().post(new ShowTabEvent(1));
                        CacheManager.me().setClickTab(0);
                    }
                }
                finish();
            }
        });
    }

    private void setEditTextListener(final EditText editText, final View vclose) {
        // Both views are required; with either one null no listeners are attached and the clear
        // button never changes.
        if (editText == null || vclose == null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the clear button on every edit using the untrimmed text, so a single
                // space shows it.
                setClearData(s, vclose);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //容错机制，如果输入框而值还在，vclose不显示的情况
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On focus the text is trimmed first, so a field holding only spaces, like "
                    // ", has length 0 and the clear button stays hidden.
                    setClearData(((EditText) v).getText().toString().trim(), vclose);
                } else {
                    // Losing focus always hides the clear button, even when the field still has
                    // text.
                    vclose.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * @param s      shuru文本
     * @param vclose 清除按钮
     */
    private void setClearData(CharSequence s, View vclose) {
        // s must not be null; an empty sequence hides the button and any other length shows it.
        if (s.length() == 0) {
            vclose.setVisibility(View.GONE);
        } else {
            vclose.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(RefreshHomeEvent event) {
    }

    public void requestPer() {
        // Taps that come too close together are dropped so the auth flow is not started twice.
        if (ButtonClickUtil.isFastDoubleClick()) {
            return;
        }
        // Until the agreement has been accepted once, a dialog asks for it first; confirming saves
        // the acceptance and calls loginAuth with 1, and later taps go straight to loginAuth with
        // 2.
        if (!DBPreferences.isAgreementOkay(this)) {
            final AgreementHintDialog dialog = new AgreementHintDialog(this);
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DBPreferences.writeAgreementOkay(LoginSmsActivity.this);
                    LoginUtils.loginAuth(LoginSmsActivity.this, 1);
                }
            });
            dialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only closes the dialog; nothing is saved, so the next tap shows it
                    // again.
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            LoginUtils.loginAuth(LoginSmsActivity.this, 2);
        }
    }
}
