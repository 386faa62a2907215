/*
 * Shows a two-column grid of goods loaded page by page, with pull-to-refresh and load-more.
 * initViews builds the grid and adapter, hooks the refresh gestures, then loads page 1. Each
 * gesture waits 3 seconds, sets pageNum (reset to 1 or incremented) and calls getShopList.
 * getShopList replaces or appends to shopRecomendList on the UI thread and turns load-more on or
 * off. Tapping a goods item opens its detail page in WebViewActivity; for logged-in users it then
 * requests location permission and records a track event.
 */
package com.fenledor.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Constants;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.bean.GoodsBean;
import com.base.dto.request.ShopListRequest;
import com.base.dto.response.GoodsListResponse;
import com.base.fragments.BaseFragment;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.net.CacheManager;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.adapter.HomeTabARecommendAdapter;
import com.fenledor.databinding.FragmentShopBinding;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.H5RequestUtils;
import com.fenledor.utils.TrackSaveUtil;
import com.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShopFragment extends BaseFragment {

    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view is
     * inflated.
     */
    FragmentShopBinding binding;

    private HomeTabARecommendAdapter shopRecommendAdapter;
    /**
     * The list the adapter shows. Page 1 replaces this reference with the response's list, and
     * later pages append to that same list. goDetail indexes it by adapter position, so it must
     * match what is on screen.
     */
    List<GoodsBean> shopRecomendList = new ArrayList<>();
    /**
     * 1-based page index. getShopList reads it when building the request and again in the callback
     * to choose between replacing and appending, so the value at response time is the one that
     * counts.
     */
    public int pageNum = 1;
    public int pageSize = 20;

    /**
     * Runs on the Handler of the creating thread after 3000 ms. finishLoadmore is called right
     * after the request is sent, so the footer closes before the next page arrives.
     */
    private void doLoadMoreRequest() {
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (binding.refreshlayout != null){
                    pageNum++;
                    getShopList();
                    binding.refreshlayout.finishLoadmore();
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Same delayed pattern as load-more, but resets to page 1; the header closes as soon as the
     * request is sent.
     */
    private void doRefreshRequest() {
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (binding.refreshlayout!=null) {
                    pageNum = 1;
                    getShopList();
                    binding.refreshlayout.finishRefreshing();
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * 获取商城的商品列表
     */
    private void getShopList(){
        ShopListRequest req = new ShopListRequest();
        req.goodsType = "1";
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        // pageType comes from the cache; goodsType is always "1" here.
        req.pageType = CacheManager.me().getTypePage(getActivity());
        OkHttpUtil.getHomeShopList(getActivity(), req, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, DtoSerializable dto) {
                // Drops the response if the fragment has no activity or it is finishing, so the UI
                // work below is skipped.
                if (null == getActivity() || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            GoodsListResponse response = dto.getSuccessData(GoodsListResponse.class);
                            // On page 1 the field now points to the response's list object, and
                            // later appends mutate that object.
                            if (pageNum == 1) {
                                shopRecomendList = response.goodsList;
                                shopRecommendAdapter.setData(shopRecomendList);
                                shopRecommendAdapter.notifyDataSetChanged();
                            } else {
                                shopRecomendList.addAll(response.goodsList);
                                shopRecommendAdapter.setData(shopRecomendList);
                                shopRecommendAdapter.notifyDataSetChanged();
                            }
                            // Compares the server total with the page size. For example, with
                            // pageSize 20, a total of 35 enables load-more and a total of 12
                            // disables it.
                            if (response.total >= pageSize){
                                //开启加载更多
                                binding.refreshlayout.setEnableLoadmore(true);
                            }else {
                                //关闭加载更多
                                binding.refreshlayout.setEnableLoadmore(false);
                            }
                        } else {
                            // On failure only a toast with the server message is shown; the list
                            // and the adapter are left as they were.
                            CommonUtils.toast(getActivity(), dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Enables both gestures with a non-floating Sina-style header and sets a two-column grid with
     * spacing 20. The adapter is created here, and it must exist before any getShopList callback
     * calls setData on it.
     */
    private void initRecylerview(){
        binding.refreshlayout.setEnableLoadmore(true);
        binding.refreshlayout.setEnableRefresh(true);
        binding.refreshlayout.setFloatRefresh(false);
        SinaRefreshView headerView = new SinaRefreshView(binding.refreshlayout.getContext());
        binding.refreshlayout.setHeaderView(headerView);
        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20);
        binding.recycleriew.addItemDecoration(spaceItemDecoration);
        binding.recycleriew.setLayoutManager(manager);
        shopRecommendAdapter = new HomeTabARecommendAdapter(getActivity(), shopRecomendList);
        binding.recycleriew.setAdapter(shopRecommendAdapter);
        //点击事件
        shopRecommendAdapter.setOnClickShopListener(new HomeTabARecommendAdapter.onClickShopListener(){
            @Override
            public void goDetail(final int position) {
                // Without a cached detail URL the tap does nothing: no page opens and no track
                // event is sent.
                if (CacheManager.me().getH5UrlResponse() == null || TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().productDetailsUrl)) {
                    return;
                }
                // goodsId and appVer are appended with '&' after the H5 params. The id is read
                // from shopRecomendList at the tapped position.
                String url = CacheManager.me().getH5UrlResponse().productDetailsUrl + H5RequestUtils.getH5Params(getActivity()) + "&goodsId=" + shopRecomendList.get(position).id+"&appVer=1.0.3";
                Intent it = new Intent(getActivity(), WebViewActivity.class);
                it.putExtra("title", "详情");
                it.putExtra("data", url);
                it.putExtra("status", false);
                getActivity().startActivity(it);

                // The detail page has already opened; tracking below runs only for logged-in
                // users.
                if (CacheManager.me().isNotLogin()) {
                    return;
                }
                // Asks for fine and coarse location. The outcome only sets the last argument of
                // trackUpdate.
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant (all false) records nothing; full or partial
                                // denial goes through onDenied and records with false.
                                if (all) {
                                    TrackSaveUtil trackSaveUtil = new TrackSaveUtil();
                                    trackSaveUtil.trackUpdate(getActivity(), Constants.TRACK_SHOP, Constants.EVENTTYPE, shopRecomendList.get(position).id, Constants.TRAGETTYPE_GOODS, true);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean do_not_ask_again) {
                                TrackSaveUtil trackSaveUtil = new TrackSaveUtil();
                                trackSaveUtil.trackUpdate(getActivity(), Constants.TRACK_SHOP, Constants.EVENTTYPE, shopRecomendList.get(position).id, Constants.TRAGETTYPE_GOODS, false);
                            }
                        });
            }
        });
    }

    /**
     * Connects the refresh layout gestures to the delayed refresh and load-more requests.
     */
    private void refreshData(){
        binding.refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                doLoadMoreRequest();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                doRefreshRequest();
            }
        });
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

    }

    /**
     * Order matters: the adapter and layout must exist before the listener is added and before
     * page 1 is requested.
     */
    @Override
    protected void initViews() {
        super.initViews();
        initRecylerview();
        refreshData();
        getShopList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the binding is kept for all later view
        // access.
        binding = DataBindingUtil.inflate(inflater ,R.layout.fragment_shop, container, false);
        return binding.getRoot();
    }
}
