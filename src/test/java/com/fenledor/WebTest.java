/*
 * Robolectric tests that build the web page container, the agreement screens, the card service
 * screen and the video screen from intents, run each through setup(), and then check what each
 * screen does. They call the WebView client's callbacks and the JavaScript bridge directly. They
 * then check the intents started, whether the screen is finishing, the header's visibility and
 * text, and the "show_a_or_b" preference. The helpers page, web and showType are shared by all
 * tests. The tests that need the backend use the server field, the login and waitFor helpers and
 * open, which the class takes from AppTest.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.EasycashConstants;
import com.fenledor.act.CreditCardServiceActivity;
import com.fenledor.act.ReceiveAddressActivity;
import com.fenledor.act.VideoplayActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.fenledor.activities.products.agreements.AgreementPrivateActivity;
import com.fenledor.activities.products.agreements.AgreementRegisterActivity;
import com.fenledor.activities.verfiy.AgreementController;
import com.fenledor.activities.verfiy.AgreementWebActivity;
import com.fenledor.widgets.ViewErrorText;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.selbenor.AgreementHintDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** Issue 12: the web page container and its JS bridge, the agreement screens, card service and video. */
public class WebTest extends AppTest {

    /**
     * Puts the title "详情" in "title", the URL in "data" and the header flag in "status", then runs
     * setup() (create through resume), so the first load has already been asked for before any
     * assertion runs.
     */
    private static WebViewActivity page(String url, boolean header) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "详情").putExtra("data", url).putExtra("status", header);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Every screen tested here is looked up by this same R.id.webview, so the tests rely on all
     * these layouts sharing that id.
     */
    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    /**
     * This preference is what the page's back paths update; the tests compare it with "a" or "b".
     */
    private static String showType() {
        return DBPreferences.readString(RuntimeEnvironment.getApplication(), "show_a_or_b");
    }

    @Test
    public void pageLoadsItsUrlUnderItsHeaderAndKeepsOrdinaryLinks() {
        String url = server.url() + "/h5/goods?goodsId=1";
        WebViewActivity page = page(url, true);
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.vheader).getVisibility());
        assertEquals("详情", ((TextView) page.findViewById(R.id.vheadertext)).getText().toString());
        // A second, separate activity built with the flag false, to show that the header is then
        // GONE.
        assertEquals(View.GONE, page(url, false).findViewById(R.id.vheader).getVisibility());

        // a tel: link goes to the phone app, written with slashes or without; an ordinary link stays in the page
        WebViewClient client = shadowOf(web(page)).getWebViewClient();
        // True means the client handled the link by starting an activity, which the next line
        // checks.
        assertTrue(client.shouldOverrideUrlLoading(web(page), "tel://10086"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(web(page), "tel:10086"));
        assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getDataString());
        // getNextStartedActivity removes each intent it returns, so the two intents above were
        // already taken. The null on the next line therefore proves that the ordinary link started
        // nothing.
        assertFalse(client.shouldOverrideUrlLoading(web(page), server.url() + "/h5/next"));
        assertNull(shadowOf(page).getNextStartedActivity());

        page.findViewById(R.id.vbackbox).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeOpensAddressBookAndLoginAndClosesThePage() {
        WebViewActivity page = page(server.url() + "/h5/order", false);
        // The bridge registered as "webHandler" casts to WebViewActivity, so the page is its own
        // bridge. That is why later tests call getAdress, login and goBack on the activity itself.
        WebViewActivity bridge = (WebViewActivity) shadowOf(web(page)).getJavascriptInterface("webHandler");
        bridge.getAdress("7");
        // The address book is started for a result, and the bridge's id argument is passed on
        // unchanged in the "id" extra.
        ShadowActivity.IntentForResult book = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ReceiveAddressActivity.class.getName(), book.intent.getComponent().getClassName());
        assertEquals("webaddress", book.intent.getStringExtra("type"));
        assertEquals("7", book.intent.getStringExtra("id"));

        bridge.login();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginSmsActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(4, login.getIntExtra("status", 0));

        // logged out, goBack just closes the page
        bridge.goBack();
        assertTrue(page.isFinishing());

        // and so does the lottery page's goBack("1"), with no user's details to mark
        WebViewActivity lottery = page(server.url() + "/h5/lottery", false);
        lottery.goBack("1");
        assertTrue(lottery.isFinishing());
        assertEquals("b", showType());
    }

    @Test
    public void bridgeAnswersOnlyTheAppsOwnPages() {
        // The page comes from a host other than the test server, and the checks below show that
        // the bridge methods then neither start anything nor finish the page.
        WebViewActivity page = page("http://other.example/order", false);
        assertFalse(web(page).getSettings().getAllowFileAccess());
        page.getAdress("7");
        page.login();
        page.goBack();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        // the app's page that goes on to another site, and comes back
        WebViewActivity own = page(server.url() + "/h5/order", false);
        WebViewClient client = shadowOf(web(own)).getWebViewClient();
        // onPageStarted with a foreign URL turns the bridge off even though the activity was
        // opened on the app's own page. The call at the second onPageStarted turns it back on, so
        // the check follows the page currently loading.
        client.onPageStarted(web(own), "http://other.example/", null);
        own.login();
        assertNull(shadowOf(own).getNextStartedActivity());
        client.onPageStarted(web(own), server.url() + "/h5/order", null);
        own.login();
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWhenLoggedInRefreshesThePageTypeBeforeClosing() {
        login("13800000112");
        // setPageType changes the type of every user the server already holds, including the one
        // just logged in.
        server.setPageType("b");
        WebViewActivity page = page(server.url() + "/h5/privilege", false);
        ((WebViewActivity) shadowOf(web(page)).getJavascriptInterface("webHandler")).goBack();
        // waitFor is used because the test expects the refreshed type to be stored by the time the
        // page finishes.
        waitFor(page::isFinishing);
        assertEquals("b", showType());

        // the back key does the same
        server.setPageType("a");
        WebViewActivity other = page(server.url() + "/h5/privilege", false);
        // Both the down and the up event are dispatched, as a real key press sends them.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> other.isFinishing() && "a".equals(showType()));

        // the lottery page's goBack("1") opens the lottery and the loan page type
        WebViewActivity lottery = page(server.url() + "/h5/lottery", false);
        // Unlike the back cases above, this is checked right after the call with no waitFor. The
        // page type and the cached user's isLottery are both expected at once.
        lottery.goBack("1");
        assertTrue(lottery.isFinishing());
        assertEquals("b", showType());
        assertEquals("1", CacheManager.me().getUserInfoResponse().custRsp.isLottery);
    }

    @Test
    public void agreementScreensLoadTheirAgreements() {
        Context app = RuntimeEnvironment.getApplication();
        LoginSmsActivity sms = Robolectric.buildActivity(LoginSmsActivity.class,
                new Intent(app, LoginSmsActivity.class).putExtra("title", "验证码登录")).setup().get();
        // the agreement hint one-click login shows first (its opening is LoginTest's)
        new AgreementHintDialog(sms).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_user_service_agreement).performClick();
        AgreementRegisterActivity register = open(sms, AgreementRegisterActivity.class);
        assertEquals("用户注册服务协议", ((TextView) register.findViewById(R.id.vheadertext)).getText().toString());
        assertEquals(EasycashConstants.getAgreementUserRegisterService(register), shadowOf(web(register)).getLastLoadedUrl());

        // a part of the page (an image) that fails leaves the page shown
        ViewGroup box = (ViewGroup) web(register).getParent();
        View retry = box.getChildAt(box.getChildCount() - 1);
        // The request comes from image(), which is not for the main frame, so the retry view must
        // stay hidden.
        shadowOf(web(register)).getWebViewClient().onReceivedError(web(register), image(), null);
        assertEquals(View.GONE, retry.getVisibility());

        // a failed load shows the retry text; a tap loads the agreement again
        shadowOf(web(register)).getWebViewClient().onReceivedError(web(register), -2, "offline", "");
        assertTrue(retry instanceof ViewErrorText && retry.getVisibility() == View.VISIBLE);
        // Tapping retry hides it again and reloads the same agreement URL, which the next two
        // lines check.
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(EasycashConstants.getAgreementUserRegisterService(register), shadowOf(web(register)).getLastLoadedUrl());

        // The hint dialog is still the latest dialog, so the privacy link is tapped on that same
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_private_agreement).performClick();
        AgreementPrivateActivity privacy = open(sms, AgreementPrivateActivity.class);
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.vheadertext)).getText().toString());
        assertEquals(EasycashConstants.getAgreementPrivatePolicy(privacy), shadowOf(web(privacy)).getLastLoadedUrl());
        shadowOf(web(privacy)).getWebViewClient().onReceivedError(web(privacy), image(), null);
        ViewGroup privacyBox = (ViewGroup) web(privacy).getParent();
        assertEquals(View.GONE, privacyBox.getChildAt(privacyBox.getChildCount() - 1).getVisibility());

        // With the register agreement id, this screen loads a page bundled in the app's assets
        // instead of a network URL.
        AgreementWebActivity terms = Robolectric.buildActivity(AgreementWebActivity.class, new Intent(app, AgreementWebActivity.class)
                .putExtra(AgreementController.KEY_AGREEMENT_ID, AgreementController.AGID_REGISTER)).setup().get();
        assertEquals("file:///android_asset/agreement_regist.html", shadowOf(web(terms)).getLastLoadedUrl());
    }

    /** A page's request for one of its images. */
    private static WebResourceRequest image() {
        // Only isForMainFrame returning false matters to the assertions; the URL, method and
        // headers are fixed values.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://h5.example/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void cardServiceAndVideoShowTheirPageAndPlayer() {
        Context app = RuntimeEnvironment.getApplication();
        CreditCardServiceActivity card = Robolectric.buildActivity(CreditCardServiceActivity.class,
                new Intent(app, CreditCardServiceActivity.class)).setup().get();
        assertEquals("信用卡服务", ((TextView) card.findViewById(R.id.vheadertext)).getText().toString());
        // The download button is expected to start an ACTION_VIEW intent whose path ends in
        // ".apk".
        card.findViewById(R.id.tv_download).performClick();
        Intent download = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getData().getPath().endsWith(".apk"));

        VideoplayActivity video = Robolectric.buildActivity(VideoplayActivity.class,
                new Intent(app, VideoplayActivity.class)).setup().get();
        // Right after setup the player already shows its title and has moved to the preparing
        // state.
        JCVideoPlayerStandard player = video.findViewById(R.id.playerstandard);
        assertEquals("追龙", player.titleTextView.getText().toString());
        assertEquals(JCVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
    }
}
