/*
 * Serializable holder for an error body with a timestamp, a numeric status, error text and a
 * request path.
 */
package com.base.dto;

import java.io.Serializable;

public class EntityNetworkError implements Serializable {

    public String timestamp; //2017-09-13T13:20:19.688,

    public Integer status;   // 401,

    public String error;     // "Forbidden",

    public String path;      // "/api/test/list"
}
