/*
 * Serializable holder exposing one public, directly assigned name field.
 */
package com.bean.entity;

import java.io.Serializable;

public class NameEntity implements Serializable{

    /**银行预留名字(如果用户没有执行银行预留用户,则默认用户用的名字)*/
    public String name;
}
