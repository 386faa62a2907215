/*
 * Turns each typed request object into a signed POST to one fixed server path, with one static
 * method per path. Each method builds the full address by putting ECHost's host in front of its
 * path. It then copies the request into a matching Params type through a Gson JSON round trip and
 * hands that copy to HPHttpBuilder.objectSignBuild. Finally it passes the address, the untouched
 * request, the signing result and the callback to HPHttpBuilder.post. Nothing is returned, so the
 * outcome reaches the caller only through the DtoCallback, and the class keeps no state of its
 * own, so calls need no set order.
 */
package com.network;

import android.content.Context;

import com.ECHost;
import com.base.dto.DtoCallback;
import com.base.dto.request.AddReceiveAddressRequest;
import com.base.dto.request.AppUpdateRequest;
import com.base.dto.request.AuthLoginRequest;
import com.base.dto.request.BannerNavRequest;
import com.base.dto.request.BkShopRequest;
import com.base.dto.request.DestoryAccountRequest;
import com.base.dto.request.FeedBackRequest;
import com.base.dto.request.ForgetPswRequest;
import com.base.dto.request.H5UrlRequest;
import com.base.dto.request.HomeBannerRequest;
import com.base.dto.request.IsShowTabRequest;
import com.base.dto.request.MobileRequest;
import com.base.dto.request.ModiflyNewPhoneCheckRequest;
import com.base.dto.request.ModiflyPhoneCheckRequest;
import com.base.dto.request.ModiflyPhoneCodeRequest;
import com.base.dto.request.ModiflyPswRequest;
import com.base.dto.request.NoDataRequest;
import com.base.dto.request.PrivilegeRequest;
import com.base.dto.request.ProductRequest;
import com.base.dto.request.PswLoginRequest;
import com.base.dto.request.ReceiveAddressIdRequest;
import com.base.dto.request.ReceiveAddressListRequest;
import com.base.dto.request.RecommendShopRequest;
import com.base.dto.request.RuleRequest;
import com.base.dto.request.SetPswRequest;
import com.base.dto.request.ShopListRequest;
import com.base.dto.request.SmsLoginRequest;
import com.base.dto.request.TrackSaveRequest;
import com.base.dto.request.UserInfoRequest;
import com.base.dto.request.params.AddReceiveAddressRequestParams;
import com.base.dto.request.params.AppUpdateRequestParams;
import com.base.dto.request.params.AuthLoginRequestParams;
import com.base.dto.request.params.BannerNavRequestParams;
import com.base.dto.request.params.BkShopRequestParams;
import com.base.dto.request.params.DestoryAccountRequestParams;
import com.base.dto.request.params.FeedBackRequestParams;
import com.base.dto.request.params.ForgetPswRequestParams;
import com.base.dto.request.params.H5UrlRequestParams;
import com.base.dto.request.params.HomeBannerRequestParams;
import com.base.dto.request.params.IsShowTabRequestParams;
import com.base.dto.request.params.MobileRequestParams;
import com.base.dto.request.params.ModiflyNewPhoneCheckRequestParams;
import com.base.dto.request.params.ModiflyPhoneCheckRequestParams;
import com.base.dto.request.params.ModiflyPhoneCodeRequestParams;
import com.base.dto.request.params.ModiflyPswRequestParams;
import com.base.dto.request.params.NoDataRequestParams;
import com.base.dto.request.params.PrivilegeRequestParams;
import com.base.dto.request.params.ProductRequestParams;
import com.base.dto.request.params.PswLoginRequestParams;
import com.base.dto.request.params.ReceiveAddressIdRequestParams;
import com.base.dto.request.params.ReceiveAddressListRequestParams;
import com.base.dto.request.params.RecommendShopRequestParams;
import com.base.dto.request.params.RuleRequestParams;
import com.base.dto.request.params.SetPswRequestParams;
import com.base.dto.request.params.ShopListRequestParams;
import com.base.dto.request.params.SmsLoginRequestParams;
import com.base.dto.request.params.TrackSaveRequestParams;
import com.base.dto.request.params.UserInfoRequestParams;
import com.google.gson.Gson;

/**
 * Every endpoint method repeats the same three steps in the same order: address, signed copy,
 * post. A new endpoint is added by copying one method and changing its path and Params class. The
 * path must begin with a slash, because buildHost puts nothing between host and path.
 */
public class OkHttpUtil {

    /**
     * Sends the MobileRequest to the login SMS send path. The full request object goes to post
     * alongside the signing result, so fields that MobileRequestParams does not declare are still
     * handed over. The signing step, however, sees only the fields of the copy.
     */
    public static void getLoginCode(Context mContext, MobileRequest params, DtoCallback callback) {
        String url = buildHost("/login/sms/send");
        // Gson writes params to JSON and reads it back as a new MobileRequestParams. Fields are
        // matched by JSON name, names the Params class does not declare are dropped, and declared
        // fields the JSON lacks keep Gson's defaults. For example, a request holding a phone and
        // one extra field yields a copy with just the phone if only that is declared. A null
        // params serializes to the JSON text null, which reads back as a null copy.
        MobileRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), MobileRequestParams.class);
        // objectSignBuild runs before post is entered, so its result comes from the copy as it
        // stands at this moment. Changes made to params after this call cannot reach the copy that
        // the signature came from.
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Completes an SMS login. Sending the code first through getLoginCode is left to the caller,
     * because nothing here checks that a code was requested.
     */
    public static void smsLogin(Context mContext, SmsLoginRequest params, DtoCallback callback) {
        String url = buildHost("/login/sms");
        SmsLoginRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), SmsLoginRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Posts to the one-key login path. As above, AuthLoginRequestParams decides which of the
     * request's fields take part in signing.
     */
    public static void authLogin(Context mContext, AuthLoginRequest params, DtoCallback callback) {
        String url = buildHost("/login/onekey");
        AuthLoginRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), AuthLoginRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Fetches the customer record. The reply arrives only in callback, so a caller cannot read it
     * from this call's return.
     */
    public static void getUnserInfo(Context mContext, UserInfoRequest params, DtoCallback callback) {
        String url = buildHost("/cust/get");
        UserInfoRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), UserInfoRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * First of three calls on the mobile change paths: send a code, check the old mobile, then
     * update to the new one. Each is an independent POST and this class keeps no flag between
     * them, so any required sequence rests with callers or the server.
     */
    public static void modfilyPhoneCode(Context mContext, ModiflyPhoneCodeRequest params, DtoCallback callback) {
        String url = buildHost("/cust/mobile/sms/send");
        ModiflyPhoneCodeRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ModiflyPhoneCodeRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Posts the old-mobile check, using ModiflyPhoneCheckRequestParams, a separate Params type
     * from the one used for the new mobile.
     */
    public static void modfilyPhoneCodeCheck(Context mContext, ModiflyPhoneCheckRequest params, DtoCallback callback) {
        String url = buildHost("/cust/old/mobile/check");
        ModiflyPhoneCheckRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ModiflyPhoneCheckRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * The path performs the new-mobile update, while the request and Params types keep the
     * NewPhoneCheck names. Both must be changed together if the fields sent here change.
     */
    public static void modfilyNewPhoneCodeCheck(Context mContext, ModiflyNewPhoneCheckRequest params, DtoCallback callback) {
        String url = buildHost("/cust/new/mobile/update");
        ModiflyNewPhoneCheckRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ModiflyNewPhoneCheckRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Password change for a customer. Only fields declared in ModiflyPswRequestParams feed the
     * signing step.
     */
    public static void modfilyPsw(Context mContext, ModiflyPswRequest params, DtoCallback callback) {
        String url = buildHost("/cust/pwd/update");
        ModiflyPswRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ModiflyPswRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Banner navigation data. The round trip builds a fresh BannerNavRequestParams on every call,
     * so nothing is reused between calls.
     */
    public static void getBannerNav(Context mContext, BannerNavRequest params, DtoCallback callback) {
        String url = buildHost("/banner/nav");
        BannerNavRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), BannerNavRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Asks the index h5 link path for a page address; the address itself comes back only in the
     * callback's data.
     */
    public static void getH5Url(Context mContext, H5UrlRequest params, DtoCallback callback) {
        String url = buildHost("/index/h5/link");
        H5UrlRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), H5UrlRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Home banner lookup on the banner find path. It is separate from getBannerNav, with its own
     * request and Params types.
     */
    public static void getHomeBanner(Context mContext, HomeBannerRequest params, DtoCallback callback) {
        String url = buildHost("/banner/find");
        HomeBannerRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), HomeBannerRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * getHomeShopList and getNineShopList take the same ShopListRequest and ShopListRequestParams
     * and differ only in path. One request object can therefore feed either list.
     */
    public static void getHomeShopList(Context mContext, ShopListRequest params, DtoCallback callback) {
        String url = buildHost("/index/goods/list");
        ShopListRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ShopListRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Same request shape and signing as getHomeShopList, sent to the vir goods list path instead.
     */
    public static void getNineShopList(Context mContext, ShopListRequest params, DtoCallback callback) {
        String url = buildHost("/index/goods/vir/list");
        ShopListRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ShopListRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Hot goods list; BkShopRequestParams sets which request fields are signed.
     */
    public static void getBkShopList(Context mContext, BkShopRequest params, DtoCallback callback) {
        String url = buildHost("/index/goods/hot");
        BkShopRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), BkShopRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Goods list from the tj path, with its own RecommendShop request and Params types.
     */
    public static void getRecommendShopList(Context mContext, RecommendShopRequest params, DtoCallback callback) {
        String url = buildHost("/index/goods/tj");
        RecommendShopRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), RecommendShopRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Password login under the login prefix. setPsw shares the prefix, while forgetPsw sits under
     * the cust prefix.
     */
    public static void pswLogin(Context mContext, PswLoginRequest params, DtoCallback callback) {
        String url = buildHost("/login/pwd");
        PswLoginRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), PswLoginRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Sets a password on the login pwd set path. It is a separate endpoint from modfilyPsw, which
     * posts to the cust pwd update path.
     */
    public static void setPsw(Context mContext, SetPswRequest params, DtoCallback callback) {
        String url = buildHost("/login/pwd/set");
        SetPswRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), SetPswRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Forgotten-password reset; ForgetPswRequestParams determines which request fields are signed.
     */
    public static void forgetPsw(Context mContext, ForgetPswRequest params, DtoCallback callback) {
        String url = buildHost("/cust/password/forget");
        ForgetPswRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ForgetPswRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Submits feedback text and related fields as one signed POST.
     */
    public static void feedBack(Context mContext, FeedBackRequest params, DtoCallback callback) {
        String url = buildHost("/cust/feedback");
        FeedBackRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), FeedBackRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Reads the rule9y list under the index prefix. isShowTab below uses a rule9y path under the
     * order prefix instead.
     */
    public static void actRule(Context mContext, RuleRequest params, DtoCallback callback) {
        String url = buildHost("/index/rule9y/list");
        RuleRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), RuleRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Queries the order rule9y qlq path. Interpreting the reply, for example as whether a tab is
     * shown, is left to the callback.
     */
    public static void isShowTab(Context mContext, IsShowTabRequest params, DtoCallback callback) {
        String url = buildHost("/order/rule9y/qlq");
        IsShowTabRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), IsShowTabRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Queries the order privilege path with a PrivilegeRequest.
     */
    public static void privilegeStatus(Context mContext, PrivilegeRequest params, DtoCallback callback) {
        String url = buildHost("/order/privilege");
        PrivilegeRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), PrivilegeRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Version check on the login app ver path. This method does not decide whether an update is
     * needed; that is left to the callback.
     */
    public static void appUpdate(Context mContext, AppUpdateRequest params, DtoCallback callback) {
        String url = buildHost("/login/app/ver");
        AppUpdateRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), AppUpdateRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Posts to the account clear path. Whatever the server does to the account, this method only
     * sends the request and leaves the result to callback.
     */
    public static void destoryAccount(Context mContext, DestoryAccountRequest params, DtoCallback callback) {
        String url = buildHost("/cust/account/clear");
        DestoryAccountRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), DestoryAccountRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Saves a track record with one POST per call. Nothing is batched or retried here.
     */
    public static void trackSave(Context mContext, TrackSaveRequest params, DtoCallback callback) {
        String url = buildHost("/cust/track/save");
        TrackSaveRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), TrackSaveRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Product list on the prod list path, using ProductRequestParams for signing.
     */
    public static void productList(Context mContext, ProductRequest params, DtoCallback callback) {
        String url = buildHost("/prod/list");
        ProductRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ProductRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Lists all receive addresses for the customer.
     */
    public static void receiveAddressList(Context mContext, ReceiveAddressListRequest params, DtoCallback callback) {
        String url = buildHost("/cust/addr/all");
        ReceiveAddressListRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ReceiveAddressListRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * addReceiveAddress and updateReceiveAddress share AddReceiveAddressRequest and its Params
     * type. Whether a save or an update happens depends only on which method is called, not on the
     * request's contents.
     */
    public static void addReceiveAddress(Context mContext, AddReceiveAddressRequest params, DtoCallback callback) {
        String url = buildHost("/cust/addr/save");
        AddReceiveAddressRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), AddReceiveAddressRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Same request and signing as addReceiveAddress, sent to the update path.
     */
    public static void updateReceiveAddress(Context mContext, AddReceiveAddressRequest params, DtoCallback callback) {
        String url = buildHost("/cust/addr/update");
        AddReceiveAddressRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), AddReceiveAddressRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * updateDefaultReceiveAddress and deleteAddress both carry only what ReceiveAddressIdRequest
     * holds, and differ only in path.
     */
    public static void updateDefaultReceiveAddress(Context mContext, ReceiveAddressIdRequest params, DtoCallback callback) {
        String url = buildHost("/cust/addr/default/update");
        ReceiveAddressIdRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ReceiveAddressIdRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Deletes an address through the del path. The signed copy is built from the same
     * ReceiveAddressIdRequestParams type used to set the default.
     */
    public static void deleteAddress(Context mContext, ReceiveAddressIdRequest params, DtoCallback callback) {
        String url = buildHost("/cust/addr/del");
        ReceiveAddressIdRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), ReceiveAddressIdRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Posts a NoDataRequest to the common ab path. The request still goes through the same Gson
     * copy and signing as every other call.
     */
    public static void showAOrB(Context mContext, NoDataRequest params, DtoCallback callback) {
        String url = buildHost("/common/ab");
        NoDataRequestParams paramsSign = new Gson().fromJson(new Gson().toJson(params), NoDataRequestParams.class);
        HPHttpBuilder.post(mContext, url, params, HPHttpBuilder.objectSignBuild(paramsSign), callback);
    }

    /**
     * Plain string concatenation of ECHost.getHost() and the path, with no separator or slash
     * handling. For example, a host H and the path /prod/list give H/prod/list, and a host ending
     * in a slash would give a double slash.
     */
    private static String buildHost(String url) {
        return ECHost.getHost() + url;
    }
}
