package cn.jiguang.verifysdk.api;

/**
 * A stand-in for JVerification's AuthPageEventListener (cn.jiguang.verifysdk.api), written from
 * its callers: events of the login page. The stand-in shows no login page, so it sends no events.
 */
public abstract class AuthPageEventListener {

    public abstract void onEvent(int cmd, String msg);
}
