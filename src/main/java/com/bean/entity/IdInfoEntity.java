/*
 * Serializable holder of seven public String fields that callers read and write directly, with no
 * accessors or logic.
 */
package com.bean.entity;

import java.io.Serializable;

public class IdInfoEntity implements Serializable {
    public String validDate;
    public String gender;
    public String address;
    public String cid;
    public String nation;
    public String name;
    public String issuedBy;
}
