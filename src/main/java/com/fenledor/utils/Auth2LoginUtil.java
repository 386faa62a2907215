/*
 * Drives sign-in from either stored credentials or a third-party authorisation. doQueryByOpenID
 * asks the server whether an open id from a given source is bound to an account: status "00"
 * returns a mobile number and password that go to doLogin, while status "01" opens
 * RegistUserActivity to bind a phone. On success, doLogin stores the response body and mobile
 * number in CacheManager and writes them to DBPreferences, with the password passed through
 * CommonUtils.encrypt. It then finishes the calling activity and calls doRequestUserIntegrity,
 * which caches the integrity value and calls notifyUserIntegrifyLoaded. All requests are
 * asynchronous.
 */
package com.fenledor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.EasycashConstants;
import com.FenleDorApplication;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.activitys.BaseActivity;
import com.bean.base.RespHeader;
import com.bean.code.EasycashRspCode;
import com.bean.entity.AuthenticationRequest;
import com.bean.entity.LoginInfo;
import com.bean.request.QueryByAppIDReq;
import com.bean.request.reqbody.QueryByAppidReqBody;
import com.bean.response.IntegrityResp;
import com.bean.response.LoginResp;
import com.bean.response.QueryByAppIDResp;
import com.net.CacheManager;
import com.net.OkHttpUtils;
import com.net.db.DBPreferences;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.activities.verfiy.RegistUserActivity;

import org.json.JSONObject;

/**
 * 三方授权登录，逻辑处理工具类
 */
public class Auth2LoginUtil {
    /**
     * Source names, passed as from and sent to the server as openName.
     */
    public static final String FROMWEIXIN = "wechat";
    public static final String FROMWEIBO = "weibo";
    public static final String FROMQQ = "qq";

    /**
     * 用户名、密码登录
     */
    public static void doLogin(final Context context, LoginInfo info) {

        // A null info or an empty username or password returns silently; only the offline case
        // shows a toast.
        if (info == null) return;

        if (!CommonUtils.isNetworkAvailable(context)) {
            CommonUtils.toast(context, context.getString(R.string.txt_network_unavailable));
            return;
        }

        final String username = info.getUserName();
        final String password = info.getPwd();

        if (username == null || username.length() == 0 || password == null || password.length() == 0)
            return;

        AuthenticationRequest req = new AuthenticationRequest();
        req.setUsername(username);
        req.setPassword(password);
        // The dialog is dismissed first in both callbacks, so it closes on success, on a server
        // error code and on a transport failure.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        OkHttpUtils.doHttpPostLogin(context,
                req,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object object) {
                        loadingDialog.dismiss();
                        String jsonStr = object.toString();
                        LoginResp loginResp = OkHttpUtils.buildGson().fromJson(jsonStr, LoginResp.class);
                        RespHeader respHeader = loginResp.getHeader();
                        // A token-expired code is handled by BaseActivity and stops processing
                        // here, before the success check.
                        if (BaseActivity.reloginWithTokenExpired(context, respHeader.getRespCode()))
                            return;

                        if (EasycashRspCode.SUCCESS.getCode().equals(respHeader.getRespCode())) {
                            //记录当前的登录信息
                            CacheManager.me().setLoginRespBody(loginResp.getBody());
                            CacheManager.me().setMobNo(username);

                            //数据库保存模式
                            DBPreferences.writeLoginMobno(FenleDorApplication.Context, username);
                            DBPreferences.writeLoginPwd(FenleDorApplication.Context, CommonUtils.encrypt(password));
                            // A context that is not an Activity is left open. needUpdate true
                            // makes the integrity request run regardless of any cached value.
                            if(context instanceof Activity)
                                ((Activity)context).finish();
                            doRequestUserIntegrity(context, true);
                        } else {
                            CommonUtils.toast(context, respHeader.getRespMsg());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        loadingDialog.dismiss();
                        volleyError.printStackTrace();
                        CommonUtils.toast(context, OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), volleyError));

                        if (EasycashConstants.IS_DEBUG_MODE) {
                            return;
                        }
                    }
                }
        );
    }


    /**
     * 第三方登录： 根据唯一标识查询当前第三方登录用户
     * openID: 用户唯一标识
     * from: 登录来源（qq、微信、微博）
     * return:
     * 1、如果当前唯一标识属于该App登录用户数据。    将该登录用户统一登录账号和密码登录
     * 2、如果当前唯一标识尚未绑定登录用户。      跳转绑定手机号界面
     */
    public static void doQueryByOpenID(final Context context, String openID, final String from) {
        // A null openID returns without feedback; from is not checked.
        if (openID == null) return;
        final QueryByAppIDReq req = new QueryByAppIDReq();
        req.setHeader(OkHttpUtils.buildReqHeader());
        QueryByAppidReqBody body = new QueryByAppidReqBody();
        body.setOpenid(openID);
        body.setOpenName(from);
        req.setBody(body);
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        OkHttpUtils.doHttpPostQueryByOpenID(context, openID, from, req,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        loadingDialog.dismiss();
                        String jsonStr = object.toString();
                        QueryByAppIDResp userInfoTpResp = OkHttpUtils.buildGson().fromJson(jsonStr, QueryByAppIDResp.class);
                        RespHeader respHeader = userInfoTpResp.getHeader();
                        if (EasycashRspCode.SUCCESS.getCode().equals(respHeader.getRespCode())) {

                            // A null body, a status other than "00" or "01", or a non-success
                            // header only dismisses the dialog, with no message.
                            if (userInfoTpResp.getBody() == null) return;
                            if ("00".equals(userInfoTpResp.getBody().getStatusCode())) {
                                //已有账户的情况下，直接登录
                                LoginInfo info = new LoginInfo();
                                info.setUserName(userInfoTpResp.getBody().getMobNo());
                                info.setPwd(userInfoTpResp.getBody().getPassword());
                                // The mobile number and password returned by the server go
                                // straight into doLogin, which shows its own dialog and does its
                                // own checks.
                                doLogin(context, info);
                            }

                            if ("01".equals(userInfoTpResp.getBody().getStatusCode())) {
                                //无用户数据，需先注册新用户，绑定手机号
                                Bundle bundle = new Bundle();
                                // The open id and its source travel to the registration screen so
                                // the binding can be completed there; the current activity is then
                                // finished.
                                bundle.putString(RegistUserActivity.KEY_BAND_MOBILE_OPENID, openID);
                                bundle.putString(RegistUserActivity.KEY_BAND_MOBILE_OPENIDNAME, from);
                                Intent it = new Intent(context, RegistUserActivity.class);
                                it.putExtras(bundle);
                                context.startActivity(it);
                                if(context instanceof Activity) {
                                    ((Activity)context).finish();
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        loadingDialog.dismiss();
                        CommonUtils.toast(context, OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), volleyError));
                    }
                });

    }


    /**
     * 请求用户信息的完整度
     */
    protected static void doRequestUserIntegrity(final Context context, boolean needUpdate) {
        // Returns unless Validator.checkUser reports OKCHECK for the cached login body; this guard
        // comes before getUserId reads that body.
        if (!Validator.OKCHECK.equals(Validator.checkUser(CacheManager.me().getLoginRespBody()))) {
            return;
        }
        String userId = CacheManager.me().getLoginRespBody().getUserId();
        String savedIntegrity = CacheManager.me().getUserIntegrity();
        // Skips the request only when needUpdate is false and a cached value other than "0"
        // exists. With needUpdate false, a cached "0" or null still refetches; with true, as
        // doLogin passes, it always fetches.
        if (!needUpdate && savedIntegrity != null && !savedIntegrity.equals("0")) {
            return;
        }
        OkHttpUtils.doHttpGetUserIntegrity(
                context,
                userId,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object object) {
                        String jsonStr = object.toString();
                        IntegrityResp integrityResp = OkHttpUtils.buildGson().fromJson(jsonStr, IntegrityResp.class);
                        RespHeader respHeader = integrityResp.getHeader();
                        if (BaseActivity.reloginWithTokenExpired(context, respHeader.getRespCode()))
                            return;

                        if (EasycashRspCode.SUCCESS.getCode().equals(respHeader.getRespCode())) {
                            String dataIntegrity = integrityResp.getBody().getUserDataIntegrity();
                            // The new value is stored before notifyUserIntegrifyLoaded is called,
                            // so anything reacting to that call can read it from CacheManager.
                            CacheManager.me().setUserIntegrity(dataIntegrity);

                            CacheManager.me().notifyUserIntegrifyLoaded();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Failures are only logged; the cached integrity value stays as it was.
                        volleyError.printStackTrace();
                    }
                }

        );
    }
}
