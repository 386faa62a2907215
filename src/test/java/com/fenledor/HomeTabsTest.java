/*
 * Drives HomeActivity under Robolectric against the test server and checks the home tab and the
 * shop tab. It covers what their lists show, how a pull, a load-more or a RefreshHomeEvent reloads
 * them, which screen each tap starts and which click records reach the server. Each test builds
 * the activity, reaches a tab's view through the fragment manager tags, and waits on adapter
 * counts or shown views before asserting, because the server's answers arrive asynchronously. The
 * helpers shop, count and item return null or zero while a fragment, list or row does not exist
 * yet, so they can sit inside waitFor conditions.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.HomeActivity;
import com.event.RefreshHomeEvent;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.loginact.LoginSmsActivity;
import com.fenledor.act.ProductListActivity;
import com.fenledor.adapter.HomeTabAAdapter;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.net.CacheManager;
import com.net.db.DBPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue 5: the home tab and the shop tab against the backend stand-in, from HomeActivity. */
public class HomeTabsTest extends AppTest {

    @Test
    public void homeTabLoadsTheCatalogueAndReloadsOnPullAndOnRefreshHomeEvent() {
        // Logs in before the activity is built, so the first home load is made with a session.
        // That load is expected to come back as page type a, which the app stores under
        // show_a_or_b.
        login("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = tab(home, HomeActivity.TAG_HOME_TABA);
        // Waits for both answers: three items in the first goods list, four in the second, and
        // both banners shown. Asserting right after setup could see empty adapters.
        waitFor(() -> count(tab, R.id.rv_bk_recommend) == 3 && count(tab, R.id.rv_shop_recommend) == 4
                && tab.findViewById(R.id.iv_banner_one).isShown() && tab.findViewById(R.id.iv_banner_two).isShown());
        assertEquals("不锈钢保温杯 500ml", text(tab, R.id.rv_bk_recommend, 0, R.id.tv_name));
        assertEquals("59.90", text(tab, R.id.rv_bk_recommend, 0, R.id.tv_price));
        assertEquals("a", DBPreferences.readString(home, "show_a_or_b"));
        // In page type a the loan product block stays hidden.
        assertFalse(tab.findViewById(R.id.ll_product_recommend).isShown());

        // the server moves the user to the loan page type; a pull reloads after 3 s
        server.setPageType("b");
        ((TwinklingRefreshLayout) tab.findViewById(R.id.refreshlayout)).startRefresh();
        // Advancing the main looper's clock by three seconds runs the reload that the pull
        // scheduled; without it the request is never sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // In page type b the tab swaps layouts: five loan products appear, the shop
        // recommendations hide and ll_fuli shows.
        waitFor(() -> count(tab, R.id.rv_product) == 5 && !tab.findViewById(R.id.ll_shop_recommend).isShown()
                && tab.findViewById(R.id.ll_fuli).isShown());
        assertEquals("b", DBPreferences.readString(home, "show_a_or_b"));
        assertEquals("安心借", text(tab, R.id.rv_product, 0, R.id.tv_product_name));
        assertEquals("7.2%", text(tab, R.id.rv_product, 0, R.id.tv_rate));
        assertEquals("1000~200000", text(tab, R.id.rv_product, 0, R.id.tv_ed));

        server.setPageType("a");
        // Posting RefreshHomeEvent on the default EventBus reloads the tab without idling the
        // looper, which switches it back to page type a.
        EventBus.getDefault().post(new RefreshHomeEvent(1));
        waitFor(() -> tab.findViewById(R.id.ll_shop_recommend).isShown() && tab.findViewById(R.id.iv_banner_two).isShown());
        assertEquals("a", DBPreferences.readString(home, "show_a_or_b"));
    }

    @Test
    public void tappingGoodsBannersAndLoansOpensTheirPagesAndTracksTheClicks() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = tab(home, HomeActivity.TAG_HOME_TABA);
        // Also waits for CacheManager to hold the H5 url answer before any tap, because the
        // started screens' data urls are checked against the server url below.
        waitFor(() -> count(tab, R.id.rv_bk_recommend) == 3 && CacheManager.me().getH5UrlResponse() != null);

        // logged out: goods open without tracking, the top banner asks for login
        item(tab, R.id.rv_bk_recommend, 0).performClick();
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("详情", goods.getStringExtra("title"));
        // Logged out, the token parameter is empty, and the url ends with the tapped goods id and
        // the app version.
        assertTrue(goods.getStringExtra("data").startsWith(server.url() + "/h5/goods?token=&appId="));
        assertTrue(goods.getStringExtra("data").endsWith("&goodsId=g101&appVer=1.0.3"));
        tab.findViewById(R.id.iv_banner_one).performClick();
        // While logged out, the banner tap starts SMS login instead of a page. No click record is
        // sent, so the banner below is record 0.
        assertEquals(LoginSmsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // logged in with location granted: the banner opens after its click is tracked
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        login("13800000002");
        tab.findViewById(R.id.iv_banner_one).performClick();
        // The start comes asynchronously here. peekNextStartedActivity polls without consuming the
        // intent, which getNextStartedActivity then takes.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        String banner = shadowOf(home).getNextStartedActivity().getStringExtra("data");
        assertTrue(banner, banner.startsWith(server.url() + "/h5/sale?from=banner&token="));
        assertTrue(banner, banner.contains("&appVer=1.0.3&province=&city=&osVersion="));
        // The first record the server received is this banner click, since the logged-out taps
        // sent none.
        assertTrack(0, "b02", "BANNER");

        // loan products (page type b) open their own page
        server.setPageType("b");
        EventBus.getDefault().post(new RefreshHomeEvent(1));
        // Five rows means the page type b answer has been bound.
        waitFor(() -> count(tab, R.id.rv_product) == 5);
        item(tab, R.id.rv_product, 1).performClick();
        Intent loan = shadowOf(home).getNextStartedActivity();
        assertEquals("随心贷", loan.getStringExtra("title"));
        assertEquals(server.url() + "/h5/prod?id=p02", loan.getStringExtra("data"));
        // Loan product pages are started with the status extra set to true.
        assertTrue(loan.getBooleanExtra("status", false));
        // The loan click is the second record, with the product id and the PROD target type.
        assertTrack(1, "p02", "PROD");
        tab.findViewById(R.id.iv_banner_one).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        // In page type b the top banner opens the product list screen with type "13" instead of a
        // web page.
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("13", list.getStringExtra("type"));
    }

    @Test
    public void shopTabListsGoodsPageByPageAndOpensThem() {
        // Permission and login are set before the activity is built, so the shop tab's first load
        // and the tracked goods click below run in that state.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        login("13800000003");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // rb2 switches to the shop tab, whose goods list lives in a child fragment of
        // TAG_HOME_TABB. shop(home) is null until that child is added, so the wait checks it
        // first.
        home.findViewById(R.id.rb2).performClick();
        // Twenty items is the first page.
        waitFor(() -> shop(home) != null && count(shop(home), R.id.recycleriew) == 20);
        View shop = shop(home);
        TwinklingRefreshLayout refresh = shop.findViewById(R.id.refreshlayout);

        refresh.startLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The load-more also runs after three seconds of looper time and appends a second page of
        // four: 20 + 4 = 24.
        waitFor(() -> count(shop, R.id.recycleriew) == 24);
        refresh.startLoadMore(); // the last page was not full: no more pages
        // The layout is not left in the loading state, since no request is made.
        assertFalse(refresh.isLoadingMore());

        ((RecyclerView) shop.findViewById(R.id.recycleriew)).scrollToPosition(22);
        // Row 22 is off screen, so it is scrolled in, and the wait lasts until its view holder is
        // bound; item returns null before that.
        waitFor(() -> item(shop, R.id.recycleriew, 22) != null);
        item(shop, R.id.recycleriew, 22).performClick();
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getStringExtra("data").endsWith("&goodsId=g123&appVer=1.0.3"));
        waitFor(() -> server.tracks().size() == 1);
        // This is the only record so far, and it carries the shop tab's own click source rather
        // than the home tab's.
        assertEquals("商城", server.tracks().get(0).get("clickSrc").getAsString());
        assertEquals("g123", server.tracks().get(0).get("targetId").getAsString());
    }

    @Test
    public void failedAnswersShowTheAppsMessageAndKeepWhatIsShown() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = tab(home, HomeActivity.TAG_HOME_TABA);
        waitFor(() -> count(tab, R.id.rv_bk_recommend) == 3);
        // The server is stopped only after the first load, so a failing reload can be checked
        // against rows that are already shown.
        server.stop();

        ((TwinklingRefreshLayout) tab.findViewById(R.id.refreshlayout)).startRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The failed reload ends in the app's error toast instead of an exception.
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The three rows from the earlier answer are kept.
        assertEquals(3, count(tab, R.id.rv_bk_recommend));

        // Cleared so the next wait cannot match the toast already raised by the home tab.
        ShadowToast.reset();
        home.findViewById(R.id.rb2).performClick();
        waitFor(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        // The shop tab opened for the first time with the server down stays empty.
        assertEquals(0, count(shop(home), R.id.recycleriew));
        server.start(); // for the test's own stop
    }

    @Test
    public void goodsListsBeforeTheRowIsBuiltAreSkipped() {
        // The adapter is built over an empty list and given null goods lists before any row
        // exists. The test has no assertion and passes if both setters return without throwing.
        HomeTabAAdapter adapter = new HomeTabAAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        adapter.setBkShopList(null);
        adapter.setRecommednShopList(null);
    }

    @Test
    public void leavingWithinThreeSecondsOfAPullReloadsNothing() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        View tab = tab(screen.get(), HomeActivity.TAG_HOME_TABA);
        waitFor(() -> count(tab, R.id.rv_bk_recommend) == 3);
        ((TwinklingRefreshLayout) tab.findViewById(R.id.refreshlayout)).startRefresh();
        // The pull schedules a reload three seconds out, and the activity is torn down before that
        // time is idled. The test passes if the delayed reload does not throw on the destroyed
        // screen.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Waits until the server holds more than index records, then checks the record at that index
     * as a home-page UV click. Only the banner-and-loan test calls it, so the mobile is the one
     * that test logs in with.
     */
    private void assertTrack(int index, String targetId, String targetType) {
        waitFor(() -> server.tracks().size() > index);
        JsonObject track = server.tracks().get(index);
        assertEquals(targetId, track.get("targetId").getAsString());
        assertEquals(targetType, track.get("targetType").getAsString());
        assertEquals("首页", track.get("clickSrc").getAsString());
        assertEquals("UV", track.get("eventType").getAsString());
        assertEquals("13800000002", track.get("mobile").getAsString());
    }

    /**
     * Throws if no fragment has that tag. Callers use it right after setup, when the home tab is
     * already added.
     */
    private static View tab(HomeActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Null while the shop fragment or its first child page is missing. That lets the shop test
     * wait on it after the tab switch.
     */
    private static View shop(HomeActivity home) {
        Fragment tabB = home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME_TABB);
        List<Fragment> pages = tabB == null ? null : tabB.getChildFragmentManager().getFragments();
        return pages == null || pages.isEmpty() ? null : pages.get(0).getView();
    }

    /**
     * Counts adapter items, not laid-out children, so rows scrolled off screen still count.
     * Returns 0 while the list or its adapter is missing.
     */
    private static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Only bound rows have a view holder, so an unbound position gives null.
     */
    private static View item(View root, int listId, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Assumes the row is bound; with an unbound row, item returns null and this throws
     * NullPointerException.
     */
    private static String text(View root, int listId, int position, int textId) {
        return ((TextView) item(root, listId, position).findViewById(textId)).getText().toString();
    }
}
