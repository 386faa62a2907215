/*
 * Builds a single-row RecyclerView page whose one item holds several sections: an apply strip, a
 * grid of nav tabs, an image card, and two vertical product lists. The holder constructor copies
 * the section views into this adapter's fields, and the public setters later fill or hide those
 * sections. A setter called before any holder exists returns without doing anything, because its
 * view field is still null. Clicks request both location permissions through XXPermissions and
 * record the outcome with TrackSaveUtil. They then open a product list, a WebViewActivity or an
 * external link, or hand the tab to onClickTypeListener.
 */
package com.fenledor.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Constants;
import com.base.dto.bean.BannerNavBean;
import com.base.dto.bean.HomeBannerBean;
import com.base.dto.bean.ProductListbean;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.net.CacheManager;
import com.fenledor.R;
import com.fenledor.act.ProductListActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.LoginUtils;
import com.fenledor.utils.TrackSaveUtil;

import java.util.List;

public class HomeTabBBorrowMoneyAdapter extends RecyclerView.Adapter<HomeTabBBorrowMoneyAdapter.HomeTabBBorrowMoneyHolder> {

    /**
     * Used for inflating, for Glide and for starting activities; every click path casts it to
     * Activity, so it must be one.
     */
    private Context context;
    private List<ProductListbean> list;
    private LinearLayout ll_top_apply;
    private LinearLayout ll_tab;
    private RecyclerView rv_nav;
    private RoundedImageView iv_card;
    private LinearLayout ll_card;
    private LinearLayout ll_recommend;
    /**
     * Most recently created holder; the setters never read it and use the view fields that the
     * holder constructor filled instead.
     */
    private HomeTabBBorrowMoneyHolder holder;
    private RecyclerView rv_recommend;
    private LinearLayout ll_jingxuan;
    private RecyclerView rv_jingxuan;

    public HomeTabBBorrowMoneyAdapter(Context context, List<ProductListbean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows the tab section with a new BannerNavAdapter over the given list, or hides it for a
     * null or empty list. Tab taps are passed on only if onClickTypeListener is set at the moment
     * of the tap.
     */
    public void setBannerNav(List<BannerNavBean> list) {
        if (this.ll_tab == null) {
            return;
        }

        if (this.ll_tab != null && list != null && list.size() != 0) {
            this.ll_tab.setVisibility(View.VISIBLE);
            BannerNavAdapter navAdapter = new BannerNavAdapter(context, list);
            rv_nav.setAdapter(navAdapter);
            navAdapter.setOnClickTabListener(new BannerNavAdapter.onClickTabListener() {
                @Override
                public void clickTab(int position) {
                    if (onClickTypeListener != null) {
                        // Looks up the tapped entry in the list given to this call and forwards
                        // its open URL as the first argument, then its open type and its name.
                        onClickTypeListener.clickType(list.get(position).navOpenUrl, list.get(position).openType,list.get(position).navName);
                    }
                }
            });
        } else {
            this.ll_tab.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first banner is used: the strip shows when the list has at least one entry and is
     * hidden otherwise.
     */
    public void setIndexOneBanner(List<HomeBannerBean> bannerList) {
        if (ll_top_apply == null) {
            return;
        }
        if (bannerList != null && bannerList.size() != 0) {
            ll_top_apply.setVisibility(View.VISIBLE);

            ll_top_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap does nothing when the first banner has no open URL; signed-out users
                    // get the login flow (argument 1) instead of the product list.
                    if (TextUtils.isEmpty(bannerList.get(0).bannerOpenUrl)) return;
                    if (CacheManager.me().isNotLogin()) {
                        LoginUtils.loginAuth((Activity) context, 1);
                        return;
                    }

                    // The request is asynchronous. The callbacks only record a tracking event,
                    // true when all permissions are granted and false on denial. The activity
                    // start below runs as soon as the request is issued, without waiting for the
                    // answer.
                    XXPermissions.with(context)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is false when only some permissions were granted; in
                                    // that case no event is tracked here.
                                    if (all) {
                                        new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_JQ, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_PROD, true);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_JQ, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_PROD, false);
                                }
                            });

                    // Opens ProductListActivity with the fixed HOME_PRODUCT_IWANTJQ type; nothing
                    // from the banner is passed along.
                    context.startActivity(new Intent(context, ProductListActivity.class).putExtra("type", Constants.HOME_PRODUCT_IWANTJQ));
                }
            });
        } else {
            ll_top_apply.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the first banner's image into the card and makes the card open that banner's link. The
     * guard checks iv_card while visibility is set on ll_card; the holder constructor assigns both
     * together.
     */
    public void setIndexTwoBanner(List<HomeBannerBean> bannerList) {
        if (iv_card == null) {
            return;
        }
        if (bannerList != null && bannerList.size() != 0) {
            ll_card.setVisibility(View.VISIBLE);
            Glide.with(context).load(bannerList.get(0).bannerImgUrl).into(iv_card);
            iv_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the strip, the link opens only from inside the permission callbacks,
                    // after a tracking event tagged TRAGETTYPE_BANNER.
                    XXPermissions.with(context)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_JQ, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, true);
                                        String url = bannerList.get(0).bannerOpenUrl;
                                        // A failure from Uri.parse or startActivity, such as a
                                        // null URL or no app that handles the link, is caught and
                                        // printed, so the tap has no visible effect.
                                        try {
                                            Uri uri = Uri.parse(url);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own
                                            // task.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On denial the link still opens, with the tracking event
                                    // recorded as false.
                                    new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_JQ, Constants.EVENTTYPE, bannerList.get(0).id, Constants.TRAGETTYPE_BANNER, false);
                                    String url = bannerList.get(0).bannerOpenUrl;
                                    try {
                                        Uri uri = Uri.parse(url);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                }
            });
        } else {
            ll_card.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the featured section when its RecyclerView is missing or the list is null or empty.
     * Otherwise it binds a new BorrowMoneyAdapter, which replaces any earlier one.
     */
    public void setJXProductList(List<ProductListbean> jxProductList) {
        if (ll_jingxuan == null) {
            return;
        }
        if (rv_jingxuan == null || jxProductList == null || jxProductList.size() == 0) {
            ll_jingxuan.setVisibility(View.GONE);
            return;
        }
        ll_jingxuan.setVisibility(View.VISIBLE);
        BorrowMoneyAdapter mJXAdapter = new BorrowMoneyAdapter(context, jxProductList);
        rv_jingxuan.setAdapter(mJXAdapter);
        mJXAdapter.setOnClickProductItemListener(new BorrowMoneyAdapter.onClickProductItemListener() {
            @Override
            public void clickProduct(int position) {
                // Uses the same fire-and-forget tracking as the strip; the web page opens right
                // away, whatever the permission answer.
                XXPermissions.with(context)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_JQ, Constants.EVENTTYPE, jxProductList.get(position).id, Constants.TRAGETTYPE_PROD, true);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_JQ, Constants.EVENTTYPE, jxProductList.get(position).id, Constants.TRAGETTYPE_PROD, false);
                            }
                        });

                // WebViewActivity receives the product name as title, the product URL as data, and
                // status true.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", jxProductList.get(position).getProdName());
                intent.putExtra("data", jxProductList.get(position).getProdUrl());
                intent.putExtra("status", true);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Mirrors setJXProductList for the recommend section, with the same hide rules and the same
     * click flow.
     */
    public void setMoreRecommendProductList(List<ProductListbean> recommendProductList) {
        if (ll_recommend == null) {
            return;
        }
        if (rv_recommend == null || recommendProductList == null || recommendProductList.size() == 0) {
            ll_recommend.setVisibility(View.GONE);
            return;
        }
        ll_recommend.setVisibility(View.VISIBLE);
        BorrowMoneyAdapter mRecommendAdapter = new BorrowMoneyAdapter(context, recommendProductList);
        rv_recommend.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnClickProductItemListener(new BorrowMoneyAdapter.onClickProductItemListener() {
            @Override
            public void clickProduct(int position) {

                XXPermissions.with(context)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_JQ, Constants.EVENTTYPE, recommendProductList.get(position).id, Constants.TRAGETTYPE_PROD, true);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                new TrackSaveUtil().trackUpdate((Activity) context, Constants.TRACK_JQ, Constants.EVENTTYPE, recommendProductList.get(position).id, Constants.TRAGETTYPE_PROD, false);
                            }
                        });

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", recommendProductList.get(position).getProdName());
                intent.putExtra("data", recommendProductList.get(position).getProdUrl());
                intent.putExtra("status", true);
                context.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public HomeTabBBorrowMoneyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder constructor writes the section views into this adapter's fields, so the
        // setters act on the views of the latest holder created.
        holder = new HomeTabBBorrowMoneyHolder(LayoutInflater.from(context).inflate(R.layout.item_home_tab_b_borrow_money, parent, false));
        return holder;
    }

    /**
     * Nothing is bound per position; section contents come only from the setters.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeTabBBorrowMoneyHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The whole page is one item, so the list shows a single row that holds all the sections.
        return 1;
    }


    /**
     * Receives nav tab taps; while it is null, taps are ignored.
     */
    public onClickTypeListener onClickTypeListener;

    public void setOnClickTypeListener(HomeTabBBorrowMoneyAdapter.onClickTypeListener onClickTypeListener) {
        this.onClickTypeListener = onClickTypeListener;
    }

    public interface onClickTypeListener {
        /**
         * Arguments arrive as the tab's open URL, its open type and its name, in that order.
         */
        void clickType(String type, String openType,String name);
    }

    public class HomeTabBBorrowMoneyHolder extends RecyclerView.ViewHolder {
        public HomeTabBBorrowMoneyHolder(@NonNull View itemView) {
            super(itemView);

            FontManager.resetFontPlaceHolder(this);
            ll_top_apply = itemView.findViewById(R.id.ll_top_apply);
            ll_jingxuan = itemView.findViewById(R.id.ll_jingxuan);
            rv_jingxuan = itemView.findViewById(R.id.rv_jingxuan);
            ll_tab = itemView.findViewById(R.id.ll_tab);
            rv_nav = itemView.findViewById(R.id.rv_nav);
            ll_card = itemView.findViewById(R.id.ll_card);
            iv_card = itemView.findViewById(R.id.iv_card);
            ll_recommend = itemView.findViewById(R.id.ll_recommend);
            rv_recommend = itemView.findViewById(R.id.rv_recommend);

            // Each product list gets its own vertical manager, because a LayoutManager can be
            // attached to only one RecyclerView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_jingxuan.setLayoutManager(linearLayoutManager);

            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
            linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
            rv_recommend.setLayoutManager(linearLayoutManager1);

            // Nav tabs sit four per row; for example, 6 entries fill one row of 4 and a second row
            // of 2.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            rv_nav.setLayoutManager(gridLayoutManager);
        }
    }
}
