package com.fenledor.activities.web.impljs;

import android.webkit.JavascriptInterface;

/**
 * Js调起Native原生方法的标识符
 */
public interface JsBridgeInterface {
    /**
     * Js调起Native原生方法的obj
     */
    String JSBRIDGE = "RYNativeCallee";

    /**
     * @param action 方法
     * @param jsonParam 参数，json字符串
     */
    @JavascriptInterface
    void callNative(int action, String jsonParam);
}
