/*
 * Shared constants for the app: a request interval, login, network and token result codes, string
 * keys, an HTTP timeout, page-tracking labels and target types, home-page area ids and module
 * names. Every value is a compile-time constant except INTERVAL_TIME, which is a plain static
 * field and can be changed at runtime for the whole process. Its 30 * 1000 evaluates to 30000, on
 * the same scale as the 15 * 1000 HTTP timeout that is documented as fifteen seconds.
 */
package com;

/**
 * Turns off all compiler and lint warnings for this class.
 */
@SuppressWarnings("ALL")
public class Constants {

    /**
     * 请求时间间隔
     */
    public static long INTERVAL_TIME = 30 * 1000;

    /**
     * Login outcomes use three consecutive codes, 6000 success, 6001 failure and 6002 cancel, kept
     * apart from the other numeric codes in this class.
     */
    public static final int CODE_LOGIN_SUCCESS = 6000;
    public static final int CODE_LOGIN_FAILED = 6001;
    public static final int CODE_LOGIN_CANCELD = 6002;

    /**
     * 数据
     */
    public static final String DATA = "data";
    /**
     * 名字
     */
    public static final String NAME = "name";
    /**
     * 标题
     */
    public static final String TITLE = "title";
    /**
     * iD
     */
    public static final String ID = "id";
    /**
     * 是否第一次使用
     */
    public static final String IS_FIRST = "isFirst";
    /**
     * 账号信息
     */
    public static final String USER_INFO = "user_info";
    /**
     * 错误信息
     */
    public static final String KEY_ERORRO_MSG = "error_msg";
    /**
     * 错误code
     */
    public static final String KEY_ERROR_CODE = "error_code";
    /**
     * 网络超时错误码
     */
    public static final int NET_TIMEOUT_CODE = 3001;
    /**
     * 网络未知异常
     */
    public static final int NET_UNKNOW_HOST = 3003;

    /**
     * 网络异常错误码
     */
    public static final int NET_ERROR_CODE = 2998;
    /**
     * 网络畸形异常 errorcode
     */
    public static final int NET_MALTFORMED_ERROR = 3004;
    /**
     * Token-fetch success is 2000, distinct from every network error code here, including 2998.
     */
    public static final int FETCH_TOKEN_SUCCESS = 2000;
    /**
     * 获取状态过期的status字段
     */
    public static final String STATUS = "status";

    public static final String TOKEN = "token";

    /**
     * Stand-alone result code 9000; no other constant here shares the value.
     */
    public static final int VERIFY_CONSISTENT = 9000;

    /**
     * webaddress
     */
    public static final String WEBVIEW_ADDRESS = "webaddress";

    /**
     * HTTP超时的时间15秒
     */
    public static final int HTTP_TIME_OUT = 15 * 1000;


    //页面埋点部分

    public static final String EVENTTYPE = "UV";
    /**
     * 首页 标签
     */
    public static final String TRACK_HOME = "首页";
    /**
     * 借钱 标签
     */
    public static final String TRACK_JQ = "借钱";
    /**
     * 我的 标签
     */
    public static final String TRACK_MY = "我的";
    /**
     * 商城 标签
     */
    public static final String TRACK_SHOP = "商城";
    /**
     * 9元 标签
     */
    public static final String TRACK_9Y = "9元";
    /**
     * Target types are upper-case strings; GOODS_ENTITY and GOODS_FICTITIOUS are the strings "1"
     * and "2", not ints, so compare them with equals.
     */
    public static final String TRAGETTYPE_GOODS = "GOODS";
    public static final String GOODS_ENTITY = "1";
    public static final String GOODS_FICTITIOUS = "2";
    public static final String TRAGETTYPE_PROD = "PROD";
    public static final String TRAGETTYPE_BANNER = "BANNER";

    /**
     * 首页推荐区域
     */
    public static final String HOME_PRODUCT_RECOMMEND = "15";
    /**
     * 首页精选区域
     */
    public static final String HOME_PRODUCT_JINGXUAN = "16";
    /**
     * 首页更多区域
     */
    public static final String HOME_PRODUCT_MORE_RECOMMEND = "18";
    /**
     * Home area id "19", between the documented more-recommend area "18" and small-loan area "20";
     * like the others it is a string.
     */
    public static final String HOME_PRODUCT__DAEDK = "19";
    /**
     * 首页小额贷款区域
     */
    public static final String HOME_PRODUCT__XIAOEDX = "20";
    /**
     * 首页保险区域
     */
    public static final String HOME_PRODUCT__BAOXIAN = "21";
    /**
     * 首页我要借钱
     */
    public static final String HOME_PRODUCT_IWANTJQ = "13";
    /**
     * 首页9元推荐
     */
    public static final String HOME_PRODUCT_9_RECOMMEND = "23";

    /**
     * 借钱模块
     */
    public static final String JIEQIANA = "JIEQIAN-A";

    /**
     * 借钱模块
     */
    public static final String JIEQIANB = "JIEQIAN-B";

    /**
     * index模块
     */
    public static final String INDEXA = "INDEX-A";

    /**
     * index模块
     */
    public static final String INDEXB = "INDEX-B";
}
