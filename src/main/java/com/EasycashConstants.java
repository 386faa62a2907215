/*
 * Gathers product ids, contact details, paging defaults and builders for agreement and H5 page
 * addresses. Each agreement builder picks a release host by flavor channel, lets the debug build
 * flag swap in a LAN host, then fills in the application id and channel. The H5 builders instead
 * prepend ECHost.getH5Host(), and getBuguobaopeiUrl() also appends login details from CacheManager
 * when they are present.
 */
package com;

import android.content.Context;

import com.net.CacheManager;
import com.fenledor.BuildConfig;
import com.fenledor.utils.CommonUtils;

public class EasycashConstants {
    /**
     * Same value as BuildConfig.IS_DEBUG_MODE; ECHost.HOST reads this copy, while the URL builders
     * below read BuildConfig directly.
     */
    public static final boolean IS_DEBUG_MODE = BuildConfig.IS_DEBUG_MODE;
    /**
     * 是否是内网调试模式
     */
    public static final boolean IS_DEBUG_HOST_PC = false;
    /**
     * 信用钱包
     */
    public static final String PRODUCT_ID_XINYONGQIANBAO = "1000000037";
    /**
     * 产品ID
     */
    public final static String PRODUCT_ID_HAODAIYUN = "1000000008";
    /**
     * 是否加密发送数据
     */
    public static final boolean IS_ENCRYPT_DATA = true;
    /**
     * 升序
     */
    public static final String DIRECTION_ASC = "ASC";
    /**
     * 降序
     */
    public static final String DIRECTION_DESC = "DESC";
    /**
     * 反馈意见昵称
     */
    public static final String FEEDBACK_NEST_NAME_USERID = "99999999999";
    public static final String MORE_STORY_URL = "https://novel.storysite.example/c18/?channel_id=c18";
    /**
     * 信用卡最新页面
     */
    public static final String CREDIT_APPLY_REMOTEURL = "http://credit.creditpartner.example/Mobile/creditcard/city/shanghai.html";
    public static final String SPLASH_IMAGE_NAME = "SPLASH_IMAGE";
    public static final String RONGYIJIE_QQ = "10000001";
    public static final String RONGYIJIE_EMAIL = "bd@company.example";
    public static final String RONGYIJIE_PHONE = "021-55501234";
    public static final String RONGYIJIE_HELP_CENTER_QQ = "10000001";
    public static final String RONGYIJIE_WEIXIN_GZH = "微Example";

    public static final String REQUEST_SMS_URL = "";
    public static final String REQUEST_BULLETIN_URL = "";
    public static final String REQUEST_PRODUCT_URL = "";
    public static final String REQUEST_LOGIN_URL = "";
    public static final String REQUEST_USEREDIT_URL = "";
    public static final String REQUEST_FEEDBACK_URL = "";
    public static final String REQUEST_ORDER_URL = "";

    /**
     * String forms for request parameters; PAGESTART counts from "0" whereas the mutable PageIndex
     * below starts at 1.
     */
    public static final String PAGESIZE = "10";
    public static final String PAGESTART = "0";

    /**
     * Not final, so any code can change these process-wide defaults.
     */
    public static int PageSize = 10;
    public static int PageIndex = 1;

    /**
     * 借款人协议
     */
    public static final String JIECAITONGZI_PRO_REGISTER_URL = "http://loan.hostalpha.example:61111/h5/www/pages/borrower/jctoryjegister/jctoryjRegister.html?salesId=00000000481";

    /**
     * 用户注册协议(应用服务协议)
     *
     * @param context 上下文
     */
    public static String getAgreementUserRegisterService(Context context) {
        // Same channel rule as ECHost.getHostUrl(): the named channel gets the alpha host and
        // others the beta host; prevUrl is built even when debug mode later discards it.
        String prevUrl = CommonUtils.isFlavorChannel("platf.vivo")
                ? "http://v3.hostalpha.example/ECAHybrid/www/html/moduleagreements/register/index.html?appId=%s&channel=%s"
                : "http://v3.hostbeta.example/ECAHybrid/www/html/moduleagreements/register/index.html?appId=%s&channel=%s";

        // The two %s slots take the application id, then the channel, so appId A and channel C
        // yield ...?appId=A&channel=C.
        String url = String.format(BuildConfig.IS_DEBUG_MODE
                ? "http://192.168.2.224:8081/ECAHybrid/www/html/moduleagreements/register/index.html?appId=%s&channel=%s"
                : prevUrl, CommonUtils.getApplicationID(), CommonUtils.getFlavorChannel(context));
        return url;
    }

    /**
     * 用户隐私政策协议
     *
     * @param context 上下文
     */
    public static String getAgreementPrivatePolicy(Context context) {
        // Identical selection to the register builder above; only the page path differs.
        String prevUrl = CommonUtils.isFlavorChannel("platf.vivo")
                ? "http://v3.hostalpha.example/ECAHybrid/www/html/moduleagreements/private/index.html?appId=%s&channel=%s"
                : "http://v3.hostbeta.example/ECAHybrid/www/html/moduleagreements/private/index.html?appId=%s&channel=%s";

        String url = String.format(BuildConfig.IS_DEBUG_MODE
                ? "http://192.168.2.224:8081/ECAHybrid/www/html/moduleagreements/private/index.html?appId=%s&channel=%s"
                : prevUrl, CommonUtils.getApplicationID(), CommonUtils.getFlavorChannel(context));
        return url;
    }

    /**
     * Both values come after the #, so they sit in the fragment rather than the query string, and
     * they are appended without URL encoding.
     */
    public static String getAgreementPrivatePolicyH5(Context context) {
        String url = ECHost.getH5Host()+"/jxg/index.html#/gerenxy?appId=" +
                CommonUtils.getApplicationID() + "&channel=" + CommonUtils.getFlavorChannel(context);
        return url;
    }

    /**
     * Same construction as the policy page, with a different fragment route.
     */
    public static String getAgreementRegisterH5(Context context) {
        String url = ECHost.getH5Host()+"/jxg/index.html#/viexy?appId=" +
                CommonUtils.getApplicationID() + "&channel=" + CommonUtils.getFlavorChannel(context);
        return url;
    }


    public static String getBuguobaopeiUrl(Context context) {
        String loginInfo = CacheManager.me().buildBuguobaopeiLoginInfo();
        // When there is no login info nothing is added; otherwise it is appended as the pextras
        // parameter.
        if (loginInfo != null) {
            loginInfo = "&pextras=" + loginInfo;
        } else {
            loginInfo = "";
        }

        String channel = CommonUtils.getFlavorChannel(context);
        // All three candidates are built up front with a fixed appId and with the channel under
        // mj.
        String testUrl = "http://192.168.2.224:8081/ECAHybrid/www/html/modulebuguobaopeientry/index.buguobaopeientry.html?appId=com.example.app&mj=" + channel + loginInfo;
        String url0 = "http://v3.hostalpha.example/ECAHybrid/www/html/modulebuguobaopeientry/index.buguobaopeientry.html?appId=com.example.app&mj=" + channel + loginInfo;
        String url1 = "http://v3.hostbeta.example/ECAHybrid/www/html/modulebuguobaopeientry/index.buguobaopeientry.html?appId=com.example.app&mj=" + channel + loginInfo;
        if (CommonUtils.isFlavorChannel("platf.vivo")) {
            url1 = url0;
        }

        // Applied after the channel swap, so debug mode always wins over the channel choice.
        url1 = BuildConfig.IS_DEBUG_MODE ? testUrl : url1;

        return url1;
    }
}
