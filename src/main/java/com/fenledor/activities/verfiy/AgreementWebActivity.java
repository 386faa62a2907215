/*
 * Shows one agreement's bundled HTML page in a WebView. setContentView is overridden so that, as
 * soon as onCreate inflates the layout, the WebView is configured and loaded from the path
 * AgreementController.getAgreementFilepath derives from the intent's agreement id. Without that
 * extra, or when the path resolves to null, nothing is loaded. onDestroy tears the WebView down
 * before the superclass teardown runs.
 */
package com.fenledor.activities.verfiy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.base.activitys.BaseActivity;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;

public class AgreementWebActivity extends BaseActivity {

    WebView webview;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        // The back label is hidden, but the back area still closes the page.
        vbacktext.setVisibility(View.GONE);

        vbackbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        vheadertext.setText("协议详情");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_web_agreement);
        FontManager.resetFonts(this);
    }


    @Override
    protected void onDestroy() {
        // Stops loading, detaches from the parent and then destroys the WebView. Any Throwable is
        // caught so that super.onDestroy always runs.
        try {
            if(webview != null) {
                webview.removeAllViews();
                webview.stopLoading();
                ((ViewGroup) webview.getParent()).removeView(webview);
                webview.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        webview = (WebView) findViewById(R.id.webview);
        CommonUtils.configureWebView(webview);

        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webview.setWebViewClient(new WebViewClient(){

        });


        Intent intent = getIntent();
        if(intent != null && intent.hasExtra(AgreementController.KEY_AGREEMENT_ID)) {
            String agreementFilepath = AgreementController.getAgreementFilepath(intent.getStringExtra(AgreementController.KEY_AGREEMENT_ID));
            if(agreementFilepath != null)
                webview.loadUrl(agreementFilepath);
        }

    }


}
