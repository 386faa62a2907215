/*
 * Receives the app-update network result and, if the home activity exists and is not finishing,
 * passes it to AppUpdateResponseRunnable on the UI thread.
 */
package com;

import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;

class AppUpdateCallback implements DtoCallback {
    final HomeActivity homeActivity;

    AppUpdateCallback(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onResponse(final boolean isSuccess, final DtoSerializable dtoSerializable) {
        if (homeActivity != null && !homeActivity.isFinishing()) {
            this.homeActivity.runOnUiThread(new AppUpdateResponseRunnable(this, isSuccess, dtoSerializable));
        }
    }
}
