package com.hjq.permissions;

import java.util.List;

/**
 * A stand-in for the holder of XXPermissions' default OnPermissionCallback.onDenied body
 * (com.hjq.permissions), written from its callers: like the library's default, it does nothing.
 */
public final class b_2 {

    public static void a(OnPermissionCallback callback, List permissions, boolean never) {
    }
}
