/*
 * Acts on the permission result for an optional update. It dismisses the dialog in every outcome,
 * then either starts the download when all permissions are granted or shows a toast pointing the
 * user to the phone settings.
 */
package com;

import com.hjq.permissions.OnPermissionCallback;
import com.fenledor.utils.CommonUtils;

import java.util.List;

class OptionalUpdatePermissionCallback implements OnPermissionCallback {
    final OptionalUpdateListener listener;

    OptionalUpdatePermissionCallback(OptionalUpdateListener optionalUpdateListener) {
        listener = optionalUpdateListener;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            listener.appUpdateDialog.dismiss();
            listener.runnable.responseTask.callback.homeActivity.downApokUrl(listener.runnable.response.downUrl);
            return;
        }
        // A partial grant is handled like a denial: the dialog is closed and the download does not
        // start.
        listener.appUpdateDialog.dismiss();
        CommonUtils.toast(listener.runnable.responseTask.callback.homeActivity, "请去手机设置中打开手机读取权限");
    }

    @Override
    public void onDenied(List permissions, boolean doNotAskAgain) {
        listener.appUpdateDialog.dismiss();
        CommonUtils.toast(listener.runnable.responseTask.callback.homeActivity, "请去手机设置中打开手机读取权限");
    }
}
