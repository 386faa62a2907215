package com.base.dto;

import okhttp3.Response;

/**
 * Holds a failure cause and an OkHttp Response; both stay null until set.
 */
public class DtoException extends DtoBean {
    private Response response;
    private Exception exception;

    public Exception getException() {
        return exception;
    }

    public Response getResponse() {
        return response;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
