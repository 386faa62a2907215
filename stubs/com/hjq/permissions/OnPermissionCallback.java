package com.hjq.permissions;

import java.util.List;

/**
 * A stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), written from its callers.
 * Like the library's, the default onDenied does nothing.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
