package cn.jiguang.verifysdk.api;

/**
 * A stand-in for JVerification's login page event listener (cn.jiguang.verifysdk.api), written from
 * its callers under the name they use. The stand-in shows no login page, so it sends no events.
 */
public abstract class a_2 {

    public abstract void onEvent(int cmd, String msg);
}
