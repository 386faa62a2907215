/*
 * Exercises the 9元 tab opened through rb3 on HomeActivity: its paged goods list, the loan product
 * strip in page type b, the rules popup, the privilege claim and the click records for goods and
 * products. openTab keeps the controller and activity in fields, so tests can later drive the
 * lifecycle or reach the tab again through tab and goods. goods returns null until the fragment
 * view exists. These checks count laid-out children of the lists rather than adapter items, and
 * the short-list test builds its own RecyclerView to cover row reuse.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HomeActivity;
import com.base.dto.request.IsShowTabRequest;
import com.base.dto.response.IsShowTabResponse;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.adapter.NineBuyAdapter;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.net.CacheManager;
import com.network.OkHttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The 9元 tab (HomeTabCFragment), opened from HomeActivity's bottom bar. */
public class NineBuyTest extends AppTest {

    /**
     * Set by openTab. The privilege test sets home directly and leaves screen unset.
     */
    private ActivityController<HomeActivity> screen;
    private HomeActivity home;

    /** Starts HomeActivity, taps 9元 and waits for the first page of 9-yuan goods. */
    private View openTab() {
        screen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = screen.get();
        home.findViewById(R.id.rb3).performClick();
        // Twenty laid-out children means the first page of goods is bound.
        waitFor(() -> goods() != null && goods().getChildCount() == 20);
        return tab();
    }

    private View tab() {
        return home.getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME_TABC).getView();
    }

    private RecyclerView goods() {
        return tab() == null ? null : tab().findViewById(R.id.rv_ninebuy);
    }

    /** The next page started, past the permission requests started before it. */
    private Intent startedWebView() {
        // A one-element array lets the lambda keep the intent it consumed. Each poll takes one
        // started intent, so intents with no component are dropped until one names a class.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null && started[0].getComponent() != null);
        assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void listsGoodsPageByPageUnderTheProductStripInLoanMode() {
        // Page type b and a login come before the tab opens, so the loan product strip loads along
        // with the goods.
        server.setPageType("b");
        login("13800000091");
        View tab = openTab();
        assertEquals("手机支架", text(goods().getChildAt(0), R.id.tv_shop_name));
        RecyclerView products = tab.findViewById(R.id.rv_product);
        // The strip shows three products.
        waitFor(() -> products.getChildCount() == 3);
        assertEquals("快易借", text(products.getChildAt(1), R.id.tv_product_name));

        TwinklingRefreshLayout refresh = tab.findViewById(R.id.refreshlayout);
        refresh.startLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A load-more after three seconds of looper time adds a second page of one item: 20 + 1 =
        // 21 rows.
        waitFor(() -> goods().getChildCount() == 21);
        assertEquals("抽纸 3包", text(goods().getChildAt(20), R.id.tv_shop_name));
        // the second page was not full: no more pages are asked for
        refresh.startLoadMore();
        // The layout does not enter a load, since nothing is requested.
        assertFalse(refresh.isLoadingMore());
    }

    @Test
    public void goodsRowsScrolledIntoAShortListShowTheirOwnGoods() {
        openTab();
        // the tab's list lays out every row at once; a shorter list reuses rows as it scrolls
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is rebuilt over the tab's own list in a plain activity, inside a list 600
        // pixels high.
        NineBuyAdapter adapter = new NineBuyAdapter(other, ((NineBuyAdapter) goods().getAdapter()).list);
        RecyclerView list = new RecyclerView(other);
        list.setLayoutManager(new LinearLayoutManager(other));
        list.setAdapter(adapter);
        other.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        waitFor(() -> list.getChildCount() > 0);
        // Ten scrolls of 150 pixels move 1500 pixels, so rows leave the screen and are rebound for
        // new positions.
        for (int i = 0; i < 10; i++) {
            list.scrollBy(0, 150);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row still attached must show the title of the item at its own adapter position;
            // a rebound row that kept stale text fails here.
            assertEquals(adapter.list.get(list.getChildAdapterPosition(row)).goodsTitle, text(row, R.id.tv_shop_name));
        }
    }

    @Test
    public void leavingWithinThreeSecondsOfAPullReloadsNothing() {
        View tab = openTab();
        ((TwinklingRefreshLayout) tab.findViewById(R.id.refreshlayout)).startRefresh();
        // The pull schedules a reload three seconds out, and the activity is destroyed first. The
        // test passes if the delayed reload does not throw afterwards.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void rulesLinkShowsTheServersRules() {
        View tab = openTab();
        tab.findViewById(R.id.tv_rule).performClick();
        // The popup is taken from the application's shadow as the latest one shown.
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        RecyclerView rules = popup.getContentView().findViewById(R.id.rv_rule);
        // The server's rules fill three rows.
        waitFor(() -> rules.getChildCount() == 3);
        assertEquals("购买规则", text(rules.getChildAt(1), R.id.tv_title));
        assertEquals("每位用户每天可购买一件9元商品，付款后48小时内发货。", text(rules.getChildAt(1), R.id.tv_content));
        popup.getContentView().findViewById(R.id.iv_close).performClick();
        // The close button dismisses the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void loggedInUserClaimsThePrivilegeOfHisOrder() {
        login("13800000092");
        // after a restart only the token is kept: HomeActivity fetches the user again and posts
        // the login event before the user opens the 9元 tab
        CacheManager.me().setUserInfoResponse(null);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> CacheManager.me().getUserInfoResponse() != null);
        home.findViewById(R.id.rb3).performClick();
        // The claim button is awaited until visible before it is tapped.
        waitFor(() -> tab() != null && tab().findViewById(R.id.tv_get).getVisibility() == View.VISIBLE);

        tab().findViewById(R.id.tv_get).performClick();
        Intent page = startedWebView();
        assertEquals("权益领取", page.getStringExtra("title"));
        // The claim page url carries an order id that starts with 9Y.
        assertTrue(page.getStringExtra("data").startsWith(server.url() + "/h5/privilege?orderId=9Y"));
        assertTrue(page.getBooleanExtra("status", false));
        IsShowTabResponse now = call(callback -> OkHttpUtil.isShowTab(home, new IsShowTabRequest(), callback))
                .getSuccessData(IsShowTabResponse.class);
        // Read straight from the API after the claim, isShow is now "0".
        assertEquals("0", now.isShow);
    }

    @Test
    public void goodsAndProductsOpenTheirPagesAndAreTracked() {
        server.setPageType("b");
        login("13800000093");
        View tab = openTab();
        // Buying from row 1 opens goods g202 and sends one click record.
        goods().getChildAt(1).findViewById(R.id.tv_buy).performClick();
        Intent goodsPage = startedWebView();
        assertEquals("详情", goodsPage.getStringExtra("title"));
        assertTrue(goodsPage.getStringExtra("data").startsWith(server.url() + "/h5/goods?token="));
        assertTrue(goodsPage.getStringExtra("data").endsWith("&goodsId=g202&appVer=1.0.3"));
        waitFor(() -> server.tracks().size() == 1);
        assertEquals("g202", server.tracks().get(0).get("targetId").getAsString());

        RecyclerView products = tab.findViewById(R.id.rv_product);
        waitFor(() -> products.getChildCount() == 3);
        // Product row 2 opens its own page and becomes the second record, with the 9元 click
        // source.
        products.getChildAt(2).performClick();
        Intent productPage = startedWebView();
        assertEquals("好享借", productPage.getStringExtra("title"));
        assertEquals(server.url() + "/h5/prod?id=p07", productPage.getStringExtra("data"));

        waitFor(() -> server.tracks().size() == 2);
        JsonObject track = server.tracks().get(1);
        assertEquals("p07", track.get("targetId").getAsString());
        assertEquals("9元", track.get("clickSrc").getAsString());
    }
}
