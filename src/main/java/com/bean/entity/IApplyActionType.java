/*
 * String constants "0" to "3" naming apply action types; as interface fields they are implicitly
 * public static final.
 */
package com.bean.entity;

public interface IApplyActionType {
    String FORWARD = "0";
    String API_REGIST = "1";
    String API_IMPROVE_DOCUMENT = "2";
    String API_GETH5TRANS = "3";
}
