package com.hjq.permissions;

/**
 * A stand-in for XXPermissions' Permission constants (com.hjq.permissions), written from its callers.
 */
public final class Permission {

    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
}
