package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * A stand-in for JVerification's login page UI config and its builder c.b_2 (cn.jiguang.verifysdk.api),
 * written from its callers under the names they use. The stand-in does not rebuild the login page,
 * so nothing reads these settings: the setters take them for the callers and l1() builds the config.
 */
public class c {

    public static class b_2 {

        public b_2 j1(View view, boolean finishOnClick, JVerifyUIClickCallback callback) { return this; }

        public b_2 k1(View view, JVerifyUIClickCallback callback) { return this; }

        public c l1() { return new c(); }

        public b_2 m1(boolean show, Toast toast) { return this; }

        public b_2 n1(int baseColor, int linkColor) { return this; }

        public b_2 o1(String imageName) { return this; }

        public b_2 p1(int value) { return this; }

        public b_2 q1(String imageName) { return this; }

        public b_2 r1(int value) { return this; }

        public b_2 s1(String text) { return this; }

        public b_2 t1(int color) { return this; }

        public b_2 u1(int value) { return this; }

        public b_2 v1(String imageName) { return this; }

        public b_2 w1(int value) { return this; }

        public b_2 x1(String imageName) { return this; }

        public b_2 y1(boolean value) { return this; }

        public b_2 z1(int value) { return this; }

        public b_2 A1(int color) { return this; }

        public b_2 B1(boolean value) { return this; }

        public b_2 C1(boolean value) { return this; }

        public b_2 D1(int value) { return this; }

        public b_2 E1(List<e> privacyItems) { return this; }

        public b_2 F1(int value) { return this; }

        public b_2 G1(boolean value) { return this; }

        public b_2 H1(String before, String after) { return this; }

        public b_2 I1(boolean value) { return this; }

        public b_2 J1(int value) { return this; }

        public b_2 K1(int value) { return this; }

        public b_2 L1(int color) { return this; }

        public b_2 M1(boolean value) { return this; }

        public b_2 N1(String imageName) { return this; }
    }
}
