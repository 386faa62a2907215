package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ECHost;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.MobileRequest;
import com.base.dto.request.SmsLoginRequest;
import com.base.dto.request.UserInfoRequest;
import com.base.dto.response.LoginResponse;
import com.base.dto.response.UserInfoResponse;
import com.fenledor.utils.ButtonClickUtil;
import com.net.CacheManager;
import com.net.IPLocationController;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * Base of the app's tests: a fresh backend stand-in on loopback for each test, the app's host
 * settings pointed at it, and a wait that runs the main looper while the app's network answers
 * arrive from OkHttp's threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Created and started anew for every test in startBackend.
     */
    protected BackendServer server;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // The double-click guard keeps its last click across tests; FileProvider keeps each
        // authority's roots, while each test has its own storage.
        forgetLastClick();
        // sCache is a private static field of FileProvider, reached by reflection. If the field is
        // absent, set-up throws here for every test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = new BackendServer();
        server.start();
        // Both hosts are static fields, set only after start because url() carries the port chosen
        // there.
        ECHost.OFFICE_HOST = server.url() + "/app";
        IPLocationController.IP_LOCATION_URL = server.url() + "/json";
        // Drops the token, user and page links cached by an earlier test.
        CacheManager.me().clear();
    }

    @After
    public void stopBackend() throws InterruptedException {
        // answers still on their way (a download above all) land in this test, not in the next one's set-up:
        // the main looper runs until nothing has reached it for half a second
        waitFor(() -> !CacheManager.me().isUpdate);
        // The loop ends once 500 ms pass with nothing posted, or after 10 s at the latest. It
        // never fails, even on a looper that keeps receiving work.
        long end = System.currentTimeMillis() + 10_000;
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 500 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = System.currentTimeMillis();
            }
            Thread.sleep(10);
        }
        // Stopped only after the drain, so the next test's set-up cannot receive this test's late
        // answers.
        server.stop();
    }

    /**
     * Clears ButtonClickUtil's one-second double-click guard, for a tap that follows another one. The
     * guard reads the real wall clock (Robolectric does not instrument the app's classes, so
     * ShadowSystemClock does not move it) and a warm JVM makes two taps well within a second.
     */
    protected static void forgetLastClick() throws ReflectiveOperationException {
        Field lastClick = ButtonClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE keeps "now minus last click" far over a second without wrapping.
        // With Long.MIN_VALUE itself the difference overflows to a negative number and looks like
        // a fresh click.
        lastClick.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // idle runs only what is already posted. Answers that OkHttp's threads post later are
            // picked up on a following round, after the 20 ms sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    /** Runs the main looper for the given time, for answers that a test expects not to change anything. */
    protected static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition holds only once the time has passed, so any period over ten seconds makes
        // waitFor fail.
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Logs mobile in as the app's SMS login does (LoginSmsActivity): the code from the backend's
     * inbox, /login/sms, the token kept in CacheManager and the preference "token", the mobile
     * stored, then /cust/get cached with its show_a_or_b. Returns the token.
     */
    protected String login(String mobile) {
        Context context = RuntimeEnvironment.getApplication();
        MobileRequest send = new MobileRequest();
        send.mobile = mobile;
        call(callback -> OkHttpUtil.getLoginCode(context, send, callback));
        SmsLoginRequest request = new SmsLoginRequest();
        request.mobile = mobile;
        // The code is read from the backend's record for this mobile; no SMS is involved.
        request.smsCode = server.lastSmsCode(mobile);
        LoginResponse login = call(callback -> OkHttpUtil.smsLogin(context, request, callback)).getSuccessData(LoginResponse.class);
        CacheManager.me().setToken(login.token);
        CacheManager.me().setLoginResponse(login);
        // The value comes before the key here, as in every writeString call in these tests.
        DBPreferences.writeString(context, login.token, "token");
        CacheManager.me().setMobNo(mobile);
        DBPreferences.writeLoginMobno(context, mobile);
        UserInfoResponse user = call(callback -> OkHttpUtil.getUnserInfo(context, new UserInfoRequest(), callback)).getSuccessData(UserInfoResponse.class);
        CacheManager.me().setUserInfoResponse(user);
        // The page type the app reads at start-up comes from this preference, so it must be
        // written before any screen is built.
        DBPreferences.writeString(context, user.custRsp.ab, "show_a_or_b");
        return login.token;
    }

    /** Makes one call of the app's network layer (OkHttpUtil) and returns its answer, which must be a success. */
    protected static DtoSerializable call(Consumer<DtoCallback> request) {
        AtomicBoolean success = new AtomicBoolean();
        AtomicReference<DtoSerializable> answer = new AtomicReference<>();
        request.accept((ok, dto) -> {
            success.set(ok);
            answer.set(dto);
        });
        // A non-null answer is the only signal that the call returned. A callback that delivers
        // null waits the full ten seconds and fails.
        waitFor(() -> answer.get() != null);
        // On failure, the backend's return message becomes the assertion's text.
        assertTrue(answer.get().getReturnMsg(), success.get());
        return answer.get();
    }

    /** The text of the TextView with this id under the given view. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the given one just started, set up from its intent as Android would start it. */
    protected static <T extends Activity> T open(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the recorded intent. If nothing was started it returns
        // null, which fails here before any assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
