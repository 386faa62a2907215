/*
 * Runs product searches that first wait for a location fix and then post a request scoped to that
 * area. Each public method builds its channel string up front and hands a location callback to a
 * LocationResultTimer. Only inside that callback is the request built and sent through
 * OkHttpUtils. Replies are parsed with Gson and reported to an IProductSearchTagHandler: onSuccess
 * with the product list when the header code is SUCCESS and a list is present, otherwise
 * onFailure. searchByTypeId also drops results once its activity is finishing.
 */
package com.net.workers;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvolor.BDLocation;
import com.bean.base.RespHeader;
import com.bean.code.EasycashRspCode;
import com.bean.entity.ProdBriefInfo;
import com.bean.request.ConditionSearchProductReqVer2;
import com.bean.request.ProductFuLiTagContentReq;
import com.bean.request.ProductTagContentReq;
import com.bean.request.reqbody.ConditionSearchProductReqBodyVer2;
import com.bean.request.reqbody.ProductTagContentReqBody;
import com.bean.response.ConditionSearchProductResp;
import com.bean.response.SelectedFuLiProdsResp;
import com.bean.response.SelectedProdsResp;
import com.bean.response.respbody.ConditionSearchProductRespBody;
import com.bean.response.respbody.SelectedProdsRespBody;
import com.net.OkHttpUtils;
import com.fenledor.service.LocationListenerBuilder;
import com.fenledor.service.LocationResultTimer;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.LogsUtil;

import java.util.List;

public class TagSearchWorker {
    /**
     * context must be an Activity because it is cast for the timer; productTagValue goes to the
     * request call, not into the body.
     */
    public static void searchByTag(boolean enableLoading, final Context context, final String productTagValue, final IProductSearchTagHandler tagHandler) {
        // Application id and flavor channel joined by a pipe, e.g. id "A" and channel "B" give
        // "A|B"; computed once, before the location wait.
        final String channel = CommonUtils.getApplicationID() + "|" + CommonUtils.getFlavorChannel(context);
        // 2.获取定位信息
        LocationListenerBuilder.LocationResultCallback callback = new LocationListenerBuilder.LocationResultCallback() {
            @Override
            public void onResult(boolean result, BDLocation bdLocation) {
                // 3.添加header
                String area = LocationListenerBuilder.getArea(bdLocation);

                ProductTagContentReq req = new ProductTagContentReq();
                ProductTagContentReqBody body = new ProductTagContentReqBody();
                body.setMj(CommonUtils.getApplicationID());
                body.setChannelId(channel);
                body.setArea(area);
                req.setBody(body);
                req.setHeader(OkHttpUtils.buildReqHeader());
                // 4.发送请求
                OkHttpUtils.doHttpGetProductsByTagVER2(context, productTagValue, req, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LogsUtil.println("---------------搜索系统---" + s);
                        SelectedProdsResp resp = OkHttpUtils.buildGson().fromJson(s, SelectedProdsResp.class);
                        RespHeader header = resp.getHeader();
                        // Success needs a SUCCESS header code, a non-null body and a non-null
                        // product list; an empty list still counts as success.
                        if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) {
                            SelectedProdsRespBody body = resp.getBody();
                            if (body != null && body.getSelectedProds() != null) {
                                if (tagHandler != null) {
                                    tagHandler.onSuccess(body.getSelectedProds());
                                    // Returning here keeps onFailure from also firing, so the
                                    // handler hears at most one outcome per search.
                                    return;
                                }
                            }
                        }
                        if (tagHandler != null) {
                            tagHandler.onFailure();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport or server errors reach the handler exactly like a non-success
                        // reply, with no error detail passed on.
                        if (tagHandler != null) {
                            tagHandler.onFailure();
                        }
                    }
                });
            }
        };
        // The location wait starts here; enableLoading is only forwarded to the timer.
        new LocationResultTimer((Activity) context, callback).setEnableLoading(enableLoading).start();
    }

    /**
     * 根据条件搜索产品
     * @param activity
     * @param typeId
     * @param tagHandler
     */
    public static void searchByTypeId(boolean enableLoading, final Activity activity, int typeId, final IProductSearchTagHandler tagHandler) {
        final String channel = CommonUtils.getAppIdAndChannel();
        // The numeric type id is sent as a decimal string, e.g. 7 becomes "7".
        final String productType = typeId + "";
        LocationListenerBuilder.LocationResultCallback callback = new LocationListenerBuilder.LocationResultCallback() {
            @Override
            public void onResult(boolean result, final BDLocation bdLocation) {
                // Location may arrive after the user has left the screen; the search is then
                // dropped silently.
                if (activity.isFinishing()) {
                    return;
                }

                // Posted to the UI thread so the request is built and sent there rather than on
                // whatever thread delivers the location.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConditionSearchProductReqVer2 req = new ConditionSearchProductReqVer2();
                        req.setHeader(OkHttpUtils.buildReqHeader());
                        ConditionSearchProductReqBodyVer2 reqBody = new ConditionSearchProductReqBodyVer2();
                        reqBody.mj = CommonUtils.getApplicationID();//马甲id
                        reqBody.channelId = channel;
                        reqBody.prodTypeId = productType; //产品类型id
                        reqBody.area = LocationListenerBuilder.getArea(bdLocation);
                        req.setBody(reqBody);
                        OkHttpUtils.doHttpGetConditionSearchProductReqVER2(activity, req, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String s) {
                                        // Checked again because the activity can finish while the
                                        // request is in flight.
                                        if (activity.isFinishing()) {
                                            return;
                                        }
                                        ConditionSearchProductResp resp = OkHttpUtils.buildGson().fromJson(s, ConditionSearchProductResp.class);
                                        RespHeader header = resp.getHeader();
                                        if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) {
                                            ConditionSearchProductRespBody list = resp.body;
                                            // searchedProds must be non-null; an empty list is
                                            // still passed to onSuccess.
                                            if (list != null && list.searchedProds != null) {
                                                if (tagHandler != null) {
                                                    tagHandler.onSuccess(list.searchedProds);
                                                    return;
                                                }
                                            }
                                        }
                                        if (tagHandler != null) {
                                            tagHandler.onFailure();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        if (activity.isFinishing()) {
                                            return;
                                        }
                                        if (tagHandler != null) {
                                            tagHandler.onFailure();
                                        }
                                    }
                                }
                        );
                    }
                });
            }
        };
        new LocationResultTimer(activity, callback).setEnableLoading(enableLoading).start();
    }

    /**
     * Same flow as searchByTag, but uses the VER3 call: the request object holds the tag itself
     * and sets the id through setMajia, and the reply carries the list directly rather than in a
     * body.
     */
    public static void searchFuLiByTag(boolean enableLoading, final Context context, final String productTagValue, final IProductSearchTagHandler tagHandler) {
        final String channel = CommonUtils.getApplicationID() + "|" + CommonUtils.getFlavorChannel(context);
        // 2.获取定位信息
        LocationListenerBuilder.LocationResultCallback callback = new LocationListenerBuilder.LocationResultCallback() {
            @Override
            public void onResult(boolean result, BDLocation bdLocation) {
                // 3.添加header
                String area = LocationListenerBuilder.getArea(bdLocation);

                ProductFuLiTagContentReq req = new ProductFuLiTagContentReq();
                req.setMajia(CommonUtils.getApplicationID());
                req.setChannelId(channel);
                req.setArea(area);
                req.setTag(productTagValue);
                req.setHeader(OkHttpUtils.buildReqHeader());
                // 4.发送请求
                OkHttpUtils.doHttpGetProductsByTagVER3(context, productTagValue, req, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        LogsUtil.println("---------------搜索系统---" + s);
                        SelectedFuLiProdsResp resp = OkHttpUtils.buildGson().fromJson(s, SelectedFuLiProdsResp.class);
                        RespHeader header = resp.getHeader();
                        if (EasycashRspCode.SUCCESS.getCode().equals(header.getRespCode())) {
                            // The list is read from the top level of the reply, so no body check
                            // applies; a null list falls through to onFailure.
                            List<ProdBriefInfo> list = resp.getSelectProdsBymq();
                            if (list != null) {
                                if (tagHandler != null) {
                                    tagHandler.onSuccess(list);
                                    return;
                                }
                            }
                        }
                        if (tagHandler != null) {
                            tagHandler.onFailure();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (tagHandler != null) {
                            tagHandler.onFailure();
                        }
                    }
                });
            }
        };
        // context is cast to Activity here, so it must be an Activity for the search to start at
        // all.
        new LocationResultTimer((Activity) context, callback).setEnableLoading(enableLoading).start();
    }

    /**
     * Receives a search outcome: onSuccess gets the parsed product list, onFailure gets no reason,
     * and a null handler is allowed because every call site checks it first.
     */
    public interface IProductSearchTagHandler {
        void onSuccess(List<ProdBriefInfo> list);

        void onFailure();
    }
}
