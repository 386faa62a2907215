/*
 * Shows the user registration service agreement in a WebView under a header whose back box
 * finishes the activity. Overriding setContentView ties loading to layout setup. It attaches a
 * ViewErrorText to the WebView's parent, whose click delegate retries the load. onDestroy tears
 * the WebView down.
 */
package com.fenledor.activities.products.agreements;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.EasycashConstants;
import com.base.activitys.BaseActivity;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.widgets.ViewErrorText;

public class AgreementRegisterActivity extends BaseActivity {

    WebView webview;
    ViewErrorText viewErrorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_register);
        FontManager.resetFonts(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the WebView from its parent precedes destroy(), and the catch ensures
        // super.onDestroy() runs even if that teardown throws.
        try {
            if (webview != null) {
                webview.removeAllViews();
                ((ViewGroup) webview.getParent()).removeView(webview);
                webview.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any setContentView call reloads the agreement, so the layout passed in must include
        // R.id.webview.
        loadAgreement();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        vheadertext.setText("用户注册服务协议");
        vbacktext.setVisibility(View.GONE);
        vbackbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadAgreement() {
        webview = (WebView) findViewById(R.id.webview);

        // Attached on the first load only, so retries do not stack more error views on the parent.
        if (viewErrorText == null) {
            viewErrorText = ViewErrorText.attach((ViewGroup) webview.getParent(), this);
            viewErrorText.setDelegate(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blanking the page, then calling this method again, re-finds the WebView,
                    // reconfigures it with a new client and requests the agreement URL once more.
                    webview.loadUrl("about:blank");
                    loadAgreement();
                }
            });
        }

        CommonUtils.configureWebView(webview);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                viewErrorText.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps link navigation inside this WebView instead of opening another app.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    viewErrorText.show();
                }
            }
        });

        String url = EasycashConstants.getAgreementUserRegisterService(this);
        webview.loadUrl(url);
    }

}
