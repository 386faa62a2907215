package cn.jiguang.verifysdk.api;

/**
 * A stand-in for JVerification's VerifyListener (cn.jiguang.verifysdk.api), written from its
 * callers: the login answer, with the login token as content when the code is 6000.
 */
public interface VerifyListener {

    void onResult(int code, String content, String operator);
}
