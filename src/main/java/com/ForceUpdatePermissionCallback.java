/*
 * Acts on the permission result for a forced update. If every permission is granted, the download
 * starts. Otherwise a toast asks the user to enable the permission in the phone settings.
 */
package com;

import com.hjq.permissions.OnPermissionCallback;
import com.fenledor.utils.CommonUtils;

import java.util.List;

class ForceUpdatePermissionCallback implements OnPermissionCallback {
    final ForceUpdateListener listener;

    ForceUpdatePermissionCallback(ForceUpdateListener forceUpdateListener) {
        listener = forceUpdateListener;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        // The forced dialog is not dismissed here, so it stays up and receives download progress
        // through HomeActivity.showNotifi. A partial grant falls through to the toast.
        if (allGranted) {
            ForceUpdateRunnable updateRunnable = listener.runnable;
            updateRunnable.responseTask.callback.homeActivity.downApokUrl(updateRunnable.response.downUrl);
            return;
        }
        CommonUtils.toast(listener.runnable.responseTask.callback.homeActivity, "请去手机设置中打开手机读取权限");
    }

    @Override
    public void onDenied(List permissions, boolean doNotAskAgain) {
        CommonUtils.toast(listener.runnable.responseTask.callback.homeActivity, "请去手机设置中打开手机读取权限");
    }
}
