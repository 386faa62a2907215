/*
 * Serializable snapshot of device and location details: all public String fields except the
 * boolean isIos, which is false until set.
 */
package com.bean.entity;

import java.io.Serializable;

public class DeviceInfoEntity implements Serializable {

    public String hasRoot;//是否ROOT
    public String totalMemory;//总内存
    public String totalStorage;//总存储
    public String isSimulator;//是否模拟器
    public boolean isIos;
    public String model;//手机型号
    public String imei;
    public String OAID;
    public String androidId;
    public String ip;
    public String longitude; //经度
    public String latitude;//纬度

}
