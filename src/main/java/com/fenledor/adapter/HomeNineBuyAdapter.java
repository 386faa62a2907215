/*
 * Serves one cell that holds two vertical inner lists, products and nine-buy goods. The holder
 * constructor stores both inner RecyclerViews in adapter fields, and setNineBuyList and
 * setProductList then give them fresh child adapters with click handlers. A goods tap opens
 * WebViewActivity on a detail URL built from the cached H5 config; a product tap opens the
 * product's own URL. For logged-in users each tap also asks for location permissions and records a
 * track event through TrackSaveUtil, with the grant result as the last argument. The setters must
 * be called after the RecyclerView has created the holder, since they return early while the
 * fields are null.
 */
package com.fenledor.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Constants;
import com.base.dto.bean.GoodsBean;
import com.base.dto.bean.ProductListbean;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.net.CacheManager;
import com.fenledor.R;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.utils.H5RequestUtils;
import com.fenledor.utils.TrackSaveUtil;

import java.util.List;

public class HomeNineBuyAdapter extends RecyclerView.Adapter<HomeNineBuyAdapter.HomeNineBuyHolder> {
    /**
     * Set only in the holder constructor; null until the RecyclerView creates the single cell, and
     * replaced whenever a new holder is created.
     */
    private RecyclerView rv_product;
    private RecyclerView rv_ninebuy;
    private Context context;

    public HomeNineBuyAdapter(Context context) {
        this.context = context;
    }

    public void setNineBuyList(List<GoodsBean> nineBuyList) {
        // Before the holder exists the list is dropped, not kept, so the caller must call again
        // once the cell is created.
        if (rv_ninebuy == null) {
            return;
        }
        // A null or empty list hides the inner list.
        if (rv_ninebuy != null && nineBuyList != null && nineBuyList.size() != 0) {
            rv_ninebuy.setVisibility(View.VISIBLE);
            // Each call builds a new child adapter, replacing the one set before.
            NineBuyAdapter nineBuyAdapter = new NineBuyAdapter(context, nineBuyList);
            rv_ninebuy.setAdapter(nineBuyAdapter);
            nineBuyAdapter.setOnclickItemShopListener(new NineBuyAdapter.onclickItemShopListener() {
                @Override
                public void buy(int position) {
                    // Without a cached H5 config and a non-empty productDetailsUrl the tap does
                    // nothing: no navigation and no tracking.
                    if (CacheManager.me().getH5UrlResponse() != null && !TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().productDetailsUrl)) {
                        // goodsId and appVer are appended with "&" after whatever getH5Params
                        // returns; a goods id of 42 ends the URL with "&goodsId=42&appVer=1.0.3".
                        String url = CacheManager.me().getH5UrlResponse().productDetailsUrl
                                + H5RequestUtils.getH5Params(context)
                                + "&goodsId=" + nineBuyList.get(position).id
                                + "&appVer=1.0.3";
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("data", url);
                        intent.putExtra("status", false);
                        // The web page opens before the permission request, and whether or not the
                        // user is logged in.
                        context.startActivity(intent);
                        // Permission request and tracking happen only for logged-in users.
                        if (!CacheManager.me().isNotLogin()) {
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // Records an event only when every requested
                                            // permission was granted; a partial grant logs nothing
                                            // here.
                                            if (all) {
                                                // The cast requires that the context given to the
                                                // constructor is an Activity, or a
                                                // ClassCastException is thrown.
                                                new TrackSaveUtil().trackUpdate(((Activity) context), Constants.TRACK_9Y, Constants.EVENTTYPE, nineBuyList.get(position).id, Constants.TRAGETTYPE_GOODS, true);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // A denial still records the event, with false as the
                                            // last argument.
                                            new TrackSaveUtil().trackUpdate(((Activity) context), Constants.TRACK_9Y, Constants.EVENTTYPE, nineBuyList.get(position).id, Constants.TRAGETTYPE_GOODS, false);
                                        }
                                    });
                        }
                    }
                }

                @Override
                public void goDetail(int position) {
                    if (CacheManager.me().getH5UrlResponse() != null && !TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().productDetailsUrl)) {
                        String url = CacheManager.me().getH5UrlResponse().productDetailsUrl
                                + H5RequestUtils.getH5Params(context)
                                + "&goodsId=" + nineBuyList.get(position).id
                                + "&appVer=1.0.3";
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "详情");
                        intent.putExtra("data", url);
                        intent.putExtra("status", false);
                        context.startActivity(intent);
                        if (!CacheManager.me().isNotLogin()) {
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                new TrackSaveUtil().trackUpdate(((Activity) context), Constants.TRACK_9Y, Constants.EVENTTYPE, nineBuyList.get(position).id, Constants.TRAGETTYPE_GOODS, true);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            new TrackSaveUtil().trackUpdate(((Activity) context), Constants.TRACK_9Y, Constants.EVENTTYPE, nineBuyList.get(position).id, Constants.TRAGETTYPE_GOODS, false);
                                        }
                                    });
                        }
                    }
                }
            });
        } else {
            rv_ninebuy.setVisibility(View.GONE);
        }
    }

    public void setProductList(List<ProductListbean> borrowList) {
        // Same early return as setNineBuyList: a list passed before the holder exists is dropped.
        if (rv_product == null) {
            return;
        }
        if (rv_product != null && borrowList != null && borrowList.size() != 0) {
            rv_product.setVisibility(View.VISIBLE);
            NineBuyBorrowMoneyAdapter moneyAdapter = new NineBuyBorrowMoneyAdapter(context, borrowList);
            rv_product.setAdapter(moneyAdapter);
            moneyAdapter.setOnClickProductItemListener(new NineBuyBorrowMoneyAdapter.onClickProductItemListener() {
                @Override
                public void clickProduct(int position) {
                    // Unlike the goods path, no H5 config is needed, and the permission request
                    // starts before WebViewActivity is launched.
                    if (!CacheManager.me().isNotLogin()) {
                        XXPermissions.with(context)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            // Tracks with TRAGETTYPE_PROD and the product id,
                                            // where the goods path uses TRAGETTYPE_GOODS.
                                            new TrackSaveUtil().trackUpdate(((Activity) context), Constants.TRACK_9Y, Constants.EVENTTYPE, borrowList.get(position).id, Constants.TRAGETTYPE_PROD, true);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        new TrackSaveUtil().trackUpdate(((Activity) context), Constants.TRACK_9Y, Constants.EVENTTYPE, borrowList.get(position).id, Constants.TRAGETTYPE_PROD, false);
                                    }
                                });
                    }
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Title and URL come from the product itself, and status is true here, while
                    // the goods path passes false.
                    intent.putExtra("title", borrowList.get(position).getProdName());
                    intent.putExtra("data", borrowList.get(position).getProdUrl());
                    intent.putExtra("status", true);
                    context.startActivity(intent);
                }
            });
        } else {
            rv_product.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public HomeNineBuyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item's root view are not
        // applied.
        return new HomeNineBuyHolder(LayoutInflater.from(context).inflate(R.layout.item_home_nine_buy, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeNineBuyHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always exactly one cell, which holds both inner lists.
        return 1;
    }

    public class HomeNineBuyHolder extends RecyclerView.ViewHolder {

        public HomeNineBuyHolder(@NonNull View itemView) {
            super(itemView);
            // Writes into the adapter's fields, so the setters act on the most recently created
            // holder.
            rv_product = itemView.findViewById(R.id.rv_product);
            rv_ninebuy = itemView.findViewById(R.id.rv_ninebuy);
            // Each inner list needs its own LinearLayoutManager, because one layout manager cannot
            // be attached to two RecyclerViews.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_product.setLayoutManager(layoutManager);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            rv_ninebuy.setLayoutManager(manager);
        }
    }
}
