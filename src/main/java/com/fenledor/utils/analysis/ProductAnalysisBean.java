/*
 * Analytics request body for product events, built from context, phone number, product id and
 * event id on top of AnalysisReqBody. The three-argument constructor fills the phone number from
 * the CacheManager cache and passes its values positionally, so the product id fills the parameter
 * named eventId and the event id fills the one named key.
 */
package com.fenledor.utils.analysis;

import android.content.Context;

import androidx.annotation.Keep;

import com.bean.request.reqbody.AnalysisReqBody;
import com.net.CacheManager;

/**
 * App 采集数据bean
 * analysis通用
 */
@Keep
public class ProductAnalysisBean extends AnalysisReqBody {
    public ProductAnalysisBean(Context context, String productId, String eid) {
        //取缓存 手机号
        this(context, CacheManager.me().getMobNo(), productId, eid);
    }

    /**
     * 产品被扫描的记录
     * @param context
     * @param productId
     */
    public static ProductAnalysisBean buildProductScanHistory(Context context, String productId){
        // Event id 1 (EID_1_SCAN) is passed as the string "1".
        return new ProductAnalysisBean(context, productId, String.valueOf(ProductAnalysisEventId.EID_1_SCAN));
    }

    /**
     *
     * @param context
     * @param mobileNo
     * @param eventId
     * @param key
     */
    public ProductAnalysisBean(Context context, String mobileNo, String eventId, String key) {
        super(context, mobileNo, eventId, key);
    }
}
