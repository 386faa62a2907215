/*
 * Checks the borrow tab that HomeActivity shows when the stored page type is "b", and the
 * ProductListActivity that its entries open. The page type reaches the app in one of two ways: the
 * backend is set to "b" before login, which stores it under show_a_or_b, or the preference is
 * written directly with no token. The backend is stopped before a screen's first load and then
 * restarted, so each screen shows its failure state first and must recover through a pull. The
 * tab's views are read through small helpers that collect row texts from RecyclerViews and pop
 * started intents.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ECHost;
import com.HomeActivity;
import com.fenledor.act.ProductListActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.net.IPLocationController;
import com.net.db.DBPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The borrow tab (second tab in page type "b") and the loan product list it opens. */
public class BorrowTest extends AppTest {

    /**
     * The same mobile serves all three tests; AppTest starts a new backend for each one.
     */
    private static final String MOBILE = "13800138000";

    /** Loads banners, nav items and both product lists; offline at first, they come with a pull. */
    @Test
    public void borrowTabLoadsAndRefreshesOnPull() {
        // Must come before login, because login stores the page type from the user-info answer
        // under show_a_or_b.
        server.setPageType("b");
        login(MOBILE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets HomeActivity's start-up requests finish while the backend is still up, so only the
        // tab's own loads meet the stopped server.
        idleFor(1000);
        server.stop();
        View tab = openBorrowTab(home);
        // Every failed load leaves its section hidden and shows the network-error toast.
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_jingxuan).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_tab).getVisibility());

        // The restarted server listens on a new port, so the host settings are pointed at it again
        // before the pull.
        restartBackend();
        pull(tab);
        waitFor(() -> loaded(tab));
        assertEquals(Arrays.asList("安心借", "薪享花", "信用分期", "好享借"), texts(tab, R.id.rv_jingxuan, R.id.tv_product_name));
        assertEquals(Arrays.asList("随心贷", "快易借", "信用分期", "小额速贷", "周转金"), texts(tab, R.id.rv_recommend, R.id.tv_product_name));
        // Rates are read from the same four featured rows, in the same order as the names.
        assertEquals(Arrays.asList("7.2%", "9.6%", "8.4%", "7.8%"), texts(tab, R.id.rv_jingxuan, R.id.tv_rate));
        assertEquals(Arrays.asList("大额贷", "小额贷", "智能推荐", "信用卡"), texts(tab, R.id.rv_nav, R.id.tv_nav));
    }

    /**
     * After an exit (token gone, page type kept) the apply entry asks for login first; then it, the
     * card banner, the nav items and the products open their pages.
     */
    @Test
    public void borrowTabEntriesOpenTheirPages() {
        // Page type "b" with no login, the state after an exit: the tab is shown but there is no
        // token.
        DBPreferences.writeString(RuntimeEnvironment.getApplication(), "b", "show_a_or_b");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = openBorrowTab(home);
        waitFor(() -> loaded(tab));
        tab.findViewById(R.id.ll_top_apply).performClick();
        // Without a token the apply entry opens the SMS login screen instead of the product list.
        assertEquals(LoginSmsActivity.class.getName(), nextStarted().getComponent().getClassName());

        server.setPageType("b");
        String token = login(MOBILE);
        // The same tab, not reloaded, now sees the token that login cached and opens the list with
        // type "13".
        tab.findViewById(R.id.ll_top_apply).performClick();
        Intent apply = nextStarted();
        assertEquals(ProductListActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("13", apply.getStringExtra("type"));

        tab.findViewById(R.id.iv_card).performClick();
        Intent card = nextStarted();
        assertEquals(Intent.ACTION_VIEW, card.getAction());
        assertEquals(server.url() + "/h5/card", card.getDataString());
        // The banner click also posts a tracking event asynchronously, so the test waits for the
        // backend to have recorded one for banner b06.
        waitFor(() -> server.tracks().stream().anyMatch(track -> track.get("targetType").getAsString().equals("BANNER")
                && track.get("targetId").getAsString().equals("b06")));

        click(tab, R.id.rv_nav, 0);
        Intent nav = nextStarted();
        assertEquals(ProductListActivity.class.getName(), nav.getComponent().getClassName());
        // Nav item 0 opens a product list with its type "20" and its name as the title.
        assertEquals("20", nav.getStringExtra("type"));
        assertEquals("大额贷", nav.getStringExtra("name"));
        click(tab, R.id.rv_nav, 2);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("智能推荐", web.getStringExtra("title"));
        // Nav item 2 opens a web page instead. Only the URL's start (including the token) and its
        // appVer end are checked, and the parameters between them are left open.
        assertTrue(web.getStringExtra("data"), web.getStringExtra("data").startsWith(server.url() + "/h5/recommend?token=" + token + "&"));
        assertTrue(web.getStringExtra("data").endsWith("&appVer=1.0.3"));

        click(tab, R.id.rv_recommend, 1);
        Intent product = nextStarted();
        assertEquals(WebViewActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("快易借", product.getStringExtra("title"));
        assertEquals(server.url() + "/h5/prod?id=p04", product.getStringExtra("data"));
        // A product row opens its H5 page with the "status" extra set to true.
        assertTrue(product.getBooleanExtra("status", false));
    }

    /** A nav item's list shows the products of its tag, refreshes on pull, and opens a product after login. */
    @Test
    public void productListOfANavItem() {
        DBPreferences.writeString(RuntimeEnvironment.getApplication(), "b", "show_a_or_b");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = openBorrowTab(home);
        waitFor(() -> loaded(tab));
        click(tab, R.id.rv_nav, 0);
        // The server is stopped after the tab has loaded but before the list screen starts, so the
        // list's first request fails.
        server.stop();
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, nextStarted()).setup().get();
        View root = list.getWindow().getDecorView();
        assertEquals("大额贷", ((TextView) list.findViewById(R.id.vheadertext)).getText().toString());
        // Gives the failed request time to come back before the empty list is checked, so the
        // count is not read too early.
        idleFor(300);
        assertEquals(0, texts(root, R.id.recycleriew, R.id.tv_product_name).size());

        restartBackend();
        pull(root);
        // After the pull, the list shows the three products of this nav item's tag.
        waitFor(() -> texts(root, R.id.recycleriew, R.id.tv_product_name).size() == 3);
        assertEquals(Arrays.asList("薪享花", "信用分期", "好享借"), texts(root, R.id.recycleriew, R.id.tv_product_name));

        click(root, R.id.recycleriew, 0);
        // As on the tab, opening a product before login leads to the login screen.
        assertEquals(LoginSmsActivity.class.getName(), nextStarted().getComponent().getClassName());
        server.setPageType("b");
        login(MOBILE);
        click(root, R.id.recycleriew, 0);
        Intent product = nextStarted();
        assertEquals(WebViewActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("薪享花", product.getStringExtra("title"));
        assertEquals(server.url() + "/h5/prod?id=p03", product.getStringExtra("data"));
    }

    /** Taps the borrow tab (shown in page type "b") and returns its view once its first answers are in. */
    private static View openBorrowTab(HomeActivity home) {
        View button = home.findViewById(R.id.rb2_money);
        // The borrow tab button is shown only in page type "b", so this also checks that the page
        // type was applied.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idleFor(300);
        // The tab's view is reached through its fragment tag after a short idle, which lets the
        // click's fragment transaction run.
        return home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME_TABB_B).getView();
    }

    /** All five answers of the borrow tab are shown. */
    private static boolean loaded(View tab) {
        // The two product lists and the nav list count their rows, and the apply and card entries
        // must be visible, so this holds only after all five answers have been drawn.
        return texts(tab, R.id.rv_nav, R.id.tv_nav).size() == 4 && texts(tab, R.id.rv_jingxuan, R.id.tv_product_name).size() == 4
                && texts(tab, R.id.rv_recommend, R.id.tv_product_name).size() == 5
                && tab.findViewById(R.id.ll_top_apply).getVisibility() == View.VISIBLE && tab.findViewById(R.id.ll_card).getVisibility() == View.VISIBLE;
    }

    /** A pull on the screen's refresh layout, and the 3 s the screen waits before reloading. */
    private static void pull(View root) {
        ((TwinklingRefreshLayout) root.findViewById(R.id.refreshlayout)).startRefresh();
        // The shadow looper moves the main looper's clock forward by 3 s, so the delayed reload
        // runs without a real three-second sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The backend back on a new port, its users and tokens kept, the app's settings pointed at it. */
    private void restartBackend() {
        server.start();
        ECHost.OFFICE_HOST = server.url() + "/app";
        IPLocationController.IP_LOCATION_URL = server.url() + "/json";
    }

    /**
     * Reads one TextView from each attached row in layout order; the result is empty when no rows
     * are drawn.
     */
    private static List<String> texts(View root, int listId, int textId) {
        RecyclerView list = root.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void click(View root, int listId, int position) {
        ((RecyclerView) root.findViewById(listId)).getChildAt(position).performClick();
        // Lets the work posted by the click run before the caller reads the started intent.
        idleFor(100);
    }

    private static Intent nextStarted() {
        // Pops the next started intent, so each call returns the next start rather than the same
        // one again.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
