/*
 * Collects Android application package names as compile-time String constants, which the compiler
 * copies into calling code, so a changed value takes effect only after callers are recompiled.
 * Most values sit under com.fenledor, and constant names mostly mirror their values, with the
 * exceptions noted below.
 */
package com.cyrotix;

/**
 * All values are distinct, so a package name maps back to at most one constant.
 */
public interface AppPackageNames {
    /**
     * This value is a prefix of every com.fenledor entry below, so a startsWith test against it
     * matches them all; compare whole strings.
     */
    String package_com_fenledor = "com.fenledor";
    String package_com_fenledor_wrjd = "com.fenledor.wrjd";
    String package_com_fenledor_sanjiekuan = "com.fenledor.sanjiekuan";

    String package_com_fenledor_xinyongkadaikuan = "com.fenledor.xinyongkadaikuan";
    String package_com_fenledor_jieqiantantan = "com.fenledor.jieqiantantan";
    String package_com_fenledor_yinglidai = "com.fenledor.yinglidai";
    String package_com_fenledor_jieqianhuabei = "com.fenledor.jieqianhuabei";          //借钱花呗
    String package_com_fenledor_daikuan = "com.fenledor.daikuan";
    String package_com_fenledor_jisuanqi = "com.fenledor.jisuanqi";                       //计算器
    String package_com_fenledor_yijiefenqi = "com.fenledor.yijiefenqi";
    String package_com_fenledor_wjdk = "com.fenledor.wjdk";
    String package_com_fenledor_gxjq = "com.fenledor.gxjq";
    /**
     * The prefix is spelled pakcage here and on the weilidai constant below, so a search for
     * package_ names misses both.
     */
    String pakcage_com_fenledor_jieqianbaitiao = "com.fenledor.jieqianbaitiao";           //借钱白条
    String package_com_fenledor_gongxiangjieqian = "com.fenledor.gongxiangjieqian";
    String package_com_fenledor_kuaibei = "com.fenledor.kuaibei";                         //快呗
    String package_com_fenledor_wuyiyouqianhua = "com.fenledor.wuyiyouqianhua";           //51有钱花
    String package_com_fenledor_huaba = "com.fenledor.huaba";                             //花吧
    /**
     * com.fenledor.jie is itself a prefix of other values such as jietiao and jietiaokuan, so only
     * exact equality tells them apart.
     */
    String package_com_fenledor_jie = "com.fenledor.jie";                                 //借
    String package_com_fenledor_qianbaodai = "com.fenledor.qianbaodai";                 //钱宝贷
    String package_com_fenledor_songcai = "com.fenledor.songcai";
    String package_com_fenledor_fenqile = "com.fenledor.fenqile";                         //分期乐

    /**
     * The constant name suggests the com.fenledor family, but the value is a different package;
     * compare by value, not by name.
     */
    String package_com_fenledor_yinglidai_v20201123="com.kaixin.xy";

    String pakcage_com_fenledor_weilidai = "com.fenledor.weilidai";
    /**
     * weili, weilidai and weilidaij are three distinct values that differ only by suffix.
     */
    String package_com_fenledor_weili = "com.fenledor.weili";
    /**
     * Name lacks the fenledor segment though the value has it.
     */
    String package_com_weilidaij = "com.fenledor.weilidaij";
    String package_com_fenledor_weirong = "com.fenledor.weirong";
    String package_com_fenledor_jimujiekuan = "com.fenledor.jimujiekuan";
    String package_com_fenledor_mashangjieqian = "com.fenledor.mashangjieqian";
    String package_com_fenledor_weirongjiedai = "com.fenledor.weirongjiedai";

    /**
     * Several values here are prefixes of longer ones, for example shoujidai of shoujidaikuan and
     * xianjindai of xianjindaikuan.
     */
    String package_com_fenledor_shoujidai = "com.fenledor.shoujidai";
    String package_com_fenledor_wanneng = "com.fenledor.wanneng";
    String package_com_fenledor_kuaisudaikuan = "com.fenledor.kuaisudaikuan";
    String package_com_fenledor_xianjindaikuan = "com.fenledor.xianjindaikuan";
    String package_com_fenledor_equity = "com.fenledor.equity";
    String package_com_fenledor_mashangjiebei = "com.fenledor.mashangjiebei";
    String package_com_fenledor_daikuanwang = "com.fenledor.daikuanwang";
    String package_com_fenledor_weidai = "com.fenledor.weidai";
    String package_com_fenledor_huabei = "com.fenledor.huabei";
    String package_com_fenledor_jietiao = "com.fenledor.jietiao";
    String package_com_fenledor_shoujidaikuan = "com.fenledor.shoujidaikuan";
    String package_com_fenledor_xianjindai = "com.fenledor.xianjindai";
    String package_com_fenledor_suixindai = "com.fenledor.suixindai";

    String package_com_fenledor_jietiaokuan = "com.fenledor.jietiaokuan";
    /**
     * Outside the com.fenledor namespace, unlike most entries.
     */
    String package_com_acl = "com.acl";
    String package_com_fenledor_queqianhua = "com.fenledor.queqianhua";
}
