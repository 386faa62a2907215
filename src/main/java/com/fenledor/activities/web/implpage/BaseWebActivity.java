/*
 * Sets up a WebView activity base: once a subclass calls setContentView, initWebView finds the
 * view with id webview, applies CommonUtils.configureWebView, installs chrome and page clients,
 * and injects a JS bridge object if newJSBridge returns one. JS alerts become native dialogs,
 * progress and finished URLs are logged, and page-finished events are passed to an optional
 * delegate. The back key steps back through web history before the activity handles it.
 */
package com.fenledor.activities.web.implpage;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.activitys.BaseActivity;
import com.fenledor.R;
import com.fenledor.activities.web.impljs.JsBridgeInterface;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.LogsUtil;

public class BaseWebActivity extends BaseActivity {

    public static final String KEY_JSONPARAM = "KEY_JSONPARAM";

    protected WebView mWebView;
    private JsBridgeInterface jsBridgeInterface = null;
    /**
     * Optional delegate set through setWebViewClient; only its onPageFinished is ever called, from
     * the internal client installed in initWebView.
     */
    private WebViewClient mWebViewClient = null;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

    }

    protected void initWebView() {
        mWebView = findViewById(R.id.webview);
        // A layout without a webview view leaves mWebView null; loadAssetsUrl and onKeyDown check
        // for null and then do nothing to it.
        if (null == mWebView) {
            return;
        }
        CommonUtils.configureWebView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(BaseWebActivity.this).setMessage(message).create().show();
                // Confirming at once releases the page's blocked alert call without waiting for
                // the dialog to close; returning true stops WebView's own alert.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view,progress);
                LogsUtil.println("---------------onProgressChanged" + progress + "," + view.getUrl());
            }


        });
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {
                LogsUtil.println("加载的路径为:" + view.getUrl() + "," + view.getOriginalUrl());
                // The field is read when the event fires, so a delegate set after initWebView
                // still receives it.
                if (null != mWebViewClient) {
                    mWebViewClient.onPageFinished(view, url);
                }
            }
        });

        jsBridgeInterface = newJSBridge();
        // The default newJSBridge returns null, so no object is injected unless a subclass
        // overrides it.
        if (null == jsBridgeInterface) {
            return;
        }
        mWebView.addJavascriptInterface(jsBridgeInterface, JsBridgeInterface.JSBRIDGE);
    }


    protected void loadAssetsUrl(String url) {
        if (null == mWebView) {
            return;
        }
        mWebView.loadUrl(String.format("file:///android_asset/%s", url));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * js回调供native调用的实现类
     */
    public JsBridgeInterface newJSBridge() {

        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after inflation so findViewById can find the webview; a subclass must use this int
        // overload to get the WebView set up.
        initWebView();
    }

    public void setWebViewClient(WebViewClient resetWebViewClient) {
        mWebViewClient = resetWebViewClient;
    }

}
