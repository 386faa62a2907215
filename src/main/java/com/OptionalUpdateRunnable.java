/*
 * Builds and shows the optional-update dialog on the UI thread as a local object and hands it to
 * OptionalUpdateListener. Exceptions while building it are printed and swallowed.
 */
package com;

import com.base.dto.response.AppUpdateResponse;
import com.selbenor.AppUpdateDialog;

class OptionalUpdateRunnable implements Runnable {
    final AppUpdateResponseRunnable responseTask;
    final AppUpdateResponse response;

    OptionalUpdateRunnable(AppUpdateResponseRunnable appUpdateResponseRunnable, AppUpdateResponse appUpdateResponse) {
        responseTask = appUpdateResponseRunnable;
        response = appUpdateResponse;
    }

    @Override
    public void run() {
        try {
            // Passing false marks the dialog as optional. The dialog is not stored on
            // HomeActivity, so download progress goes only to the notification.
            AppUpdateDialog appUpdateDialog = new AppUpdateDialog(responseTask.callback.homeActivity, false, response.logList, response.downUrl);
            appUpdateDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            appUpdateDialog.setCancelable(false);
            appUpdateDialog.setCanceledOnTouchOutside(false);
            appUpdateDialog.show();
            appUpdateDialog.setClickItemUpdateListener(new OptionalUpdateListener(this, appUpdateDialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
