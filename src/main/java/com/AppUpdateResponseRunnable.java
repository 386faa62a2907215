package com;

import com.base.dto.DtoSerializable;
import com.base.dto.response.AppUpdateResponse;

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
                int verNum = Integer.valueOf(appUpdateResponse.verNum.replace(".", ""));
                int appVerName = Integer.valueOf("1.0.3".replace(".", ""));
                if ("Y".equals(appUpdateResponse.isForceUpdate) && verNum > appVerName) {
                    this.callback.homeActivity.runOnUiThread(new ForceUpdateRunnable(this, appUpdateResponse));
                } else if (verNum > appVerName) {
                    this.callback.homeActivity.runOnUiThread(new OptionalUpdateRunnable(this, appUpdateResponse));
                }

            }
        }
    }
}
