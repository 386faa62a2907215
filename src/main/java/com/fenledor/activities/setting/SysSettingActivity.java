/*
 * Settings screen that links to password change, permissions, feedback, account deletion and the
 * two agreements, shows the logo, version and channel, and logs the user out. Click wiring happens
 * in the setContentView override, which also loads the logo and version and binds the agreement
 * links; the shared onClick dispatches by view id. Logout sends a logout request, clears the
 * cached session and one stored preference, posts a home refresh over EventBus and finishes with
 * result code 101. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.fenledor.activities.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.activitys.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.event.RefreshHomeEvent;
import com.net.CacheManager;
import com.net.OkHttpUtils;
import com.net.db.DBPreferences;
import com.fenledor.R;
import com.fenledor.activities.DestoryAccountActivity;
import com.fenledor.activities.products.agreements.AgreementPrivateActivity;
import com.fenledor.activities.products.agreements.AgreementRegisterActivity;
import com.fenledor.activities.verfiy.MobileVerifyActivity;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SysSettingActivity extends BaseActivity {

    /**
     * The logout request is issued before CacheManager is cleared, so anything the call reads from
     * the cache at that moment is still present.
     */
    private void doLogout() {
        OkHttpUtils.doHttpGetLogout(SysSettingActivity.this);
        CacheManager.me().clear();
        DBPreferences.clearString(SysSettingActivity.this, "show_a_or_b");

        // need to refresh the home data here
        EventBus.getDefault().post(new RefreshHomeEvent(1));

        // Result code 101 tells the launching activity, if it started this one for a result, that
        // the user logged out.
        setResult(101);
        finish();
    }

    private void doPermissionAuth() {
        Intent intent = new Intent(this, SysPermissionActivity.class);
        startActivity(intent);
    }

    private void initAgreement() {
        findViewById(R.id.txt_user_service_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), AgreementRegisterActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.txt_private_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), AgreementPrivateActivity.class);
                startActivity(intent);
            }
        });
    }


    private void loadVersionAndLogo() {
        ImageView vimgNavigator = (ImageView) findViewById(R.id.vimg_navigator);
        // Glide decodes the bundled logo as a bitmap and rounds its corners with a 20-pixel
        // radius; encodeQuality(80) sets the quality Glide uses when it re-encodes the transformed
        // bitmap for its cache.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).encodeQuality(80);
        Glide.with(SysSettingActivity.this).asBitmap().load(R.drawable.app_logo).apply(options).into(vimgNavigator);

        TextView txtVersion = (TextView) findViewById(R.id.label_version);
        TextView txvFlavor = (TextView) findViewById(R.id.vflavor);
        // The version label is a fixed string and is not read from package info, so it changes
        // only when this literal is edited.
        txtVersion.setText("1.0.3-3");
        String flavorStr = CommonUtils.getFlavorChannel(this);
        txvFlavor.setText(flavorStr);
    }

    /**
     * Returns false for a null or empty name. Otherwise it asks PackageManager for the application
     * info and treats NameNotFoundException as not installed; the GET_UNINSTALLED_PACKAGES flag
     * also matches apps that were removed but kept their data.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        vbacktext.setVisibility(View.GONE);
        vheadertext.setText(R.string.txt_setting);
        // The back box goes through the shared onClick, which finishes the activity on
        // R.id.vbackbox.
        vbackbox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so any view with one of these ids that uses this listener takes
        // the same action.
        int viewId = v.getId();
        if (viewId == R.id.vbackbox) {
            finish();
        } else if (viewId == R.id.btn_next_step) { // logout
            doLogout();
        } else if (viewId == R.id.box_pwd_edit) {
            Intent intent = new Intent(getBaseContext(), MobileVerifyActivity.class);
            intent.putExtra("KEY_CMD_ID", 1);
            intent.putExtra("KEY_TITLE", getString(R.string.txt_setting));
            startActivity(intent);
        } else if (viewId == R.id.box_permission) {
            doPermissionAuth();
        } else if (viewId == R.id.box_feedback) {
            Intent intent = new Intent(this, FeedBackActivity.class);
            startActivity(intent);
        } else if (viewId == R.id.box_account_destroy) {
            Intent intent = new Intent(this, DestoryAccountActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_setting);
        FontManager.resetFonts(this);
        // Paired with the unregister call in onDestroy. EventBus throws on register if the class
        // has no @Subscribe method, and onEventFreshHome provides one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives each RefreshHomeEvent on the main thread, including the one doLogout posts, and
     * takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshHome(RefreshHomeEvent event) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.findViewById(R.id.box_pwd_edit).setOnClickListener(this);
        this.findViewById(R.id.box_feedback).setOnClickListener(this);
        this.findViewById(R.id.btn_next_step).setOnClickListener(this);
        this.findViewById(R.id.box_sdk).setOnClickListener(this);
        this.findViewById(R.id.box_permission).setOnClickListener(this);
        this.findViewById(R.id.box_account_destroy).setOnClickListener(this);
        loadVersionAndLogo();
        initAgreement();
    }
}
