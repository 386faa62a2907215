/*
 * Checks the start-up path with Robolectric and the AppTest backend: the guide pager and its dot
 * row on a first run, the handoff to HomeActivity, and the first-run flag that skips the guide
 * later. It also covers HomeActivity's start-up requests filling CacheManager and raising the
 * update dialog, the bottom tabs with SHOW_STYLE choosing the second tab, and the double back
 * press. assertDots lays the dot list out by hand so its children exist, and assertShown requires
 * exactly one unhidden fragment. The exit test installs a SecurityManager so System.exit throws
 * instead of ending the JVM, and restores the previous one in finally.
 */
package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.Constants;
import com.GuideActivity;
import com.HomeActivity;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.selbenor.AppUpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** The start: launcher guide on a first run, HomeActivity's start jobs, its tabs and its exit. */
public class StartTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsGuideThenHomeAndSecondStartGoesHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager vp = guide.findViewById(R.id.vp);
        RecyclerView dots = guide.findViewById(R.id.rv_dot);
        // Three guide pages; after each page change idleFor lets the dot row catch up before it is
        // checked.
        assertEquals(3, vp.getAdapter().getCount());
        assertDots(dots, 0);
        vp.setCurrentItem(1);
        idleFor(100);
        assertDots(dots, 1);
        vp.setCurrentItem(2);
        idleFor(100);
        assertDots(dots, 2);

        guide.findViewById(R.id.tv_nest_step).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Leaving the guide stores IS_FIRST as "0", which is why the second GuideActivity below
        // goes straight to HomeActivity and finishes.
        assertEquals("0", DBPreferences.readString(context, Constants.IS_FIRST));
        assertTrue(guide.isFinishing());

        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    private static void assertDots(RecyclerView dots, int selected) {
        // measure(0, 0) asks for UNSPECIFIED width and height; without this measure and layout
        // pass the RecyclerView has no child views to check.
        dots.measure(0, 0);
        dots.layout(0, 0, dots.getMeasuredWidth(), dots.getMeasuredHeight());
        assertEquals(3, dots.getChildCount());
        for (int i = 0; i < 3; i++) {
            View dot = dots.getChildAt(i).findViewById(R.id.tv_dot);
            // The selected dot's background must come from dot_red and every other dot's from
            // dot_gray, read as the resource id the drawable was made from.
            assertEquals(i == selected ? R.drawable.dot_red : R.drawable.dot_gray,
                    shadowOf(dot.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void homeStartCachesIpLocationAndLinksFetchesUserAndChecksUpdate() {
        login("13800138000");                   // a session kept from an earlier run: the stored token only
        // Clearing the token and user info in memory makes the start fetch the user info, which
        // the wait below needs.
        CacheManager.me().setToken(null);
        CacheManager.me().setUserInfoResponse(null);
        // Newer than the app's 1.0.3 and not forced, so an update dialog is offered.
        server.setNewestVersion("1.0.4", false);

        Robolectric.buildActivity(HomeActivity.class).setup();
        waitFor(() -> CacheManager.me().getUserInfoResponse() != null && CacheManager.me().getH5UrlResponse() != null
                && ShadowDialog.getLatestDialog() != null);
        assertEquals("127.0.0.1", CacheManager.me().getIp());
        assertEquals("22.5431,114.0579", CacheManager.me().getLocation());
        // The link urls are built on the backend's own url.
        assertEquals(server.url() + "/h5/goods", CacheManager.me().getH5UrlResponse().productDetailsUrl);
        assertEquals("13800138000", CacheManager.me().getUserInfoResponse().custRsp.custMobile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppUpdateDialog && dialog.isShowing());
    }

    @Test
    public void bottomTabsSwitchFragmentsAndSecondTabFollowsShowAOrB() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no SHOW_STYLE stored, rb2 shows and rb2_money is hidden, and tab A starts visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.rb2).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rb2_money).getVisibility());
        assertShown(home, HomeActivity.TAG_HOME_TABA);
        home.findViewById(R.id.rb2).performClick();
        assertShown(home, HomeActivity.TAG_HOME_TABB);
        home.findViewById(R.id.rb3).performClick();
        assertShown(home, HomeActivity.TAG_HOME_TABC);
        home.findViewById(R.id.rb4).performClick();
        assertShown(home, HomeActivity.TAG_HOME_TABD);
        home.findViewById(R.id.rb1).performClick();
        assertShown(home, HomeActivity.TAG_HOME_TABA);

        // SHOW_STYLE "b" swaps the two second tabs for the next HomeActivity and leads to the
        // TABB_B fragment.
        DBPreferences.writeString(context, "b", DBPreferences.SHOW_STYLE);
        HomeActivity borrow = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, borrow.findViewById(R.id.rb2).getVisibility());
        assertEquals(View.VISIBLE, borrow.findViewById(R.id.rb2_money).getVisibility());
        borrow.findViewById(R.id.rb2_money).performClick();
        assertShown(borrow, HomeActivity.TAG_HOME_TABB_B);
    }

    /** The fragment of the tag is the one visible one in vcontent. */
    private static void assertShown(HomeActivity home, String tag) {
        // Lets pending fragment transactions run before the fragments are checked.
        idleFor(50);
        int visible = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                visible++;
                assertEquals(tag, fragment.getTag());
            }
        }
        // Exactly one fragment may be unhidden, and it must have the given tag.
        assertEquals(1, visible);
    }

    @Test
    public void doubleBackPressClearsAndExits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A token is set so the clearing on exit can be seen at the end.
        CacheManager.me().setToken("t");
        // The first press is consumed, shows the press-again toast and does not finish the
        // activity.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        SecurityManager previous = System.getSecurityManager();
        // checkPermission is left empty so installing this manager and other checks pass; only
        // checkExit throws, carrying the exit status out of System.exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped(status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second press did not call System.exit.
            fail("System.exit was not called");
        } catch (ExitTrapped exit) {
            assertEquals(0, exit.status);
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(home.isFinishing());
        assertTrue(CacheManager.me().isNotLogin());
    }

    /**
     * A SecurityException, so checkExit can throw it unchecked and System.exit passes it on to the
     * catch above.
     */
    private static class ExitTrapped extends SecurityException {
        final int status;

        ExitTrapped(int status) {
            this.status = status;
        }
    }
}
