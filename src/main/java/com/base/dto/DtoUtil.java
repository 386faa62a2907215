/*
 * Signing helper that passes data to Md5Signer.makeMd5SignSort with a fixed first argument.
 */
package com.base.dto;

import androidx.annotation.Keep;

import com.network.md5.Md5Signer;

@Keep
public class DtoUtil {

    public static String sign(Object data) {
        return Md5Signer.makeMd5SignSort("key", data);
    }
}
