/*
 * Decides on the UI thread whether a successful update response calls for a forced dialog, an
 * optional dialog or nothing. The response is compared against the installed
 * BuildConfig.VERSION_NAME, and the chosen dialog runnable is queued on the home activity.
 */
package com;

import com.base.dto.DtoSerializable;
import com.base.dto.response.AppUpdateResponse;
import com.fenledor.BuildConfig;
import com.fenledor.utils.CommonUtils;

class AppUpdateResponseRunnable implements Runnable {
    final AppUpdateCallback callback;
    final boolean isSuccess;
    final DtoSerializable dto;

    AppUpdateResponseRunnable(AppUpdateCallback appUpdateCallback, boolean success, DtoSerializable dtoSerializable) {
        callback = appUpdateCallback;
        isSuccess = success;
        dto = dtoSerializable;
    }

    @Override
    public void run() {
        if (this.isSuccess) {
            AppUpdateResponse appUpdateResponse =
                    dto.getSuccessData(AppUpdateResponse.class);
            if (appUpdateResponse != null) {
                int newer = CommonUtils.compareVersion(appUpdateResponse.verNum, BuildConfig.VERSION_NAME);
                // The literal-first equals treats a null isForceUpdate as not forced. With
                // isForceUpdate "Y" and newer 1 the forced dialog runs; with "N" and newer 1 the
                // optional one runs; with newer 0 or below no dialog runs.
                if ("Y".equals(appUpdateResponse.isForceUpdate) && newer > 0) {
                    this.callback.homeActivity.runOnUiThread(new ForceUpdateRunnable(this, appUpdateResponse));
                } else if (newer > 0) {
                    this.callback.homeActivity.runOnUiThread(new OptionalUpdateRunnable(this, appUpdateResponse));
                }

            }
        }
    }
}
