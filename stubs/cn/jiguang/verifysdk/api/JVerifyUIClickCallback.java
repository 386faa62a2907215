package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * A stand-in for JVerification's JVerifyUIClickCallback (cn.jiguang.verifysdk.api), written from its
 * callers: a click on a custom view of the login page.
 */
public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
