package com.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.FenleDorApplication;
import com.base.dto.response.H5UrlResponse;
import com.base.dto.response.LoginResponse;
import com.base.dto.response.UserInfoResponse;
import com.bean.response.respbody.LoginRespBody;
import com.google.gson.Gson;
import com.net.db.DBPreferences;

import java.util.Observable;

/**
 * The session in memory. The login token is also kept in the preference "token", which stands
 * for the session after a restart; clear() ends both.
 */
public class CacheManager extends Observable {

    private static final CacheManager me = new CacheManager();

    /**
     * True while an app update is being downloaded.
     */
    public boolean isUpdate;

    private String token;
    private String ip;
    private String location;
    private String mobNo;
    private String userIntegrity;
    private String checkStatusCode;
    private boolean smsLogin;
    private int clickTab;
    private LoginRespBody loginRespBody;
    private LoginResponse loginResponse;
    private UserInfoResponse userInfoResponse;
    private H5UrlResponse h5UrlResponse;

    public static CacheManager me() {
        return me;
    }

    /**
     * The page type ("a" or "b") sent with the home and shop requests: the stored show_a_or_b,
     * "a" when none is stored.
     */
    public static String getTypePage(Context context) {
        String type = DBPreferences.readString(context, DBPreferences.SHOW_STYLE);
        // An empty stored value counts as none and gives "a".
        return TextUtils.isEmpty(type) ? DBPreferences.SHOW_A : type;
    }

    public boolean isNotLogin() {
        // Logged in when either token is present, so after a restart the stored token alone still
        // counts as a session.
        return TextUtils.isEmpty(token) && TextUtils.isEmpty(DBPreferences.readString(FenleDorApplication.Context, "token"));
    }

    /**
     * Ends the session: the user's data in memory and the stored token and old login body. The ip,
     * location, H5 links and the tab flag stay.
     */
    public void clear() {
        // The stored login body must go too (below), because getLoginRespBody reloads it from
        // preferences whenever this field is null.
        token = null;
        mobNo = null;
        userIntegrity = null;
        checkStatusCode = null;
        smsLogin = false;
        loginRespBody = null;
        loginResponse = null;
        userInfoResponse = null;
        DBPreferences.clearString(FenleDorApplication.Context, "token");
        DBPreferences.clearLoginRespBody(FenleDorApplication.Context);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * "lat,lon" of the IP lookup.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMobNo() {
        return mobNo;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public String getUserId() {
        LoginRespBody body = getLoginRespBody();
        // Null when neither memory nor preferences hold a login body.
        return body == null ? null : body.getUserId();
    }

    /**
     * The old layer's login body; after a restart it is read back from the preferences it was
     * written to at login.
     */
    public LoginRespBody getLoginRespBody() {
        if (loginRespBody == null) {
            // Stays null when nothing is stored, and then the preferences are read again on every
            // call.
            loginRespBody = DBPreferences.readLoginRespBody(FenleDorApplication.Context);
        }
        return loginRespBody;
    }

    public void setLoginRespBody(LoginRespBody loginRespBody) {
        this.loginRespBody = loginRespBody;
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public UserInfoResponse getUserInfoResponse() {
        return userInfoResponse;
    }

    public void setUserInfoResponse(UserInfoResponse userInfoResponse) {
        this.userInfoResponse = userInfoResponse;
    }

    public H5UrlResponse getH5UrlResponse() {
        return h5UrlResponse;
    }

    public void setH5UrlResponse(H5UrlResponse h5UrlResponse) {
        this.h5UrlResponse = h5UrlResponse;
    }

    public int getClickTab() {
        return clickTab;
    }

    public void setClickTab(int clickTab) {
        this.clickTab = clickTab;
    }

    public String getUserIntegrity() {
        return userIntegrity;
    }

    public void setUserIntegrity(String userIntegrity) {
        this.userIntegrity = userIntegrity;
    }

    /**
     * Tells the observers that the user's integrity data has been loaded.
     */
    public void notifyUserIntegrifyLoaded() {
        // Observable.notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers(new MessageType(MessageType.MSG_USER_INTEGRIFY));
    }

    /**
     * The old login body as URL-encoded JSON, for the partner page; null when there is none.
     */
    public String buildBuguobaopeiLoginInfo() {
        LoginRespBody body = getLoginRespBody();
        // Percent-encoded so the JSON can sit in a query string.
        return body == null ? null : Uri.encode(new Gson().toJson(body));
    }

    public void setCheckStatusCode(String checkStatusCode) {
        this.checkStatusCode = checkStatusCode;
    }

    public void setSmsLogin(boolean smsLogin) {
        this.smsLogin = smsLogin;
    }
}
