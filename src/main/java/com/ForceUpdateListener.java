/*
 * Handles the update button of the forced dialog by requesting MANAGE_EXTERNAL_STORAGE through
 * XXPermissions on the home activity and passing the result to ForceUpdatePermissionCallback.
 */
package com;

import com.selbenor.AppUpdateDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

class ForceUpdateListener implements AppUpdateDialog.clickItemUpdateListener {
    final ForceUpdateRunnable runnable;

    ForceUpdateListener(ForceUpdateRunnable forceUpdateRunnable) {
        runnable = forceUpdateRunnable;
    }

    @Override
    public void update() {
        XXPermissions.with(runnable.responseTask.callback.homeActivity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new ForceUpdatePermissionCallback(this));
    }
}
