package com.bean.util;

/**
 * Marks a value as not-null.
 */
public @interface NotNull {
}
