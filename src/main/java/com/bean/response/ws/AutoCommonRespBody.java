/*
 * Plain data holder for the body of AutoCommonResp, filled and read through field-named getters
 * and setters that do no checks and set no defaults. Reference fields stay null until set, timeout
 * stays 0 and refreshTimeout stays false. resetFrom is typed Object, so it holds whatever value
 * the caller or deserializer puts there.
 */
package com.bean.response.ws;

import java.io.Serializable;
import java.util.List;

public class AutoCommonRespBody implements Serializable {

    private List<Agreement> agreement;
    private String message;
    private String proxy;
    private boolean refreshTimeout;
    private Object resetFrom;
    /**
     * timeout is a bare int with no unit given in this code, so 0 cannot be told apart from a
     * value that was never set.
     */
    private int timeout;
    private String type;
    private String mainurl;
    private String captchaUrl;
    private List<String> cookies;
    private String key;

    public List<Agreement> getAgreement() {
        return agreement;
    }

    public String getCaptchaUrl() {
        return captchaUrl;
    }

    public List<String> getCookies() {
        return cookies;
    }

    public String getKey() {
        return key;
    }

    public String getMainurl() {
        return mainurl;
    }

    public String getMessage() {
        return message;
    }

    public String getProxy() {
        return proxy;
    }


    public Object getResetFrom() {
        return resetFrom;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getType() {
        return type;
    }

    public boolean isRefreshTimeout() {
        return refreshTimeout;
    }

    public void setAgreement(List<Agreement> agreement) {
        this.agreement = agreement;
    }

    public void setCaptchaUrl(String captchaUrl) {
        this.captchaUrl = captchaUrl;
    }

    public void setCookies(List<String> cookies) {
        this.cookies = cookies;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMainurl(String mainurl) {
        this.mainurl = mainurl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setRefreshTimeout(boolean refreshTimeout) {
        this.refreshTimeout = refreshTimeout;
    }

    public void setResetFrom(Object resetFrom) {
        this.resetFrom = resetFrom;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    public void setType(String type) {
        this.type = type;
    }

    /**
     * Entry type for the agreement list, with only public fields and no accessors, so code reads
     * and sets name and url directly.
     */
    public static class Agreement {

        public String name;
        public String url;

    }
}
