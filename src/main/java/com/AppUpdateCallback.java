package com;

import android.app.Activity;

import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;

class AppUpdateCallback implements DtoCallback {
    final HomeActivity homeActivity;

    AppUpdateCallback(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onResponse(final boolean isSuccess, final DtoSerializable dtoSerializable) {
        Activity activity = this.homeActivity;
        if (activity != null && !activity.isFinishing()) {
            this.homeActivity.runOnUiThread(new AppUpdateResponseRunnable(this, isSuccess, dtoSerializable));
        }
    }
}
