/*
 * Holds every endpoint as a public static string made of BASE_URL plus a path. The strings are
 * built once, when the class first loads, so they all use whatever base is set at that moment.
 */
package lala.nolong.goaway.urlutils;

/**
 * Every request of the app, built from one base URL (BASE_URL).
 * The base URL is the setting "nolong.server" when it is set, else the server on this machine.
 */
public class RequestUrl {

    public static String BASE_URL = System.getProperty("nolong.server", "http://127.0.0.1:8077/");

    // login
    public static String GATE_WAY = BASE_URL + "app/gateway";
    public static String FB_LOGIN = BASE_URL + "user/fbLogin";
    public static String NATIVE_LOGIN = BASE_URL + "user/login";
    public static String GET_IMAGE_CODE = BASE_URL + "user/captcha";
    public static String GETSMS = BASE_URL + "user/sms";
    public static String SWAPTOKEN = BASE_URL + "user/swapToken";
    public static String LOGINOUT = BASE_URL + "user/logout";
    public static String NOTICE = BASE_URL + "app/notice";

    // user
    public static String AUTHINFO = BASE_URL + "user/authInfo";
    public static String GETUSERINFO = BASE_URL + "user/info";
    public static String SUBMITFEEDBACK = BASE_URL + "user/feedback";
    public static String SETPWD = BASE_URL + "user/setDealPwd";
    public static String RESETPWD = BASE_URL + "user/resetDealPwd";
    public static String FORGETPWD = BASE_URL + "user/forgetDealPwd";
    public static String FORGET_SETPWD = BASE_URL + "user/forgetSetDealPwd";
    public static String MSG_LIST = BASE_URL + "user/messages";

    // products, banners, marketplace
    public static String PRODUCTINFO = BASE_URL + "product/info";
    public static String APPLY_LOAN = BASE_URL + "product/apply";
    public static String BANNER_URL = BASE_URL + "app/banner";
    public static String LOAN_BANNER_URL = BASE_URL + "market/banner";
    public static String LOAN_LIST_URL = BASE_URL + "market/list";
    public static String ADD_RECORD = BASE_URL + "market/record";

    // orders and coupons
    public static String BORROWLIST = BASE_URL + "order/list";
    public static String GETCOUPON = BASE_URL + "coupon/list";
    public static String GETCOUPONDELETE = BASE_URL + "coupon/delete";

    // verification
    public static String GET_USERINFO = BASE_URL + "auth/step";
    public static String GET_OPTIONS_VALUE = BASE_URL + "auth/options";
    public static String GET_CITY_LIST = BASE_URL + "auth/regions";
    public static String UPLOAD_KEY = BASE_URL + "auth/uploadKey";
    public static String ASSILS_USERINFO = BASE_URL + "auth/userInfo";
    public static String UPID_CARD_IMG = BASE_URL + "auth/idCardImg";
    public static String UPD_HAND_ID_CARD = BASE_URL + "auth/handIdCard";
    public static String UP_LIVING_INFO = BASE_URL + "auth/living";
    public static String VIDEO_USERINFO = BASE_URL + "auth/video";
    public static String BANK_USERINFO = BASE_URL + "auth/bankCard";

    // data sources
    public static String SPILDER_RECORD = BASE_URL + "spider/record";
    public static String SPILDER_INFO = BASE_URL + "spider/submit";
}
