/*
 * Buffers analytics records in a private SharedPreferences file and uploads them in batches.
 * trackRecord appends a record's event id and serialized JSON to two string sets and, once three
 * or more records are stored and no upload is running, calls uploadProductAnalysisInfo. That
 * method reads both sets, deserializes each JSON back into AnalysisReqBody, and sends the ids and
 * records together. On a success response code it calls delete with the same entry it sent, so
 * only those records are removed. isUploading is static state shared by all callers and is cleared
 * by both response listeners.
 */
package com.fenledor.utils.analysis;

import android.content.Context;
import android.content.SharedPreferences;

import com.FenleDorApplication;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bean.code.EasycashRspCode;
import com.bean.request.AnalysisRequest;
import com.bean.request.reqbody.AnalysisReqBody;
import com.bean.response.AnalysisResponse;
import com.google.gson.Gson;
import com.net.OkHttpUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ProductAnalysisUtil{
    private static final String NAME = "ProductAnalysisUtil";
    /**
     * 缓存列表 上传时刻最小值
     */
    private static final int UPLOAD_MIN_SIZE  = 3;

    /**
     * 缓存上传 数据标识位 确保 上报数据不会同时进行多次
     */
    private static AtomicBoolean isUploading = new AtomicBoolean(false);


    private interface AnalysisKeys{
        String KEY_EVENT_ID = "KEY_EVENT_ID";
        String KEY_ANALYSIS_BEAN = "KEY_ANALYSIS_BEAN";
    }

    /**
     * 保存偏好
     * @param sPreferences
     * @param eventIds
     * @param bodys
     */
    private final static void applyPreferencesChange(SharedPreferences sPreferences, Set<String> eventIds, Set<String> bodys) {
        SharedPreferences.Editor editor = sPreferences.edit();
        // A null or empty id set is skipped rather than written; the record set is written even
        // when empty, so deleting the last sent records clears it.
        if(eventIds != null && eventIds.size() > 0){
            editor.putStringSet(AnalysisKeys.KEY_EVENT_ID, eventIds);
        }
        if(bodys != null){
            editor.putStringSet(AnalysisKeys.KEY_ANALYSIS_BEAN, bodys);
        }
        editor.apply();
    }

    /**
     * 删除已经上传的数据
     * @param context
     * @param data
     */
    public static final void delete(Context context, Map.Entry<Set<String>, Set<String>> data) {
        // The set returned by getStringSet is copied before removeAll, because Android does not
        // allow changing the instance it hands out.
        SharedPreferences sPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        //读取 缓存的 eid eventid 对应的 bean
        Set<String> bodys = new LinkedHashSet<>(sPreferences.getStringSet(AnalysisKeys.KEY_ANALYSIS_BEAN, new LinkedHashSet<String>()));
        // Removal uses string equality, so records stored after the upload read are kept; event
        // ids stay stored because delete passes null ids.
        bodys.removeAll(data.getValue());//删除 的bean数据

        //保存 到数据
        applyPreferencesChange(sPreferences, null, bodys);
    }

    private static boolean isUploadMinSizeReached(Set<String> eventIds, Set<String> bodys){
        return bodys != null && bodys.size() >= UPLOAD_MIN_SIZE;
    }

    /**
     * 读取 本地待上报数据
     * @param context
     */
    public static final Map.Entry<Set<String>,Set<String>> read(Context context) {
        SharedPreferences sPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        //读取 缓存的 eid eventid 对应的 bean
        Set<String> eventIds = sPreferences.getStringSet(AnalysisKeys.KEY_EVENT_ID, new LinkedHashSet<String>());
        Set<String> bodys = sPreferences.getStringSet(AnalysisKeys.KEY_ANALYSIS_BEAN, new LinkedHashSet<String>());
        // Returns the stored sets directly, uncopied; callers must not modify them.
        return new AbstractMap.SimpleEntry<>(eventIds,bodys);
    }

    /**
     * 保存 统计信息 到本地
     * @param context
     * @param bean 待上报数据 bean
     */
    public static final void trackRecord(Context context, ProductAnalysisBean bean) {
        SharedPreferences sPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        //读取 缓存的 eid eventid 对应的 bean
        Set<String> eventIds = new LinkedHashSet<>(sPreferences.getStringSet(AnalysisKeys.KEY_EVENT_ID, new LinkedHashSet<String>()));
        Set<String> bodys = new LinkedHashSet<>(sPreferences.getStringSet(AnalysisKeys.KEY_ANALYSIS_BEAN, new LinkedHashSet<String>()));
        //新增 eid
        eventIds.add(bean.getEventId());
        bodys.add(bean.toJson());//添加已经序列化好的 bean数据

        //保存 到数据
        applyPreferencesChange(sPreferences, eventIds, bodys);

        // With two records stored, adding a distinct third makes the size 3 and starts an upload.
        if (!isUploading.get() && isUploadMinSizeReached(eventIds, bodys)) {
            uploadProductAnalysisInfo();
        }
    }

    public static void uploadProductAnalysisInfo() {
        if (isUploading.get())   //上传返回时isUploading会设置为false
            return;
        // Uses the application context held statically, so this method can run from any caller
        // without a Context.
        final Context context = FenleDorApplication.Context;

        final Map.Entry<Set<String>,Set<String>> datas = read(context);
        // Copies the ids into a list for the request, while datas is kept whole for delete after a
        // successful response.
        List<String> eventIds = Arrays.asList(datas.getKey().toArray(new String[0]));
        Set<String> json = datas.getValue();

        // 没有上传数据直接返回
        if (json.size() == 0 || eventIds.size() == 0) {
            return;
        }

        List<AnalysisReqBody> list = new ArrayList<>();
        for (String str : json) {
            list.add(new Gson().fromJson(str, AnalysisReqBody.class));
        }

        final AnalysisRequest analysisRequest = new AnalysisRequest();
        analysisRequest.setHeader(OkHttpUtils.buildReqHeader());
        analysisRequest.eventIds = eventIds;
        analysisRequest.records = list;
        isUploading.set(true);
        OkHttpUtils.uploadAnalysisInfo(context, analysisRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Cleared before parsing, so an exception while parsing still leaves later uploads
                // unblocked.
                isUploading.set(false);
                AnalysisResponse analysisResponse = OkHttpUtils.buildGson().fromJson(response.toString(), AnalysisResponse.class);
                // Any non-success code keeps the records stored, and the next trackRecord past the
                // threshold sends them again.
                if (EasycashRspCode.SUCCESS.getCode().equals(analysisResponse.getHeader().getRespCode())) {
                    delete(context, datas);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error nothing is removed, so the records wait for the next upload
                // attempt.
                isUploading.set(false);
            }
        });
    }

}
