package cn.jiguang.verifysdk.api;

/**
 * A stand-in for JVerification's PrivacyBean (cn.jiguang.verifysdk.api), a privacy item of the
 * login page, written from its callers: name, url, text before and text after.
 */
public class PrivacyBean {

    public final String name;
    public final String url;
    public final String before;
    public final String after;

    public PrivacyBean(String name, String url, String before, String after) {
        this.name = name;
        this.url = url;
        this.before = before;
        this.after = after;
    }
}
