package cn.jiguang.verifysdk.api;

/**
 * A stand-in for JVerification's privacy item of the login page (cn.jiguang.verifysdk.api), written
 * from its callers under the name they use: name, url, text before and text after.
 */
public class e {

    public final String name;
    public final String url;
    public final String before;
    public final String after;

    public e(String name, String url, String before, String after) {
        this.name = name;
        this.url = url;
        this.before = before;
        this.after = after;
    }
}
