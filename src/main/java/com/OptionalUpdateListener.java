/*
 * Handles the update button of the optional dialog by requesting MANAGE_EXTERNAL_STORAGE and
 * passing the result to OptionalUpdatePermissionCallback.
 */
package com;

import com.selbenor.AppUpdateDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

class OptionalUpdateListener implements AppUpdateDialog.clickItemUpdateListener {
    final OptionalUpdateRunnable runnable;
    /**
     * Kept here because the optional dialog is never stored on HomeActivity, and the permission
     * callback must dismiss it.
     */
    final AppUpdateDialog appUpdateDialog;

    OptionalUpdateListener(OptionalUpdateRunnable optionalUpdateRunnable, AppUpdateDialog dialog) {
        runnable = optionalUpdateRunnable;
        appUpdateDialog = dialog;
    }

    @Override
    public void update() {

        XXPermissions.with(runnable.responseTask.callback.homeActivity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OptionalUpdatePermissionCallback(this));
    }
}
