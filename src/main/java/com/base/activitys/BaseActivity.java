/*
 * Base activity for the app's screens. Each instance registers with ActivityController in onCreate
 * and is removed in onDestroy. Whenever a layout is set by resource id, it tints the status bar,
 * pads the root view below that bar and looks up the shared header views. It hides the soft
 * keyboard on pause and on touches that no child view consumes, and subclasses can opt into a
 * double back press exit that ends the process. Static helpers let any Context send the user to
 * the login screen when there is no session or a response reports an unauthorized token.
 */
package com.base.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.bean.code.EasycashRspCode;
import com.net.ActivityController;
import com.net.CacheManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.fenledor.R;
import com.fenledor.utils.CommonUtils;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Header views are filled by initHeaderView; they stay null until setContentView(int) runs, or
     * when the layout has no view with the matching id.
     */
    protected TextView vheadertext;
    protected TextView vheaderconfirm;
    protected LinearLayout vbackbox;
    protected TextView vbacktext;
    protected View vbackicon;

    /**
     * Shared string keys for values passed between screens; use the constants rather than
     * literals, because KEY_PRODUCT_TAG's value differs from its name.
     */
    public static final String KEY_SEARCH_PARCEL = "KEY_SEARCH_PARCEL";
    public static final String KEY_SMSVC_PARCEL = "KEY_SMSVC_PARCEL";
    public static final String KEY_MINE_APPLY_RECORD = "KEY_MINE_APPLY_RECORD";
    public static final String KEY_FROM_SCREEN = "KEY_FROM_SCREEN";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String KEY_VERIFY_CODE = "KEY_VERIFY_CODE";
    /**
     * Command ids 0 and 1, with -1 for an unknown command.
     */
    public static final int KEY_CMDID_FORGWTPWD = 0;
    public static final int KEY_CMDID_RESETPWD = 1;
    public static final int KEY_CMDID_UNKNOWN = -1;
    public static final String KEY_CMD_ID = "KEY_CMD_ID";
    public static final String KEY_MOBILE_NO = "KEY_MOBILE_NO";
    public static final String KEY_PRODUCT_ID = "KEY_PRODUCT_ID";
    public static final String KEY_PRODUCT_TYPEID = "KEY_PRODUCT_TYPEID";
    public static final String KEY_PRODUCT_VENDORID = "KEY_PRODUCT_VENDORID";
    public static final String KEY_PRODUCT_URL = "KEY_PRODUCT_URL";
    public static final String KEY_PRODUCT_TAG = "PRODUCT_TAG";
    public static final String KEY_ORDER_ID="KEY_ORDER_ID";

    /**
     * Request codes 10001 to 10006, all distinct, so a callback that matches on them can tell the
     * requests apart; keep any new code distinct.
     */
    public static final int RC_SCAN_RECORDS = 10001;
    public static final int RC_HOME_LOAN = 10002;
    public static final int RC_PRECISE_RECMD = 10003;
    public static final int RC_WRITE_EXTERNAL_STORAGE = 10004;
    public static final int CODE_REQUEST_ALBUM = 10005;
    public static final int CODE_CAMERA_PHOTO = 10006;

    /**
     * Time in ms of the first back press seen by doubleClickBackdown; 0 means no press is pending.
     */
    long timekeydown = 0;

    /**
     * Does nothing here, so clicks routed to this listener have no effect unless a subclass
     * overrides it.
     */
    @Override
    public void onClick(View v) {
    }

    private boolean isRegister = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registering here and removing in onDestroy keeps the controller's list in step with live
        // activities, which releaseAllAcitivities relies on when exiting.
        ActivityController.getInst().pushActivity(this);

    }

    @Override
    protected void onDestroy() {
        ActivityController.getInst().popActivity(this);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard before the screen leaves the foreground, so it is not left open over
        // the next screen.
        withTouchCloseSoftKeyboard();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * 功能：close opened keyboard.
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumed reach this method, so a tap on empty space
        // closes the keyboard.
        withTouchCloseSoftKeyboard();
        return super.onTouchEvent(event);
    }

    /**
     * 功能：twice click keydown to exit the app.
     */
    public boolean doubleClickBackdown(int keyCode, KeyEvent event) {
        // Returns true when the press is consumed. For example, a press at t=1000 with no pending
        // press stores 1000, shows the hint and returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long current = System.currentTimeMillis();
            if (timekeydown == 0) {
                timekeydown = current;
                CommonUtils.toast(this, getString(R.string.txt_doublekeydown));
                return true;
            }
            // A second press at t=2500 gives 1500 < 2000 and exits. At t=4000 it gives 3000, the
            // stored time is reset and false is returned, so the caller's default back handling
            // runs and the next press starts a new window.
            if (current - timekeydown < 2000) {
                systemExit();
                return true;
            } else {
                timekeydown = 0;
            }
        }
        return false;
    }

    private void systemExit() {
        // Releases the tracked activities and clears the cache before finish(), because
        // System.exit(0) ends the process and nothing after it runs.
        ActivityController.getInst().releaseAllAcitivities();
        CacheManager.me().clear();
        finish();
        System.exit(0);
    }

    public static boolean isNotLogin(Context context) {
        // When there is no session, clears the cache and opens the login screen. It returns true
        // so the caller can stop its own work.
        if (CacheManager.me().isNotLogin()) {
            CacheManager.me().clear();
            Intent intent = new Intent(context, CommonUtils.getClassLoginActivity());
            // NEW_TASK lets a non-Activity Context, such as an application context, start the
            // login activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static boolean reloginWithTokenExpired(Context context, VolleyError error) {
        // Acts only on an HTTP 401 status. A null error or a response with no networkResponse
        // returns false.
        if (error != null && error.networkResponse != null && "401".equals("" + error.networkResponse.statusCode)) {
            return reloginWithTokenExpired(context, "401");
        }
        return false;
    }

    public static boolean reloginWithTokenExpired(Context context, String code) {
        // Does nothing and returns false when already logged out, which leaves that case to
        // isNotLogin. Otherwise either "401" or the UNAUTHORIZED_REQUEST code shows its message,
        // clears the cache and opens login.
        if (!CacheManager.me().isNotLogin() && ("401".equals(code) || EasycashRspCode.UNAUTHORIZED_REQUEST.getCode().equals(code))) {
            CommonUtils.toast(context, EasycashRspCode.UNAUTHORIZED_REQUEST.getMessage());
            CacheManager.me().clear();
            Intent intent = new Intent(context, CommonUtils.getClassLoginActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    protected void initHeaderView() {
        // The casts throw ClassCastException if a layout uses these ids on views of a different
        // type.
        vbackicon = findViewById(R.id.vbackicon);
        vbacktext = (TextView) findViewById(R.id.vbacktext);
        vbackbox = (LinearLayout) findViewById(R.id.vbackbox);
        vheadertext = (TextView) findViewById(R.id.vheadertext);
        vheaderconfirm = (TextView) findViewById(R.id.vheaderconfirm);
    }

    @Override
    public void setContentView(int layoutResID) {
        // super must run first so the new layout exists before findViewById is called in the steps
        // below.
        super.setContentView(layoutResID);

        // Only this int overload runs the system bar and header setup; layouts set through the
        // View overloads skip both.
        initSystemBar();
        initHeaderView();
    }

    private void initSystemBar() {
        int build = Build.VERSION.SDK_INT;

        // Runs only when the layout has a rootbox view. The status bar is made translucent and
        // tinted with getSystemBarColor().
        if (build >= Build.VERSION_CODES.KITKAT) {
            final View rootview = findViewById(R.id.rootbox);
            if (rootview != null) {
                Window win = getWindow();
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintColor(getSystemBarColor());
                tintManager.setStatusBarTintEnabled(true);
                SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
                // Pads the root by the status bar height so content is not drawn under it. This
                // replaces any existing padding, and left and right become 0.
                rootview.setPadding(0, config.getPixelInsetTop(false), 0, config.getPixelInsetBottom());
            }
        }

        // Any exception here is printed and swallowed, so a failure in this block does not stop
        // the screen from opening.
        if (build >= Build.VERSION_CODES.M) {
            try {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Only exact opaque white switches the bar to dark icons. For example, #FFFAFAFA
                // keeps the light icons set by SYSTEM_UI_FLAG_VISIBLE.
                if (getSystemBarColor() == Color.parseColor("#FFFFFF")) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getSystemBarColor() {
        // Subclasses can override this to change both the tint and the choice of icon contrast,
        // since both read this value.
        return this.getResources().getColor(R.color.home_statusbar_bg);
    }

    protected boolean withTouchCloseSoftKeyboard() {
        // Returns false and does nothing when there is no input service, no focused view or no
        // window token; otherwise it returns the result of the hide request.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return false;
        }
        if (getCurrentFocus() == null) {
            return false;
        }
        IBinder ibinder = getCurrentFocus().getWindowToken();
        if (ibinder == null) {
            return false;
        }
        return imm.hideSoftInputFromWindow(ibinder, 0);
    }
}
