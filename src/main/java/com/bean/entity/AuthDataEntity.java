/*
 * Serializable wrapper around one public NameEntity field, ID_AUTH, with no methods of its own.
 */
package com.bean.entity;

import java.io.Serializable;

public class AuthDataEntity implements Serializable {
    public NameEntity ID_AUTH;//身份认证
}
