package com.fenledor;

/**
 * Compile-time feature switches; being static final constants, changing one needs a rebuild.
 */
public class FenledorConfiguration {
    //是否忽略审核通过的shenhe
    public static final boolean IS_IGNORE_AUDITPASS = false;

    //是否含有QQ WeiXin 登录的配置
    public static final boolean HAS_QQWEIXIN_LOGIN = false;
    //是否含有 游客登录
    public static final boolean HAS_TOURIST_LOGIN = false;

    //是否有 马甲 计算器
    public static final boolean HAS_MAJIA_CALCULATOR = false;
    //轮播图是否可以outlinks关联跳转
    public static final boolean LUNBOTU_CANBE_CHANGE = true;
}
