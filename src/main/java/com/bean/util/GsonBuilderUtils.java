/*
 * Builds a Gson configuration in which every String passes through CommonUtils: encrypted when
 * written and decrypted when read, with a fallback for plain integers. Dates are read as a
 * millisecond long first and as parseable text second. The caller gets back an uncreated
 * GsonBuilder, so it can register more adapters before calling create(). A separate byte-array
 * adapter pairs the same encryption with Base64.
 */
package com.bean.util;

import android.util.Base64;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.fenledor.utils.CommonUtils;

import java.lang.reflect.Type;
import java.util.Date;

public abstract class GsonBuilderUtils {

    public static GsonBuilder gsonBuilderWithBase64EncodedByteArrays() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeHierarchyAdapter(String.class, new StringBase64TypeAdapter());
        // A numeric value, or text Gson can read as a long, is taken as milliseconds; otherwise
        // the text goes through the deprecated Date.parse, and if both steps throw, null is
        // returned instead of an exception.
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) {
                Date timeDate = null;
                try {
                    Long dt = json.getAsJsonPrimitive().getAsLong();
                    timeDate = new Date(dt);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        timeDate = new Date(Date.parse(json.getAsJsonPrimitive()
                                .getAsString()));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                return timeDate;
            }
        });
        return builder;
    }

    private static class Base64TypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {

        @Override
        public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Reverses serialize in the opposite order, Base64-decoding and then decrypting; each
            // String and byte conversion uses the platform default charset, so both ends must
            // share it.
            String decryptedValue = CommonUtils.decrypt(new String(Base64.decode(json.getAsString(), Base64.DEFAULT)));
            return decryptedValue.getBytes();
        }


        @Override
        public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
            String encryptedString = CommonUtils.encrypt(new String(src));
            String base64String = new String(Base64.encode(encryptedString.getBytes(), Base64.DEFAULT));
            return new JsonPrimitive(base64String);
        }


    }

    private static class StringBase64TypeAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            String decryptedValue = null;
            try {
                // A thrown exception yields the raw text unchanged, while a null result is handled
                // below as a possible plain integer.
                decryptedValue = CommonUtils.decrypt(json.getAsString());
            } catch (Exception e) {
                e.printStackTrace();
                return json.getAsString();
            }
            if (decryptedValue == null) {
                // not decryptable: accept plain numeric values
                try {
                    // Round-trips the text through Long, so "0042" comes back as "42", while
                    // "12.5" or any other non-integer text yields null.
                    return ((Long) Long.parseLong(json.getAsString())).toString();
                } catch (Exception e) {
                    return null;
                }
            }
            return decryptedValue;
        }


        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            String encryptedString = CommonUtils.encrypt(src);
            return new JsonPrimitive(encryptedString);
        }


    }

}
