/*
 * Asks for runtime permissions through one shared instance. chekPermissions stores the caller's
 * callback and either passes at once or asks the system, and the activity must then forward its
 * onRequestPermissionsResult here so the stored callback hears the outcome.
 */
package com.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限：缺的权限一起申请，结果在 onRequestPermissionsResult 里回调
 */
public class PermissionsUtils {

    /**
     * The code that tells this class's requests apart from other permission results.
     */
    private final int mRequestCode = 100;
    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult mPermissionsResult;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        // Kept for the later result; a newer check replaces it.
        mPermissionsResult = permissionsResult;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // One missing permission makes the whole array be requested, already granted ones
                // too.
                ActivityCompat.requestPermissions(context, permissions, mRequestCode);
                return;
            }
        }
        // With all already granted the callback runs at once, with no system dialog.
        permissionsResult.passPermissons();
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        // Results of other requests are ignored.
        if (requestCode != mRequestCode) {
            return;
        }
        // One refused permission among the results is enough for forbitPermissons.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionsResult.forbitPermissons();
                return;
            }
        }
        mPermissionsResult.passPermissons();
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
