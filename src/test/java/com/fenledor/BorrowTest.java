package com.fenledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.FenleDorApplication;
import com.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.net.db.DBPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BorrowTest extends AppTest {

    @Test
    public void probeList() {
        server.setPageType("b");
        logIn("13800138000");
        android.content.Intent i = new android.content.Intent(FenleDorApplication.Context, com.fenledor.act.ProductListActivity.class).putExtra("type", "13");
        com.fenledor.act.ProductListActivity a = Robolectric.buildActivity(com.fenledor.act.ProductListActivity.class, i).setup().get();
        idleFor(2000);
        dump(a.getWindow().getDecorView(), "");
    }

    @Test
    public void probeFrag() {
        server.setPageType("b");
        logIn("13800138000");
        androidx.fragment.app.FragmentActivity a = Robolectric.buildActivity(com.fenledor.act.ProductListActivity.class, new android.content.Intent().putExtra("type", "13")).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(R.id.refreshlayout, new com.fenledor.fragments.HomeTabBBorrowMoneyFragment()).commitNow();
        idleFor(2000);
        dump(a.getWindow().getDecorView(), "");
    }

    public void probe() {
        server.setPageType("b");
        logIn("13800138000");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleFor(1000);
        View rb = home.findViewById(R.id.rb2_money);
        System.out.println("rb2_money visible " + (rb.getVisibility() == View.VISIBLE));
        rb.performClick();
        idleFor(2000);
        dump(home.getWindow().getDecorView(), "");
    }

    static void dump(View v, String ind) {
        String s = ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight();
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    /** Logs in through the backend's SMS path and stores what the app's SMS login stores. */
    private void logIn(String mobile) {
        post("/login/sms/send", "{\"mobile\":\"" + mobile + "\"}");
        JsonObject login = post("/login/sms", "{\"mobile\":\"" + mobile + "\",\"smsCode\":\"" + server.lastSmsCode(mobile) + "\"}");
        DBPreferences.writeString(FenleDorApplication.Context, login.getAsJsonObject("data").get("token").getAsString(), "token");
        DBPreferences.writeString(FenleDorApplication.Context, "b", "show_a_or_b");
    }

    private JsonObject post(String path, String json) {
        Request request = new Request.Builder().url(server.url() + "/app" + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
