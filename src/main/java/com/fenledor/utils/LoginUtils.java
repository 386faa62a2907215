/*
 * Runs one-tap number login through the JVerification SDK, then completes the app's own sign-in
 * with the token it returns. loginAuth stores the calling activity and type in static fields,
 * which the UI-config builders, click listeners and network callbacks all read later. If mobile
 * data is off or the SDK reports one-tap login unavailable, it opens the fallback login screen
 * instead. A successful SDK result is exchanged for a session through authLogin, then getUnserInfo
 * loads the profile, posts refresh events and returns to HomeActivity.
 */
package com.fenledor.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.Constants;
import com.EasycashConstants;
import com.HomeActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.AuthLoginRequest;
import com.base.dto.request.UserInfoRequest;
import com.base.dto.response.LoginResponse;
import com.base.dto.response.UserInfoResponse;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.event.ShowTabEvent;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.act.SetPswActivity;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.login.LoginPwdActivity;
import com.fenledor.activities.loginact.LoginSmsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {
    private static final String TAG = "LoginUtils";

    /**
     * Each loginAuth call overwrites this. Listeners read it when they run, not when they are
     * built, so they use whichever activity was stored last.
     */
    private static Activity activity;

    /**
     * When 4, the intents built in loginAuth and by the portrait bottom links carry the extra
     * status=4, and getUnserInfo finishes the calling activity after a successful login.
     */
    private static int type;
    /**
     * Rounds by adding 0.5 before truncating: 15dp at density 2.5 gives (int)(37.5 + 0.5) = 38. If
     * the density can't be read, for example from a null context, the dp value is returned
     * unchanged as pixels.
     */
    private static int dp2Pix(Context context, float dpValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Landscape screen: hidden status bar, hidden privacy checkbox, a top-right link to the other
     * login screen, and a custom title bar. It reads the static activity, so loginAuth must have
     * set it first.
     */
    private static JVerifyUIConfig getFullScreenLandscapeConfig() {
        JVerifyUIConfig.Builder uiConfig = new JVerifyUIConfig.Builder();
        uiConfig.setStatusBarHidden(true);
        uiConfig.setSloganTextColor(0xffd0d0d9);
        uiConfig.setSloganOffsetY(145);
        uiConfig.setLogoOffsetY(20);
        uiConfig.setNumFieldOffsetY(110);
        uiConfig.setPrivacyState(false);
        uiConfig.setLogoImgPath("auth_logo");
        uiConfig.setNavTransparent(true);
        uiConfig.setNavReturnImgPath("jverification_demo_btn_back");
        uiConfig.setCheckedImgPath("jverification_demo_cb_chosen");
        uiConfig.setUncheckedImgPath("jverification_demo_cb_unchosen");
        uiConfig.setNumberColor(0xff222328);
        uiConfig.setLogBtnTextColor(0xffffffff);
        uiConfig.setLogBtnText("本机号码一键登录");
        uiConfig.setLogBtnOffsetY(175);
        uiConfig.setLogBtnWidth(300);
        uiConfig.setLogBtnHeight(45);
        uiConfig.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        uiConfig.setPrivacyText("登录即同意《", "");

        uiConfig.setPrivacyCheckboxHidden(true);
        uiConfig.setPrivacyTextCenterGravity(true);
        uiConfig.setPrivacyTextSize(12);
        uiConfig.setPrivacyOffsetY(18);

        uiConfig.setAppPrivacyColor(0xff333333, 0xff2286f3);
            // Single privacy entry whose URL is the registration agreement page for the current
            // activity.
            String agreement = EasycashConstants.getAgreementRegisterH5(activity);
            PrivacyBean privacyItem = new PrivacyBean("注册协议", agreement, "》《", "》");
            List<PrivacyBean> privacyItems = new ArrayList<>();
            privacyItems.add(privacyItem);
            uiConfig.setPrivacyNameAndUrlBeanList(privacyItems);

        // Pins the link to the top-right corner with 15dp top and right margins, converted for the
        // density by dp2Pix.
        RelativeLayout.LayoutParams lpRegister = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpRegister.setMargins(0, dp2Pix(activity, 15), dp2Pix(activity, 15), 0);
        lpRegister.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lpRegister.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        TextView textView = new TextView(activity);
        textView.setText("其他手机号登录");
        textView.setLayoutParams(lpRegister);
        uiConfig.addNavControlView(textView, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(final Context context, View view) {

                // Dismisses the auth page, then opens the login screen from the callback's
                // context; unlike the portrait links, no status extra is added even when type is
                // 4.
                JVerificationInterface.dismissLoginAuthActivity();
                context.startActivity(
                        new Intent(context,CommonUtils.getClassLoginActivity()));
            }
        });

        // Here the back area of the title bar only dismisses the auth page, with no further
        // navigation.
        View rootView = LayoutInflater
                .from(activity.getApplicationContext())
                .inflate(R.layout.jverification_demo_dialog_login_title, null, false);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_back);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                      JVerificationInterface.dismissLoginAuthActivity();
            }
        });
        // The SDK callback is empty; clicks on the back area are handled by the ll_back listener
        // set above.
        uiConfig.addNavControlView(rootView, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

            }
        });
        return uiConfig.build();
    }
    /**
     * Portrait screen: privacy checkbox shown with a hint toast, SMS and password links at the
     * bottom, and a back area that returns to HomeActivity.
     */
    private static JVerifyUIConfig getFullScreenPortraitConfig() {
        JVerifyUIConfig.Builder uiConfig = new JVerifyUIConfig.Builder();

        uiConfig.setSloganTextColor(0xffd0d0d9);
        uiConfig.setLogoOffsetY(100);
        uiConfig.setNumFieldOffsetY(190);
        uiConfig.setPrivacyState(false);
        uiConfig.setLogoImgPath("auth_logo");
        uiConfig.setNavTransparent(true);
        uiConfig.setNavReturnImgPath("jverification_demo_btn_back");
        uiConfig.setCheckedImgPath(null);
        uiConfig.setNumberColor(0xff222328);
        uiConfig.setLogBtnImgPath("bg_rect_23_fe3b41");
        uiConfig.setLogBtnTextColor(0xffffffff);
        uiConfig.setLogBtnText("本机号码一键登录");
        uiConfig.setLogBtnOffsetY(370);
        uiConfig.setLogBtnWidth(300);
        uiConfig.setLogBtnHeight(dp2Pix(activity, 16));
        uiConfig.setAppPrivacyColor(0xffbbbcc5, 0xff8998ff);
        uiConfig.setPrivacyCheckboxSize(20);
        uiConfig.setPrivacyText("我已阅读并同意《", "");

        uiConfig.setPrivacyCheckboxHidden(false);
        uiConfig.setPrivacyTextCenterGravity(true);
        uiConfig.setPrivacyCheckboxInCenter(true);
        uiConfig.setPrivacyTextSize(13);
        uiConfig.setPrivacyOffsetY(380);

        // The hint toast tells the user to tick the agreement above before tapping one-tap login.
        uiConfig.enableHintToast(true, Toast.makeText(activity, "请勾选上方协议，再点击一键登录", Toast.LENGTH_SHORT));

        String agreement = EasycashConstants.getAgreementRegisterH5(activity);
        PrivacyBean privacyItem = new PrivacyBean("注册协议", agreement, "》《", "》");
            List<PrivacyBean> privacyItems = new ArrayList<>();
            privacyItems.add(privacyItem);
            uiConfig.setPrivacyNameAndUrlBeanList(privacyItems);

        RelativeLayout.LayoutParams lpBottom = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is in dp, so the bottom links sit at the same place at every density
        // (433dp is 1300px at density 3).
        lpBottom.setMargins(0, dp2Pix(activity, 433), 0, 0);
        lpBottom.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        lpBottom.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // Bottom bar with SMS-code login (code_login) and password login (psw_dologin). Each link
        // dismisses the auth page first and adds status=4 only when type is 4.
        View bottom = LayoutInflater
                .from(activity.getApplicationContext())
                .inflate(R.layout.jverification_login_bottom, null, false);
        TextView mTvBottomRegi = bottom.findViewById(R.id.code_login);
        TextView mTvPswReg =bottom.findViewById(R.id.psw_dologin);
        bottom.setLayoutParams(lpBottom);
        mTvBottomRegi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                              JVerificationInterface.dismissLoginAuthActivity();
                if(type==4){

                    activity.startActivity(new Intent(activity, LoginSmsActivity.class ).putExtra("status",4));
                }else {
                    activity.startActivity(new Intent(activity, LoginSmsActivity.class ));

                }
            }
        });
mTvPswReg.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {


        JVerificationInterface.dismissLoginAuthActivity();
        if(type==4){

            activity.startActivity(new Intent(activity, LoginPwdActivity.class ).putExtra("status",4));
        }else {
            activity.startActivity(new Intent(activity, LoginPwdActivity.class ));

        }

    }
});

        // The callback given with the custom view also opens the SMS screen. When type isn't 4 it
        // starts from the callback's context instead of the stored activity.
        uiConfig.addCustomView(bottom, true, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(final Context context, View view) {
                          JVerificationInterface.dismissLoginAuthActivity();
                if(type==4){

                    activity.startActivity(new Intent(activity, LoginSmsActivity.class).putExtra("status",4));
                }else {
                    context.startActivity(new Intent(context, LoginSmsActivity.class));

                }
                               }
        });

        View rootView = LayoutInflater
                .from(activity.getApplicationContext())
                .inflate(R.layout.jverification_demo_dialog_login_title, null, false);
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_back);

        // Back here dismisses the auth page and finishes down to HomeActivity. If CacheManager's
        // clickTab is 1, it posts ShowTabEvent(1) and resets clickTab to 0, so a later back press
        // doesn't post it again.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                      JVerificationInterface.dismissLoginAuthActivity();
                ActivityController.getInst().finishToActivity( HomeActivity.class,false);

                if (CacheManager.me().getClickTab() == 1) {
                    EventBus.getDefault().post(new ShowTabEvent(1));
                    CacheManager.me().setClickTab(0);
                }
            }
        });
        uiConfig.addNavControlView(rootView, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {

            }
        });
        return uiConfig.build();
    }
    /**
     * Portrait config goes first, landscape second. Both builders read the static activity and
     * type, so this runs only after loginAuth has stored them.
     */
    private static void setUIConfig(){
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(), getFullScreenLandscapeConfig());
    }

    /**
     * The static fields are written first because the fallback intents, setUIConfig and every
     * callback read them. The SDK callback checks the activity parameter, while the authLogin
     * callback and getUnserInfo use the static field.
     */
    public static void loginAuth(Activity activity,int  type) {

        LoginUtils.activity= activity;
        LoginUtils.type=type;
        // Without a mobile data connection it skips the SDK and opens the fallback login screen
        // with a title extra, plus status=4 for type 4.
        if (!NetTypeUtil.isMobileConnected(activity)) {
            Intent intent = new Intent(LoginUtils.activity, CommonUtils.getClassLoginActivity());
            intent.putExtra("title","验证码登录");

                  if(LoginUtils.type==4){

                      intent.putExtra("status",4);
                  }
            LoginUtils.activity.startActivity(intent);
          return;
        }
        // Same fallback when the SDK reports that one-tap verification is unavailable.
        if (!JVerificationInterface.checkVerifyEnable(activity)) {
            Intent intent = new Intent(LoginUtils.activity, CommonUtils.getClassLoginActivity());
            intent.putExtra("title","验证码登录");
            if(LoginUtils.type==4){

                intent.putExtra("status",4);
            }
            LoginUtils.activity.startActivity(intent);
            return;
        }

        // The pre-login cache is cleared and the custom UI rebuilt on each call, so the screens
        // use the current activity and type.
        JVerificationInterface.clearPreLoginCache();
        setUIConfig();

        JVerificationInterface.loginAuth(activity, true, new VerifyListener() {

            @SuppressLint("LongLogTag")
            @Override
            public void onResult(final int code, final String content, final String operator) {

                // A result for an activity that is already finishing is dropped, so nothing is
                // shown on or started from a closing screen.
                if(activity.isFinishing()){
                    return;
                }
                String mIdentification = "[" + code + "]" + "message=" + content + ", operator=" + operator;

                // Switches to the UI thread because the branches below show a dialog and toasts
                // and start activities.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // On success the SDK's content is used as the login token; it is sent with
                        // the app key to authLogin to get the app session.
                        if (code == Constants.CODE_LOGIN_SUCCESS) {
                            final  LoadingDialog loadingDialog = new LoadingDialog(activity);
                            loadingDialog.show();
                            final String loginToken = content;
                            final String appkey = BaseUtils.getAppKey(activity);
                            AuthLoginRequest request = new AuthLoginRequest();
                            request.appkey = appkey;
                            request.loginToken = loginToken;
                            OkHttpUtil.authLogin(LoginUtils.activity, request, new DtoCallback() {
                                @Override
                                public void onResponse(final boolean isSuccess, final DtoSerializable dto) {

                                    if(activity.isFinishing()){
                                        return;
                                    }
                                    LoginUtils.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (isSuccess) {

                                                // The session is stored in CacheManager and
                                                // DBPreferences before the profile request. The
                                                // loading dialog stays open until getUnserInfo's
                                                // callback dismisses it.
                                                final LoginResponse responseVo = dto.getSuccessData(LoginResponse.class);
                                                //缓存登录信息
                                                CacheManager.me().setToken(responseVo.token);
                                                CacheManager.me().setLoginResponse(responseVo);
                                                //持久化保存信息
                                                DBPreferences.writeString(LoginUtils.activity, responseVo.token, "token");
                                                getUnserInfo(loadingDialog);


                                            } else {
                                                // On failure the dialog is closed here and the
                                                // server's message is shown as a toast.
                                                if (loadingDialog != null) {

                                                    loadingDialog.dismiss();
                                                }
                                                CommonUtils.toast(LoginUtils.activity, dto.getReturnMsg());
                                            }
                                        }
                                    });
                                }
                            });

                        } else if (code != Constants.CODE_LOGIN_CANCELD) {
                            // Any result other than success and cancel marks SMS login in
                            // CacheManager and opens the fallback login screen; a cancel result
                            // does nothing.
                            CacheManager.me().setSmsLogin(true);

                            Intent intent = new Intent(LoginUtils.activity, CommonUtils.getClassLoginActivity());
                            if(LoginUtils.type==4){

                                intent.putExtra("status",4);
                            }
                            LoginUtils.activity.startActivity(intent);
                        }
                    }

                });

            }
        }, new AuthPageEventListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onEvent(int cmd, String msg) {

                String mIdentification = "[onEvent]. [" + cmd + "]message=" + msg;

            }
        });
    }

    /**
     * The loading dialog is dismissed on both outcomes, before switching to the UI thread. On
     * success it caches the profile and mobile number, stores ab under SHOW_STYLE, posts home and
     * login-status refresh events, dismisses the auth page, opens SetPswActivity for a new
     * account, then finishes down to HomeActivity; type 4 also finishes the calling activity.
     */
    private static void getUnserInfo(final LoadingDialog loadingDialog) {
        UserInfoRequest request = new UserInfoRequest();
        OkHttpUtil.getUnserInfo(activity, request, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                if(activity.isFinishing()){
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isSuccess) {

                            UserInfoResponse userInfoResponse =
                                    dto.getSuccessData(UserInfoResponse.class);

                            CacheManager.me().setUserInfoResponse(userInfoResponse);
                            //设置登录账号
                            CacheManager.me().setMobNo(userInfoResponse.custRsp.custMobile);
                            DBPreferences.writeString(activity, userInfoResponse.custRsp.ab, DBPreferences.SHOW_STYLE);
                            EventBus.getDefault().post(new RefreshHomeEvent(1));
                            EventBus.getDefault().post(new RefreshLoginStatusEvent(1));

                            JVerificationInterface.dismissLoginAuthActivity();

                            if (CacheManager.me().getLoginResponse() != null && CacheManager.me().getLoginResponse().isNew) {
                                activity.startActivity(new Intent(activity, SetPswActivity.class));
                            }
                                ActivityController.getInst().finishToActivity( HomeActivity.class,false);

                            if (type==4) {
                                activity.finish();
                            }



                        } else {
                            CommonUtils.toast(activity, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }


}
