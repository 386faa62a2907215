package com.hjq.permissions;

import java.util.List;

/**
 * A stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions), written from its callers.
 * The default onDenied body lives in b_2.a, where the callers reach it.
 */
public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
        b_2.a(this, permissions, never);
    }
}
