package cn.jiguang.verifysdk.api;

/**
 * A stand-in for JVerification's RequestCallback (cn.jiguang.verifysdk.api), written from its callers.
 */
public interface RequestCallback<T> {

    void onResult(int code, T content);
}
