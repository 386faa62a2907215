/*
 * Holds distribution-channel labels as interface constants, which are implicitly public static
 * final and copied by the compiler into any code that uses them.
 */
package com.cyrotix;

public interface AppPackageFlavors {
    String banana = "香蕉";
    String kuaishou = "快手";
    String qutoutiao = "趣头条";

    /**
     * From here each value carries the platf. prefix, while the three values above are plain
     * Chinese text.
     */
    String oppo = "platf.oppo";
    String vivo = "platf.vivo";
    String baidu = "platf.baidu";
    String Galaxy = "platf.Galaxy";
    String lenovo = "platf.lenovo";
    String qh360 = "platf.360";
    String leshi = "platf.leshi";
    String xiaomi = "platf.xiaomi";
    String huawei = "platf.huawei";
    String anzhi = "platf.anzhi";
    String ali = "platf.ali";
    String sougou = "platf.sougou";
    String appchina = "platf.appchina";
    String flyme = "platf.flyme";
    String jifeng = "platf.jifeng";
    String master = "platf.master";
    String mumayi = "platf.mumayi";
    String yingyongbao = "platf.yingyongbao";       //应用宝版本
    String yingyongbaotg = "platf.yingyongbaotg";
}
