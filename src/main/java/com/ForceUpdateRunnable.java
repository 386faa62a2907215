/*
 * Builds and shows the non-cancellable forced-update dialog on the UI thread. It stores the dialog
 * in HomeActivity.appUpdateDialog so download progress can reach it. Any exception while building
 * the dialog is printed and swallowed, which leaves no dialog on screen.
 */
package com;

import com.base.dto.response.AppUpdateResponse;
import com.selbenor.AppUpdateDialog;

class ForceUpdateRunnable implements Runnable {
    final AppUpdateResponseRunnable responseTask;
    final AppUpdateResponse response;

    ForceUpdateRunnable(AppUpdateResponseRunnable appUpdateResponseRunnable, AppUpdateResponse appUpdateResponse) {
        responseTask = appUpdateResponseRunnable;
        response = appUpdateResponse;
    }

    @Override
    public void run() {
        try {
            // Passing true marks the dialog as forced, and the field assignment is what lets
            // showNotifi update its progress bar.
            responseTask.callback.homeActivity.appUpdateDialog = new AppUpdateDialog(responseTask.callback.homeActivity, true, response.logList, response.downUrl);
            responseTask.callback.homeActivity.appUpdateDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            // With both cancel options off, neither the back key nor an outside touch can close
            // the dialog.
            responseTask.callback.homeActivity.appUpdateDialog.setCancelable(false);
            responseTask.callback.homeActivity.appUpdateDialog.setCanceledOnTouchOutside(false);
            responseTask.callback.homeActivity.appUpdateDialog.show();
            responseTask.callback.homeActivity.appUpdateDialog.setClickItemUpdateListener(new ForceUpdateListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
