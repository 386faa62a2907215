package com.fenledor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.HomeActivity;
import com.net.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTest {

    @Test
    public void probe() {
        login("13800000001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rb4).performClick();
        waitFor(() -> home.findViewById(R.id.tv_mobile) != null);
        idleFor(1000);
        System.out.println("MOBILE " + ((TextView) home.findViewById(R.id.tv_mobile)).getText() + " mobNo=" + CacheManager.me().getMobNo());
    }
}
