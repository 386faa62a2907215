package com.base.dto;

import okhttp3.v;

/**
 * Holds a failure cause and a response of type v; both stay null until set.
 */
public class DtoException extends DtoBean {
    private v     response;
    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public v getResponse() {
        return response;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setResponse(v response) {
        this.response = response;
    }
}
