/*
 * Holds one server reply: code, status and message as plain strings, and the payload as a Gson
 * tree that is turned into a typed object only when asked.
 */
package com.base.dto;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * Response envelope {"code":"0","status":"1","message":"...","data":{...}}; data is kept as parsed
 * JSON and turned into the wanted class by getData.
 */
public class DtoBean extends DtoSerializable {
    private String code;
    private String status;
    private String message;
    private JsonElement data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Builds a fresh Gson on each call and maps the stored tree onto classData; an absent data
     * field yields null.
     */
    public <T> T getData(Class<T> classData) {
        return new Gson().fromJson(data, classData);
    }

    public void setData(Object data) {
        this.data = new Gson().toJsonTree(data);
    }
}
