/*
 * Sends native results into the loaded page by calling window.postJsResult(type, payload) through
 * a javascript: URL. The payload is the Base64 text of the JSON {"detail": obj}. postOcr always
 * uses the type CODE_POST_OCR.
 */
package com.braratra;

import android.app.Activity;
import android.util.Base64;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ProductWebPost {

    final static String CODE_POST_OCR = "CODE_POST_OCR";

    public static void postOcr(Activity activity, WebView webView, Object detail) {
        postJsResult(activity, webView, CODE_POST_OCR, detail);
    }

    //传递js方式
    public static void postJsResult(Activity activity, WebView webView, String type, Object obj) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (webView == null) {
            return;
        }
        // For example, detail "ok" becomes {"detail":"ok"} before encoding. If encoding fails the
        // payload is empty. loadUrl runs through runOnUiThread because the WebView must be used on
        // the UI thread.
        Map<String, Object> mresult = new HashMap<>();
        mresult.put("detail", obj);
        //用base64编码方式
        String result = new Gson().toJson(mresult);
        try {
            result = Base64.encodeToString(result.getBytes("utf-8"), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        final String tparm = String.format("javascript:window.postJsResult(\"%s\",\"%s\")", type, result);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(tparm);
            }
        };
        activity.runOnUiThread(runnable);
    }

}
