/*
 * Unchecked NullPointerException subtype that only carries the given message.
 */
package com.base.myadapter.util;

/**
 * 自定义异常类
 */

public class ItemProviderException extends NullPointerException {

    public ItemProviderException(String message) {
        super(message);
    }
}
