/*
 * Home tab fragment that fills one RecyclerView, through HomeTabAAdapter, with a recommended goods
 * list or a product list, two banner lists and an encyclopedia shop list, all fetched over the
 * network. The branch depends on whether a "token" preference is stored. Without one, the fragment
 * loads the recommend list directly. With one, it first calls showAOrB, records the returned page
 * type, and loads the "b" product list or the recommend list. The same branch runs at start-up,
 * after a pull-to-refresh, and on a RefreshHomeEvent delivered through EventBus. Every network
 * callback checks that the activity is alive and moves to the UI thread before touching the
 * adapter.
 */
package com.fenledor.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.Constants;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.bean.HomeBannerBean;
import com.base.dto.request.BkShopRequest;
import com.base.dto.request.HomeBannerRequest;
import com.base.dto.request.NoDataRequest;
import com.base.dto.request.ProductRequest;
import com.base.dto.request.RecommendShopRequest;
import com.base.dto.response.GoodsListResponse;
import com.base.dto.response.HomeBannerResponse;
import com.base.dto.response.PageTypeResponse;
import com.base.dto.response.ProductResponse;
import com.base.fragments.BaseFragment;
import com.bean.entity.EntityIpLocation;
import com.bean.entity.ProdBriefInfo;
import com.event.RefreshHomeEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.net.CacheManager;
import com.net.IPLocationController;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.adapter.HomeTabAAdapter;
import com.fenledor.databinding.FragmentHomeTabABinding;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.ViewIsVisibileUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTabAFragment extends BaseFragment {
    private FragmentHomeTabABinding binding;
    private HomeTabAAdapter homeTabAAdapter;
    /**
     * Sent as pageNum and pageSize in the recommend, product and shop requests. Nothing in this
     * class changes them, so each request asks for page 1 with 20 items.
     */
    public int page = 1;
    public int pageSize = 20;

    private List<ProdBriefInfo> list = new ArrayList<>();
    private int firstVisible = -1;
    /**
     * Holds the most recent vertical scroll delta from onScrolled. It is passed to the video
     * visibility check when scrolling stops.
     */
    private int scrollDy;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tab_a, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        super.initViews();
        FontManager.resetFonts(this);
        // Registration must come before any RefreshHomeEvent can reach refreshHome. onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // Only pull-down refresh is enabled. Paging by load-more is off, which matches page
        // staying at 1.
        binding.refreshlayout.setEnableLoadmore(false);
        binding.refreshlayout.setEnableRefresh(true);
        binding.refreshlayout.setFloatRefresh(false);
        binding.refreshlayout.setHeaderView(new SinaRefreshView(binding.refreshlayout.getContext()));
        // The list starts with one empty ProdBriefInfo, so the adapter receives a one-element list
        // before any network data arrives.
        ProdBriefInfo prodBriefInfo=new ProdBriefInfo();
        list.add(prodBriefInfo);
        homeTabAAdapter = new HomeTabAAdapter(getActivity(), list);
        // The override makes default item layout params fill the list's width and wrap their
        // height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleriew.setLayoutManager(linearLayoutManager);
        binding.recycleriew.setAdapter(homeTabAAdapter);
        // With no stored token, setProductList(null) clears any "b" product list, and the
        // recommend list, both banners and the shop list are requested directly.
        if (TextUtils.isEmpty(DBPreferences.readString(getActivity(), "token"))) {
            homeTabAAdapter.setProductList(null);
            getRecommendList();
            getOneBanner();
            getTwoBanner();
            getBkShop();
        } else {
            getShowtype();
        }
        // This only installs the pull-to-refresh listener. The data load was already started by
        // the branch above.
        refreshData();
    }

    private void refreshData() {
        binding.refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                doRefreshRequest();
            }
        });
    }

    /**
     * @Describe:刷新请求
     */
    private void doRefreshRequest() {
        // The reload starts 3000 ms after the pull. finishRefreshing runs right after the requests
        // are sent, not when they complete.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The delayed task may run after the screen is gone; it then does nothing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (TextUtils.isEmpty(DBPreferences.readString(getActivity(), "token"))) {
                        homeTabAAdapter.setProductList(null);
                        getRecommendList();
                        getOneBanner();
                        getTwoBanner();
                        getBkShop();
                    } else {
                        getShowtype();
                    }
                    binding.refreshlayout.finishRefreshing();
                }
            }
        }, 3000);
    }

    /**
     * Fetches the page type and then the matching lists. When CacheManager has no IP yet, it first
     * requests the IP location, caches the IP and coordinates, and only then calls showAOrB.
     * Otherwise it calls showAOrB at once. Both branches handle the response the same way.
     */
    private void getShowtype() {
        if (TextUtils.isEmpty(CacheManager.me().getIp())) {
            IPLocationController.requestIPLocaion(new IPLocationController.IControllerDelegate() {
                @Override
                public void onResult(EntityIpLocation ipLocation) {
                    // Caching the IP means later calls skip the location lookup and take the else
                    // branch.
                    CacheManager.me().setIp(ipLocation.getIP());
                    CacheManager.me().setLocation(ipLocation.getLocationLatLon());
                    final NoDataRequest request = new NoDataRequest();
                    OkHttpUtil.showAOrB(getActivity(), request, new DtoCallback() {
                        @Override
                        public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        // A failed showAOrB shows nothing, and none of the lists
                                        // are requested.
                                        if (isSuccess) {
                                            PageTypeResponse typeResponse = dto.getSuccessData(PageTypeResponse.class);
                                            DBPreferences.writeString(getActivity(), typeResponse.pageType, "show_a_or_b");
                                            // Type "b" loads the product list and clears the
                                            // recommend list. Any other type loads the recommend
                                            // list instead. Both cases then load the two banners
                                            // and the shop list.
                                            if (typeResponse.pageType.equals("b")) {
                                                getProductRecommend();
                                                homeTabAAdapter.setRecommednShopList(null);
                                            } else {
                                                getRecommendList();
                                            }
                                            getOneBanner();
                                            getTwoBanner();
                                            getBkShop();

                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            });
        } else {
            final NoDataRequest request = new NoDataRequest();
            OkHttpUtil.showAOrB(getActivity(), request, new DtoCallback() {
                @Override
                public void onResponse(final boolean isSuccess, final DtoSerializable dto) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (isSuccess) {
                                    PageTypeResponse typeResponse = dto.getSuccessData(PageTypeResponse.class);
                                    DBPreferences.writeString(getActivity(), typeResponse.pageType, "show_a_or_b");
                                    // Same rule as the lookup branch: for "b" the product list
                                    // replaces the recommend list, and any other type loads the
                                    // recommend list.
                                    if (typeResponse.pageType.equals("b")) {
                                        getProductRecommend();
                                        homeTabAAdapter.setRecommednShopList(null);

                                    } else {
                                        getRecommendList();
                                    }
                                    getOneBanner();
                                    getTwoBanner();
                                    getBkShop();
                                }
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * 获取首页推荐
     */

    private void getRecommendList() {
        // The page type comes from CacheManager.getTypePage, so the recommend list is filtered by
        // the same page type as the banners and shop list.
        RecommendShopRequest request = new RecommendShopRequest();
        request.pageNum = page;
        request.pageSize = pageSize;
        request.pageType = CacheManager.me().getTypePage(getActivity());
        OkHttpUtil.getRecommendShopList(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, DtoSerializable dto) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (isSuccess) {
                                GoodsListResponse respons = dto.getSuccessData(GoodsListResponse.class);
                                homeTabAAdapter.setRecommednShopList(respons.goodsList);
                            } else {
                                // On failure the server's return message is shown as a toast, and
                                // the adapter keeps its previous recommend list.
                                CommonUtils.toast(getActivity(), dto.getReturnMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取b类产品
     */

    private void getProductRecommend() {
        ProductRequest request = new ProductRequest();
        // Asks for "b" products under the fixed home recommend tag id, with the same page and page
        // size as the other lists.
        request.ab = "b";
        request.pageNum = page;
        request.pageSize = pageSize;
        request.tagId = Constants.HOME_PRODUCT_RECOMMEND;
        OkHttpUtil.productList(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, DtoSerializable dto) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // A failed product request is ignored without a toast, so the adapter
                            // keeps its previous product list.
                            if (isSuccess) {
                                ProductResponse respons = dto.getSuccessData(ProductResponse.class);
                                homeTabAAdapter.setProductList(respons.prodList);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取首页轮播1
     */

    private void getOneBanner() {
        HomeBannerRequest request = new HomeBannerRequest();
        request.pageType = CacheManager.me().getTypePage(getActivity());
        // Both banner calls use the same endpoint and page type. Only pageSite differs: INDEXA
        // here and INDEXB in getTwoBanner, which feed the adapter's first and second banner.
        request.pageSite = Constants.INDEXA;
        OkHttpUtil.getHomeBanner(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, DtoSerializable dto) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (isSuccess) {
                                HomeBannerResponse response = dto.getSuccessData(HomeBannerResponse.class);
                                List<HomeBannerBean> indexOneBanner = response.bannerConfDTORsps;
                                homeTabAAdapter.setIndexOneBanner(indexOneBanner);
                            } else {
                                CommonUtils.toast(getActivity(), dto.getReturnMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取首页轮播2
     */

    private void getTwoBanner() {
        HomeBannerRequest request = new HomeBannerRequest();
        request.pageType = CacheManager.me().getTypePage(getActivity());
        // Uses the INDEXB site, and the result goes to the adapter's second banner slot.
        request.pageSite = Constants.INDEXB;
        OkHttpUtil.getHomeBanner(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, DtoSerializable dto) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (isSuccess) {
                                HomeBannerResponse response = dto.getSuccessData(HomeBannerResponse.class);
                                List<HomeBannerBean> indexTwoBanner = response.bannerConfDTORsps;
                                homeTabAAdapter.setIndexTwoBanner(indexTwoBanner);
                            } else {
                                CommonUtils.toast(getActivity(), dto.getReturnMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取百科商城列表
     */

    private void getBkShop() {
        // The shop list uses the shared page and page size together with the cached page type.
        BkShopRequest request = new BkShopRequest();
        request.pageNum = page;
        request.pageSize = pageSize;
        request.pageType = CacheManager.me().getTypePage(getActivity());
        OkHttpUtil.getBkShopList(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(final boolean isSuccess, DtoSerializable dto) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (isSuccess) {
                                GoodsListResponse respons = dto.getSuccessData(GoodsListResponse.class);
                                homeTabAAdapter.setBkShopList(respons.goodsList);
                            } else {
                                CommonUtils.toast(getActivity(), dto.getReturnMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Installs a scroll listener that drives the adapter's video view. When scrolling stops, it
     * asks ViewIsVisibileUtil whether that view is on screen, using the last scroll delta. A
     * visible player in state 0 or 7 is started only when the fragment is visible to the user. A
     * hidden player in state 4 is toggled by the same start button.
     */
    private void videoPlay() {
        binding.recycleriew.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The check runs only in SCROLL_STATE_IDLE, so the player is not toggled while
                    // a fling or drag is in progress.
                    if (ViewIsVisibileUtil.getLocalVisibleRect(getActivity(), homeTabAAdapter.getVideoView(), scrollDy)) {
                        if (homeTabAAdapter.getVideoView() instanceof JzvdStd) {
                            JzvdStd jzvdStd = (JzvdStd) homeTabAAdapter.getVideoView();
                            // start playback when the player is in state 0 or 7 and the page is visible
                            if (jzvdStd != null && (jzvdStd.state == 0 || jzvdStd.state == 7) && HomeTabAFragment.this.getUserVisibleHint()) {
                                jzvdStd.startButton.performClick();
                            }
                        }
                    } else {
                        // A view that is not a JzvdStd, or is null, is left alone.
                        if (homeTabAAdapter.getVideoView() != null && homeTabAAdapter.getVideoView() instanceof JzvdStd) {
                            JzvdStd jzvdStd = (JzvdStd) homeTabAAdapter.getVideoView();
                            // pause when scrolled out of view while in state 4
                            if (jzvdStd.state == 4) {
                                jzvdStd.startButton.performClick();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each callback overwrites the value, so it holds the latest delta rather than the
                // total scrolled distance.
                scrollDy = dy;
            }
        });
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so the adapter can be changed directly.
     * Only an event whose refresh value is 1 reloads; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHome(RefreshHomeEvent event) {
        if (event.getRefresh() == 1) {
            if (TextUtils.isEmpty(DBPreferences.readString(getActivity(), "token"))) {
                homeTabAAdapter.setProductList(null);
                getRecommendList();
                getOneBanner();
                getTwoBanner();
                getBkShop();
            } else {
                getShowtype();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews. Without it, EventBus would keep a reference to
        // this fragment and keep delivering events to it after destruction.
        EventBus.getDefault().unregister(this);
    }


}
