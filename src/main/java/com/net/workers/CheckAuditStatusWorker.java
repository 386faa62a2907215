/*
 * Asks the server for the app's audit status and caches the returned value in CacheManager for
 * later reads. doCheckStatus fills the request from the app version code, the application id, the
 * flavor channel and, when a login response is cached, the user id, then sends it through
 * OkHttpUtils. The caller's Runnable acts as the continuation. It runs after any parsed reply,
 * whatever its code, and after a network error unless the activity is null or finishing.
 */
package com.net.workers;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.code.EasycashRspCode;
import com.bean.request.CheckStatusReq;
import com.bean.request.reqbody.CheckStatusReqBody;
import com.bean.response.CheckStatusResp;
import com.bean.response.respbody.CheckStatusRespBody;
import com.net.CacheManager;
import com.net.OkHttpUtils;
import com.fenledor.utils.CommonUtils;

import org.json.JSONObject;

/**
 * 功能描述：审核状态检查
 */
public class CheckAuditStatusWorker {
	
    public static void doCheckStatus(final Activity activity, final Runnable task) {
         CheckStatusReq req = new CheckStatusReq();
        CheckStatusReqBody body = new CheckStatusReqBody();

        body.versionId = getAppVersion(activity);
        body.tagId = CommonUtils.getApplicationID();
        body.storeId = CommonUtils.getFlavorChannel(activity);
        // With no cached login the request goes out without a user id rather than being skipped.
        if (CacheManager.me().getLoginRespBody() != null) {
            body.userId = CacheManager.me().getLoginRespBody().getUserId();
        }
        req.setHeader(OkHttpUtils.buildReqHeader());
        req.body = body;
        OkHttpUtils.doCheckStatus(activity, req,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        CheckStatusResp resp = OkHttpUtils.buildGson().fromJson(
                                response.toString(), CheckStatusResp.class);
                        // Only a SUCCESS header code updates the cached status; any other code
                        // leaves the previous value in place and toasts the server's message.
                        if (EasycashRspCode.SUCCESS.getCode().equals(resp.getHeader().getRespCode())) {
                            CheckStatusRespBody body = resp.body;
                            if (body != null) {
                                // A success reply with no body leaves the cached status untouched,
                                // but the task below still runs.
                                CacheManager.me().setCheckStatusCode(body.value);
                            }
                        } else {
                            CommonUtils.toast(activity, resp.getHeader().getRespMsg());
                        }
                        if (task != null) {
                            task.run();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A null or finishing activity gets no toast and its task is skipped, so
                        // the continuation never runs against a closing screen on this path.
                        if (activity != null && !activity.isFinishing()) {
                            CommonUtils.toast(activity, OkHttpUtils.formatServeError(
                                    EasycashRspCode.UNKNOWN_FAILURE.getMessage(), volleyError));
                            if (task != null) {
                                task.run();
                            }
                        }
                    }
                });
    }
    
    /**
     * Returns versionCode as a decimal string, e.g. 25 becomes "25", or an empty string when the
     * package lookup throws NameNotFoundException.
     */
    public static String getAppVersion(Activity activity) {
        try {
            PackageInfo info = activity.getApplication()
                    .getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
