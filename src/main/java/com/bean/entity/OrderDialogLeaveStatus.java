package com.bean.entity;

/**借款申请状态*/
public class OrderDialogLeaveStatus {

    /**排队中(接口返回)*/
    public static final String Q = "Q";
    /**订单失效,处于初始化,重新进件(接口返回)*/
    public static final String S = "S";
    /**处于初始化,正在初始化数据中(现有)*/
    public static final String I = "I";
}
