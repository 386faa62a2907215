package com.fenledor;

import com.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTabsTest extends AppTest {
    @Test
    public void smoke() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleFor(2000);
    }
}
