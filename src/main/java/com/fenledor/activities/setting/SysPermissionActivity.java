/*
 * Shows four permission rows, and each one opens this app's system details page, where the user
 * can change permissions. The rows are looked up and given this activity as click listener inside
 * the setContentView override, so they are ready as soon as onCreate sets the layout. onClick
 * matches the clicked view by reference and routes it to one of four forward methods, all of which
 * call forwardPerm.
 */
package com.fenledor.activities.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.base.activitys.BaseActivity;
import com.fenledor.R;
import com.fenledor.utils.FontManager;

public class SysPermissionActivity extends BaseActivity {

    /**
     * Row views that onClick compares by reference.
     */
    private LinearLayout boxPermStorage;
    private LinearLayout boxPermNetwork;
    private LinearLayout boxPermLocation;
    private LinearLayout boxPermCallphone;

    /**
     * Opens the app-details settings screen through a "package:" URI built from this app's package
     * name. Any exception, such as no activity handling the intent, is printed and otherwise
     * ignored, so the click then does nothing visible.
     */
    private void forwardPerm() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        boxPermStorage = (LinearLayout) findViewById(R.id.box_perm_storage);
        boxPermNetwork = (LinearLayout) findViewById(R.id.box_perm_network);
        boxPermLocation = (LinearLayout) findViewById(R.id.box_perm_location);
        boxPermCallphone = (LinearLayout) findViewById(R.id.box_perm_callphone);

        // BaseActivity supplies the View.OnClickListener type, so clicks on these rows reach the
        // onClick override below.
        boxPermStorage.setOnClickListener(this);
        boxPermNetwork.setOnClickListener(this);
        boxPermLocation.setOnClickListener(this);
        boxPermCallphone.setOnClickListener(this);
    }

    void forwardPermCallphone() {
        forwardPerm();
    }

    void forwardPermLocation() {
        forwardPerm();
    }

    void forwardPermNetwork() {
        forwardPerm();
    }

    void forwardPermStorage() {
        forwardPerm();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        vbacktext.setVisibility(View.GONE);
        vheadertext.setText("权限管理");
        vbackbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SysPermissionActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == boxPermStorage) {
            forwardPermStorage();
            return;
        }
        if (v == boxPermNetwork) {
            forwardPermNetwork();
            return;
        }
        if (v == boxPermLocation) {
            forwardPermLocation();
            return;
        }
        if (v == boxPermCallphone) {
            forwardPermCallphone();
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_permission);
        FontManager.resetFonts(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }
}
