/*
 * Shows the privacy agreement in a WebView under a header whose back box finishes the activity.
 * setContentView is overridden so that setting the layout also loads the agreement URL. A
 * ViewErrorText is attached to the WebView's parent, and its click delegate reloads the page.
 * onDestroy detaches and destroys the WebView.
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

public class AgreementPrivateActivity extends BaseActivity {

    WebView webview;
    ViewErrorText viewErrorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_private);
        FontManager.resetFonts(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy(), and any exception is caught so
        // super.onDestroy() still runs.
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
        // Every call to setContentView starts a fresh load, so any layout set this way must
        // contain R.id.webview.
        loadAgreement();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        vheadertext.setText("隐私协议");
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

        // The error view is attached only once; later retries reuse it and its delegate.
        if (viewErrorText == null) {
            viewErrorText = ViewErrorText.attach((ViewGroup) webview.getParent(), this);
            viewErrorText.setDelegate(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the page and then rerunning this method re-finds the WebView,
                    // reapplies its settings and a new client, and requests the URL again.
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
                // Loads followed links in this same WebView rather than handing them to another
                // app.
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

        String url = EasycashConstants.getAgreementPrivatePolicy(this);
        webview.loadUrl(url);
    }
}
