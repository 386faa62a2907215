/*
 * Drives a home-screen list whose rows all use one layout, and offers setters that fill that
 * layout's sections from data the caller loads: a top banner, two product grids, a second banner
 * or an alternate block, and a credit-product list. Creating a holder writes its child views into
 * the adapter's own fields, so every setter works on the views of the most recently created row
 * and returns early until one exists. Each setter hides its section for null or empty data, then
 * attaches click handlers. Most taps follow the same steps: a login check through CacheManager, a
 * location permission request whose result is reported through TrackSaveUtil, and a launch of
 * WebViewActivity or ProductListActivity. A stored preference, show_a_or_b, picks which banner
 * variant and which sections appear, and the context must be an Activity because the handlers cast
 * it to one.
 */
package com.fenledor.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Constants;
import com.base.dto.bean.GoodsBean;
import com.base.dto.bean.HomeBannerBean;
import com.base.dto.bean.ProductListbean;
import com.bean.entity.ProdBriefInfo;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.fenledor.R;
import com.fenledor.act.ProductListActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.H5RequestUtils;
import com.fenledor.utils.LoginUtils;
import com.fenledor.utils.TrackSaveUtil;
import com.widgets.ListJzvdStd;
import com.widgets.SpaceItemDecoration;

import java.util.List;

public class HomeTabAAdapter extends RecyclerView.Adapter<HomeTabAAdapter.HomeTabAHolder> {
    /**
     * Only its size matters here: getItemCount returns it, and binding reads no element, so each
     * entry just adds one more row built from the same layout.
     */
    public List<ProdBriefInfo> list;
    /**
     * Used for inflation, Glide loads, preference reads and intents, and cast to Activity in the
     * login and tracking calls, so it has to be an Activity or those casts throw.
     */
    public Context context;
    /**
     * Reassigned by onCreateViewHolder each time a holder is made, so it refers to the latest one.
     */
    private HomeTabAHolder holder;
    /*首页分类功能图标*/
    private RecyclerView rv_tab;
    /*百块爆品推荐*/
    private LinearLayout ll_bk_recommend;
    /**
     * Two-column grid inside ll_bk_recommend; setBkShopList gives it an adapter once and refreshes
     * that adapter on later calls.
     */
    private RecyclerView rv_bk_recommend;
    /**
     * Created on the first non-empty setBkShopList call and kept for the life of this adapter.
     */
    private HomeTabARecommendAdapter homeTabARecommendAdapter;

    /*百块爆品推荐底部Banner*/
    private RoundedImageView iv_banner_one;
    /**
     * Second banner, used when show_a_or_b is empty or "a"; onBindViewHolder sets it to GONE on
     * every bind, and only setIndexTwoBanner makes it visible again.
     */
    private RoundedImageView iv_banner_two;

    /*首页精选实体新人速买*/
    private LinearLayout ll_shop_recommend;
    /**
     * Grid inside ll_shop_recommend; setRecommednShopList fills it unless show_a_or_b is exactly
     * "b".
     */
    private RecyclerView rv_shop_recommend;
    /**
     * Built lazily by setRecommednShopList, the same way homeTabARecommendAdapter is.
     */
    private HomeTabARecommendAdapter shopRecommendAdapter;

    /*首页精选新人速买+福利优惠券*/
    private LinearLayout ll_fuli;
    /**
     * Two-column grid with its own spacing decoration, set up in the holder constructor; none of
     * the setters here gives it an adapter.
     */
    private RecyclerView rv_shop_recommend2;
    /**
     * Banner image shown inside ll_fuli in place of iv_banner_two when show_a_or_b is non-empty
     * and not "a".
     */
    private RoundedImageView iv_fuli;

    /*授信产品*/
    private LinearLayout ll_product_recommend;
    /**
     * Vertical list that receives a new BorrowMoneyAdapter on every setProductList call.
     */
    private RecyclerView rv_product;

    /*视频*/
    private ListJzvdStd jzvdStd;
    /**
     * Cache for HomeTabAHolder.getView keyed by view id. It sits on the adapter, not the holder,
     * so all holders share it and the first view found for an id is returned for that id from then
     * on.
     */
    private final SparseArray<View> views = new SparseArray<>();

    /**
     * Keeps the caller's list reference itself, so later changes to that list affect getItemCount
     * once the caller notifies the adapter.
     */
    public HomeTabAAdapter(Context context,List<ProdBriefInfo> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no holder is created and every setter returns before
        // touching a view.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    /**
     * Returns the video player of the latest holder, or null before any holder exists; binding
     * keeps it GONE.
     */
    public View getVideoView(){
        return jzvdStd;
    }

    /**
     * Finds a child view in the row at a layout position. It returns null when the RecyclerView is
     * null or no holder is currently laid out at that position, such as before the first layout
     * pass.
     */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null)return null;
        HomeTabAHolder holder = (HomeTabAHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if (holder == null) {
            return null;
        }
        return holder.getView(viewId);
    }

    /*百块爆品推荐*/
    public void setBkShopList(final List<GoodsBean> bkList){
        // Does nothing until a row is created; an empty or null list hides the whole section.
        if (ll_bk_recommend == null)return;
        // Also hides the section when the grid view is absent from the layout, so setAdapter below
        // is never called on null.
        if (rv_bk_recommend == null || bkList == null || bkList.size() == 0){
            ll_bk_recommend.setVisibility(View.GONE);
        }else{
            ll_bk_recommend.setVisibility(View.VISIBLE);
            // The first non-empty list builds the adapter; later calls swap its data and refresh,
            // so the grid keeps the same adapter instance.
            if (homeTabARecommendAdapter == null) {
                homeTabARecommendAdapter = new HomeTabARecommendAdapter(context, bkList);
                rv_bk_recommend.setAdapter(homeTabARecommendAdapter);
            } else {
                homeTabARecommendAdapter.setData(bkList);
                homeTabARecommendAdapter.notifyDataSetChanged();
            }
            // Set again on every call so the handler captures the newest bkList, and the positions
            // it receives index that list.
            homeTabARecommendAdapter.setOnClickShopListener(new HomeTabARecommendAdapter.onClickShopListener() {
                @Override
                public void goDetail(final int position) {
                    // Without a cached product detail URL the tap does nothing: no page opens and
                    // no click is tracked.
                    if (CacheManager.me().getH5UrlResponse() != null && !TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().productDetailsUrl)) {
                        // Built as the detail base URL, then the H5 params, then a goodsId pair
                        // with the tapped item's id, then the appVer pair.
                        String url = CacheManager.me().getH5UrlResponse().productDetailsUrl + H5RequestUtils.getH5Params(context)+ "&goodsId=" + bkList.get(position).id +"&appVer=1.0.3";
                        Intent intent = new Intent(context,WebViewActivity.class);
                        intent.putExtra("title","详情");
                        intent.putExtra("data",url);
                        intent.putExtra("status",false);
                        context.startActivity(intent);
                        // The page is already started; tracking follows only for logged-in users,
                        // once the location permission result arrives.
                        if (!CacheManager.me().isNotLogin()) {
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // A partial grant reaches onGranted with all false and
                                            // sends nothing, while a denial always sends the event
                                            // flagged false.
                                            if (all) {
                                                new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, bkList.get(position).id, Constants.TRAGETTYPE_GOODS, true);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, bkList.get(position).id, Constants.TRAGETTYPE_GOODS, false);
                                        }
                                    });
                        }
                    }
                }
            });
        }
    }

    /*首页顶部Banner*/
    public void setIndexOneBanner(final List<HomeBannerBean> bannerList){
        // Does nothing before a holder exists; only the first banner in the list is shown or used
        // for clicks.
        if (iv_banner_one == null)return;
        if (bannerList == null || bannerList.size() == 0){
            iv_banner_one.setVisibility(View.GONE);
        }else{
            iv_banner_one.setVisibility(View.VISIBLE);
            // Loads the first banner's image each call, replacing whatever image the view held
            // before.
            Glide.with(context).load(bannerList.get(0).bannerImgUrl).into(iv_banner_one);
            iv_banner_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty show_a_or_b other than "a" sends taps to the product list
                    // screen, while an empty value or "a" opens the banner's own web page.
                    if (!TextUtils.isEmpty(DBPreferences.readString(context,"show_a_or_b")) && !DBPreferences.readString(context,"show_a_or_b").equals("a")){
                        if (CacheManager.me().isNotLogin()){
                            // Users who are not logged in go to LoginUtils.loginAuth and the tap
                            // goes no further in either branch.
                            LoginUtils.loginAuth((Activity) context, 1);
                        }else {
                            if (!CacheManager.me().isNotLogin()) {
                                XXPermissions.with(context)
                                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, true);
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, false);
                                            }
                                        });
                            }
                            // Starts right after the permission request is issued, without waiting
                            // for its result, so navigation never depends on location access.
                            context.startActivity(new Intent(context, ProductListActivity.class).putExtra("type", Constants.HOME_PRODUCT_IWANTJQ));
                        }
                    } else {
                        if (CacheManager.me().isNotLogin()){
                            LoginUtils.loginAuth((Activity) context, 1);
                        }else {
                            // Here the page opens only after the permission result: a full grant
                            // waits for TrackSaveUtil's location callback, a denial opens it at
                            // once without location data, and a partial grant opens nothing.
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                TrackSaveUtil trackSaveUtil = new TrackSaveUtil();
                                                trackSaveUtil.trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, true);
                                                // The listener receives province, city, OS version
                                                // and uuid, which become extra query pairs on the
                                                // banner URL.
                                                trackSaveUtil.setOnRequestLocationListener(new TrackSaveUtil.onRequestLocationListener() {
                                                    @Override
                                                    public void getLocationDeviceInfo(String province, String city, String osVersion, String uuid) {
                                                        String bannerOpenUrl = bannerList.get(0).bannerOpenUrl;
                                                        String url;
                                                        // An open URL that already has a query uses
                                                        // getH5ParamsAfterQuery, and one without uses getH5Params.
                                                        // Either way more "&" pairs are appended right
                                                        // after.
                                                        if (bannerOpenUrl.contains("?")) {
                                                            url = bannerOpenUrl+ H5RequestUtils.getH5ParamsAfterQuery(context)+"&appVer=1.0.3"+"&province=" + province + "&city=" + city + "&osVersion=" + osVersion + "&uuid=" + uuid;
                                                        }else {
                                                            url = bannerOpenUrl+ H5RequestUtils.getH5Params(context)+"&appVer=1.0.3"+"&province=" + province + "&city=" + city + "&osVersion=" + osVersion + "&uuid=" + uuid;
                                                        }
                                                        Intent intent = new Intent(context,WebViewActivity.class);
                                                        intent.putExtra("title","详情");
                                                        intent.putExtra("data",url);
                                                        // status is false whenever the final URL holds a
                                                        // "?", so it is true only when neither the open URL
                                                        // nor the H5 params supplied one.
                                                        if (url.contains("?")){
                                                            intent.putExtra("status",false);
                                                        }else{
                                                            intent.putExtra("status",true);
                                                        }
                                                        context.startActivity(intent);
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // A denial still records the click, flagged false,
                                            // then builds the URL with only the H5 params and the
                                            // appVer pair.
                                            new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, false);
                                            String bannerOpenUrl = bannerList.get(0).bannerOpenUrl;
                                            String url;
                                            // Same split as the granted path: an existing query in
                                            // the open URL selects getH5ParamsAfterQuery.
                                            if (bannerOpenUrl.contains("?")) {
                                                url = bannerOpenUrl+ H5RequestUtils.getH5ParamsAfterQuery(context)+"&appVer=1.0.3";
                                            }else {
                                                url = bannerOpenUrl+ H5RequestUtils.getH5Params(context)+"&appVer=1.0.3";
                                            }
                                            Intent intent = new Intent(context,WebViewActivity.class);
                                            intent.putExtra("title","详情");
                                            intent.putExtra("data",url);
                                            if (url.contains("?")){
                                                intent.putExtra("status",false);
                                            }else{
                                                intent.putExtra("status",true);
                                            }
                                            context.startActivity(intent);
                                        }
                                    });

                        }
                    }
                }
            });
        }
    }
    /*百块爆品推荐底部Banner*/
    public void setIndexTwoBanner(final List<HomeBannerBean> bannerList){
        // Same preference test as the top banner. A non-empty value other than "a" uses the
        // ll_fuli block and hides iv_banner_two; otherwise ll_fuli is hidden and iv_banner_two
        // carries the banner.
        if (!TextUtils.isEmpty(DBPreferences.readString(context,"show_a_or_b")) && !DBPreferences.readString(context,"show_a_or_b").equals("a")) {
            // In this mode nothing happens until ll_fuli exists.
            if (ll_fuli == null)return;
            if (bannerList == null || bannerList.size() == 0) {
                ll_fuli.setVisibility(View.GONE);
            } else {
                ll_fuli.setVisibility(View.VISIBLE);
                iv_banner_two.setVisibility(View.GONE);
                // The first banner's image goes into iv_fuli, the image inside ll_fuli.
                Glide.with(context).load(bannerList.get(0).bannerImgUrl).into(iv_fuli);
                iv_fuli.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CacheManager.me().isNotLogin()){
                            LoginUtils.loginAuth((Activity) context, 1);
                        }else {
                            // Unlike the top banner's web path, the permission request is only
                            // issued here and the page opens right after it, whatever the result.
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE,bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, true);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, false);
                                        }
                                    });
                            // Only the first banner's open URL is used, matching the image loaded
                            // above.
                            String bannerOpenUrl = bannerList.get(0).bannerOpenUrl;
                            String url;
                            if (bannerOpenUrl.contains("?")) {
                                // When the open URL already has a query, only the getH5ParamsAfterQuery
                                // suffix is added, without the appVer pair.
                                url = bannerOpenUrl + H5RequestUtils.getH5ParamsAfterQuery(context);
                            } else {
                                // Example: an open URL without "?" gets the getH5Params output and
                                // then the appVer pair, so the result depends on what getH5Params
                                // starts with.
                                url = bannerOpenUrl + H5RequestUtils.getH5Params(context)+ "&appVer=1.0.3";
                            }
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("title", "详情");
                            intent.putExtra("data", url);
                            // The same "?" rule as the top banner decides the status extra.
                            if (url.contains("?")) {
                                intent.putExtra("status", false);
                            } else {
                                intent.putExtra("status", true);
                            }
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }else {
            // In this mode the method stops if iv_banner_two is absent, and ll_fuli is hidden
            // whether or not a banner arrives.
            if (iv_banner_two == null)return;
            if (ll_fuli != null) {
                ll_fuli.setVisibility(View.GONE);
            }
            if (bannerList == null || bannerList.size() == 0) {
                iv_banner_two.setVisibility(View.GONE);
            } else {
                iv_banner_two.setVisibility(View.VISIBLE);
                Glide.with(context).load(bannerList.get(0).bannerImgUrl).into(iv_banner_two);
                iv_banner_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CacheManager.me().isNotLogin()){
                            LoginUtils.loginAuth((Activity) context, 1);
                        }else {
                            XXPermissions.with(context)
                                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, true);
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, false);
                                        }
                                    });
                            // Built the same way as in the ll_fuli branch, so both banner variants
                            // open the same kind of URL.
                            String bannerOpenUrl = bannerList.get(0).bannerOpenUrl;
                            String url;
                            if (bannerOpenUrl.contains("?")) {
                                // With an existing query only the after-query params are appended,
                                // without the appVer pair.
                                url = bannerOpenUrl + H5RequestUtils.getH5ParamsAfterQuery(context);
                            } else {
                                url = bannerOpenUrl + H5RequestUtils.getH5Params(context)+ "&appVer=1.0.3";
                            }
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("title", "详情");
                            intent.putExtra("data", url);
                            // status false when a "?" is present, true otherwise.
                            if (url.contains("?")) {
                                intent.putExtra("status", false);
                            } else {
                                intent.putExtra("status", true);
                            }
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /*产品授信列表展示*/
    public void setProductList(final List<ProductListbean> borrowMoneyList){
        // Does nothing until a holder exists; missing list view or empty data hides the section.
        if (ll_product_recommend == null)return;
        if (rv_product == null || borrowMoneyList == null || borrowMoneyList.size() == 0){
            ll_product_recommend.setVisibility(View.GONE);
        }else {
            ll_product_recommend.setVisibility(View.VISIBLE);
            // A fresh adapter replaces the previous one on every call, unlike the two shop grids,
            // which reuse theirs.
            BorrowMoneyAdapter borrowMoneyAdapter = new BorrowMoneyAdapter(context,borrowMoneyList);
            rv_product.setAdapter(borrowMoneyAdapter);
            borrowMoneyAdapter.setOnClickProductItemListener(new BorrowMoneyAdapter.onClickProductItemListener() {
                @Override
                public void clickProduct(int position) {
                    // Only logged-in users are tracked, but the product page opens for everyone,
                    // logged in or not.
                    if (!CacheManager.me().isNotLogin()){
                        XXPermissions.with(context)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, borrowMoneyList.get(position).id, Constants.TRAGETTYPE_PROD, true);
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, borrowMoneyList.get(position).id, Constants.TRAGETTYPE_PROD, false);
                                    }
                                });
                    }
                    // The page uses the product's own name as title and its URL unchanged, with
                    // status always true.
                    Intent intent = new Intent(context,WebViewActivity.class);
                    intent.putExtra("title",borrowMoneyList.get(position).getProdName());
                    intent.putExtra("data",borrowMoneyList.get(position).getProdUrl());
                    intent.putExtra("status",true);
                    context.startActivity(intent);
                }
            });
        }
    }

    /*精选实体新人速买*/
    public void setRecommednShopList(final List<GoodsBean> recommednList){
        // This section is hidden only when show_a_or_b is exactly "b". Other sections test for
        // "not a", so any value other than "a" or "b" shows both this section and the alternate
        // banners. Does nothing until the section container exists.
        if (ll_shop_recommend == null)return;
        if (!TextUtils.isEmpty(DBPreferences.readString(context,"show_a_or_b")) && DBPreferences.readString(context,"show_a_or_b").equals("b")) {
            ll_shop_recommend.setVisibility(View.GONE);
        } else {
            // A missing grid view hides the section too, so setAdapter is never called on null.
            if (rv_shop_recommend == null || recommednList == null || recommednList.size() == 0) {
                ll_shop_recommend.setVisibility(View.GONE);
            } else {
                ll_shop_recommend.setVisibility(View.VISIBLE);
                // Built on the first non-empty list; later calls pass new data to the same adapter
                // and refresh it.
                if (shopRecommendAdapter == null) {
                    shopRecommendAdapter = new HomeTabARecommendAdapter(context, recommednList);
                    rv_shop_recommend.setAdapter(shopRecommendAdapter);
                } else {
                    shopRecommendAdapter.setData(recommednList);
                    shopRecommendAdapter.notifyDataSetChanged();
                }
                // Replaced on every call so taps index the latest recommednList.
                shopRecommendAdapter.setOnClickShopListener(new HomeTabARecommendAdapter.onClickShopListener() {
                    @Override
                    public void goDetail(final int position) {
                        // A missing detail URL makes the tap a no-op, exactly as in setBkShopList.
                        if (CacheManager.me().getH5UrlResponse() != null && !TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().productDetailsUrl)) {
                            // Example: detail base URL, H5 params, goodsId of the tapped item,
                            // then the appVer pair.
                            String url = CacheManager.me().getH5UrlResponse().productDetailsUrl + H5RequestUtils.getH5Params(context)+ "&goodsId=" + recommednList.get(position).id +"&appVer=1.0.3";
                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("title", "详情");
                            intent.putExtra("data", url);
                            intent.putExtra("status", false);
                            context.startActivity(intent);
                            // Tracking happens only for logged-in users and after the page has
                            // already been started.
                            if (!CacheManager.me().isNotLogin()) {
                                XXPermissions.with(context)
                                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                // A partial grant sends no event; only a full grant
                                                // is reported as true.
                                                if (all) {
                                                    new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, recommednList.get(position).id, Constants.TRAGETTYPE_GOODS, true);
                                                }
                                            }
                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_HOME, Constants.EVENTTYPE, recommednList.get(position).id, Constants.TRAGETTYPE_GOODS, false);
                                            }
                                        });
                            }
                        }
                    }
                });
            }
        }
    }
    @Override
    public void onBindViewHolder(HomeTabAHolder holder, int position) {
        rv_tab.setVisibility(View.GONE);
        iv_banner_two.setVisibility(View.GONE);
        jzvdStd.setVisibility(View.GONE);
    }
    @Override
    public HomeTabAHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's layout_ attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_tab_a, null, false);
        // Stores the new holder before returning it; its constructor has already pointed the
        // adapter's view fields at this row.
        holder = new HomeTabAHolder(view);
        return holder;
    }
    /**
     * Each new holder writes its child views into the adapter's fields, replacing those of any
     * earlier holder.
     */
    public class HomeTabAHolder extends RecyclerView.ViewHolder{
        public HomeTabAHolder(View itemView) {
            super(itemView);
            FontManager.resetFontPlaceHolder(this);
            iv_banner_one = (RoundedImageView) itemView.findViewById(R.id.iv_banner_one);
            rv_tab = (RecyclerView)itemView.findViewById(R.id.rv_tab);
            ll_bk_recommend = (LinearLayout) itemView.findViewById(R.id.ll_bk_recommend);
            rv_bk_recommend = (RecyclerView) itemView.findViewById(R.id.rv_bk_recommend);
            iv_banner_two = (RoundedImageView)itemView.findViewById(R.id.iv_banner_two);
            ll_shop_recommend = (LinearLayout) itemView.findViewById(R.id.ll_shop_recommend);
            rv_shop_recommend = (RecyclerView)itemView.findViewById(R.id.rv_shop_recommend);
            jzvdStd = (ListJzvdStd) itemView.findViewById(R.id.jzStd);
            rv_shop_recommend2 = (RecyclerView)itemView.findViewById(R.id.rv_shop_recommend2);
            ll_fuli = (LinearLayout)itemView.findViewById(R.id.ll_fuli);
            iv_fuli = (RoundedImageView)itemView.findViewById(R.id.iv_fuli);
            ll_product_recommend = (LinearLayout) itemView.findViewById(R.id.ll_product_recommend);
            rv_product = (RecyclerView)itemView.findViewById(R.id.rv_product);

            // Five columns for the category icon grid.
            GridLayoutManager tabGridLayoutManager = new GridLayoutManager(context,5);
            rv_tab.setLayoutManager(tabGridLayoutManager);

            GridLayoutManager recommondGridLayoutManager = new GridLayoutManager(context,2);
            // Decorations are added once per holder here; the setters never add any, so repeated
            // data updates do not stack spacing.
            SpaceItemDecoration recommondItemDecoration = new SpaceItemDecoration(20);
            rv_bk_recommend.addItemDecoration(recommondItemDecoration);
            rv_bk_recommend.setLayoutManager(recommondGridLayoutManager);

            GridLayoutManager shopGridLayoutManager = new GridLayoutManager(context,2);
            SpaceItemDecoration shopItemDecoration = new SpaceItemDecoration(20);
            rv_shop_recommend.addItemDecoration(shopItemDecoration);
            rv_shop_recommend.setLayoutManager(shopGridLayoutManager);

            // Same two-column layout and spacing as the other shop grids.
            GridLayoutManager shopGridLayoutManager2 = new GridLayoutManager(context,2);
            SpaceItemDecoration shopItemDecoration2 = new SpaceItemDecoration(20);
            rv_shop_recommend2.addItemDecoration(shopItemDecoration2);
            rv_shop_recommend2.setLayoutManager(shopGridLayoutManager2);

            // Products are listed one per row, vertically.
            LinearLayoutManager productLinearLayoutManager = new LinearLayoutManager(context);
            productLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_product.setLayoutManager(productLinearLayoutManager);
        }
        /**
         * Returns a child view by id, looked up once and then served from the shared views cache.
         * The cast is unchecked, so a caller expecting the wrong view type gets a
         * ClassCastException where the result is used.
         */
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            // A miss does the findViewById lookup and caches the result, even when it is null.
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }
    }
}
