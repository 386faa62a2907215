/*
 * Serializable holder of three public String fields that callers read and write directly, with no
 * accessors or logic.
 */
package com.bean.entity;

import java.io.Serializable;

public class AuthOcrBackEntity implements Serializable {
    public String validityPeriod;
    public String verifyId;

    public String issuedBy;
}
