package com.dalvolor;

/**
 * Every getter here returns null, so callers must expect null place names.
 */
public class BDLocation {

    // 百度 返回的省份：比如 甘肃省，北京市
    public String getProvince() {
        return null;
    }

    // 百度 返回的城市：比如 兰州市，丰台区
    public String getCity() {
        return null;
    }

    // 百度 返回的县城：比如 北京市，丰台区
    public String getDistrict() {
        return null;
    }
}
