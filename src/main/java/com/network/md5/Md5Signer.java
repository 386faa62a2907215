package com.network.md5;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.utils.MD5Util;

import java.util.Map;
import java.util.TreeMap;

public class Md5Signer {

    /**
     * Signs the non-empty fields of data: "a=1&b=2&...&key=" + key, names in ascending order,
     * then MD5 as upper-case hex. Null fields are left out (Gson skips them).
     */
    public static String makeMd5SignSort(String key, Object data) {
        // TreeMap sorts by String.compareTo, so upper-case names come before lower-case ones.
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(data).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            // A primitive gives its bare value ("1", not "\"1\""), while objects and arrays give
            // their JSON text.
            String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            // Empty strings are left out too. For example, {b:"2", a:1, c:""} with key K signs
            // "a=1&b=2&key=K".
            if (!text.isEmpty()) {
                sorted.put(entry.getKey(), text);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return MD5Util.md5(sb.toString()).toUpperCase();
    }
}
