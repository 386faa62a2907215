/*
 * Builds the borrow-money home tab as one RecyclerView whose adapter gets five separately loaded
 * data sets: two product lists, two banner lists and a navigation config. initViews sets up the
 * list and its click routing, sends all five requests, and installs a pull-to-refresh handler that
 * sends them again. Each callback returns early once the host activity is gone, then moves to the
 * UI thread and passes its parsed data to its own adapter setter, so responses can arrive in any
 * order. A product tap opens either a web page or a product list, depending on the mode the
 * adapter reports.
 */
package com.fenledor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Constants;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.bean.HomeBannerBean;
import com.base.dto.bean.ProductListbean;
import com.base.dto.request.BannerNavRequest;
import com.base.dto.request.HomeBannerRequest;
import com.base.dto.request.ProductRequest;
import com.base.dto.response.BannerNavResponse;
import com.base.dto.response.HomeBannerResponse;
import com.base.dto.response.ProductResponse;
import com.base.fragments.BaseFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.net.CacheManager;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.act.ProductListActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.adapter.HomeTabBBorrowMoneyAdapter;
import com.fenledor.databinding.FragmentHomeTabBBorrowMoneyBinding;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.H5RequestUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTabBBorrowMoneyFragment extends BaseFragment {


    /**
     * Assigned only in onCreateView; every other method dereferences it, so they must run after
     * the view is inflated.
     */
    FragmentHomeTabBBorrowMoneyBinding binding;
    private HomeTabBBorrowMoneyAdapter borrowMoneyAdapter;
    /**
     * Handed to the adapter at construction; nothing here adds to it, because all loaded data goes
     * through the adapter's setters instead.
     */
    private List<ProductListbean> list = new ArrayList<>();

    /**
     * Nothing here changes page or pageSize, so both product requests always ask for page 1 with
     * 20 items, and a refresh reloads that same first page.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * initRecyclerview runs before any request so that borrowMoneyAdapter is already set when a
     * callback arrives; the five requests do not depend on each other.
     */
    @Override
    protected void initViews() {
        super.initViews();
        FontManager.resetFonts(HomeTabBBorrowMoneyFragment.this);
        initRecyclerview();
        getJXProduct();
        getRecommendProduct();
        refreshData();
        getOneBanner();
        getTwoBanner();
        getCenterTabInfo();
    }

    private void initRecyclerview() {
        // Only pull-down refresh is enabled; load-more stays off, which matches the fixed page
        // number.
        binding.refreshlayout.setEnableLoadmore(false);
        binding.refreshlayout.setEnableRefresh(true);
        binding.refreshlayout.setFloatRefresh(false);
        binding.refreshlayout.setHeaderView(new SinaRefreshView(binding.refreshlayout.getContext()));


        borrowMoneyAdapter = new HomeTabBBorrowMoneyAdapter(getActivity(), list);
        // Overridden so child views created without their own layout params span the full width
        // and size their height to their content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycleriew.setLayoutManager(layoutManager);
        binding.recycleriew.setAdapter(borrowMoneyAdapter);
        borrowMoneyAdapter.setOnClickTypeListener(new HomeTabBBorrowMoneyAdapter.onClickTypeListener() {
            @Override
            public void clickType(String type, String mode, String name) {
                // The isEmpty check keeps equals from running on null. In mode "H", type is used
                // as a URL prefix, and the app's H5 query params plus a fixed appVer are appended.
                // Any other mode, including null or empty, opens ProductListActivity with type and
                // name.
                if (!TextUtils.isEmpty(mode) && mode.equals("H")) {

                    String url = type + H5RequestUtils.getH5Params(getActivity())+"&appVer=1.0.3";
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "智能推荐");
                    intent.putExtra("data", url);
                    intent.putExtra("status", false);
                    startActivity(intent);

                } else {
                    startActivity(new Intent(getActivity(), ProductListActivity.class).putExtra("type", type).putExtra("name",name));
                }
            }
        });
    }


    /**
     * Loads the products tagged HOME_PRODUCT_JINGXUAN with variant ab "b"; on failure nothing is
     * shown and the adapter keeps whatever it held before.
     */
    private void getJXProduct() {
        ProductRequest request = new ProductRequest();
        request.ab = "b";
        request.pageNum = page;
        request.pageSize = pageSize;
        request.tagId = Constants.HOME_PRODUCT_JINGXUAN;
        OkHttpUtil.productList(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, final DtoSerializable dto) {
                // A response can arrive after the user has left, so this skips a missing or
                // finishing activity; runOnUiThread is needed below because the adapter setters
                // change views.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            ProductResponse productResponse = dto.getSuccessData(ProductResponse.class);
                            List<ProductListbean> prodList = productResponse.prodList;
                            borrowMoneyAdapter.setJXProductList(prodList);
                        }
                    }
                });
            }
        });
    }


    /**
     * Same flow as getJXProduct but for the HOME_PRODUCT_MORE_RECOMMEND tag, feeding the adapter's
     * more-recommend section; failures are also silent.
     */
    private void getRecommendProduct() {
        ProductRequest request = new ProductRequest();
        request.ab = "b";
        request.pageNum = page;
        request.pageSize = pageSize;
        request.tagId = Constants.HOME_PRODUCT_MORE_RECOMMEND;
        OkHttpUtil.productList(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, final DtoSerializable dto) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            ProductResponse productResponse = dto.getSuccessData(ProductResponse.class);
                            List<ProductListbean> prodList = productResponse.prodList;
                            borrowMoneyAdapter.setMoreRecommendProductList(prodList);
                        }
                    }
                });
            }
        });
    }


    /**
     * Fetches banners for page site JIEQIANA and the page type cached by CacheManager; unlike the
     * product loaders, a failure shows the server's return message as a toast.
     */
    private void getOneBanner() {

        HomeBannerRequest request = new HomeBannerRequest();
        request.pageType = CacheManager.me().getTypePage(getActivity());
        request.pageSite = Constants.JIEQIANA;
        OkHttpUtil.getHomeBanner(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, final DtoSerializable dto) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            final HomeBannerResponse bannerResponse = dto.getSuccessData(HomeBannerResponse.class);
                            List<HomeBannerBean> bannerConfDTORsps = bannerResponse.bannerConfDTORsps;
                            borrowMoneyAdapter.setIndexOneBanner(bannerConfDTORsps);
                        } else {
                            CommonUtils.toast(getActivity(), dto.getReturnMsg());
                        }

                    }
                });
            }
        });
    }

    /**
     * Same as getOneBanner but for page site JIEQIANB, feeding the adapter's second banner slot.
     */
    private void getTwoBanner() {

        HomeBannerRequest request = new HomeBannerRequest();
        request.pageType = CacheManager.me().getTypePage(getActivity());
        request.pageSite = Constants.JIEQIANB;
        OkHttpUtil.getHomeBanner(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, final DtoSerializable dto) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            final HomeBannerResponse bannerResponse = dto.getSuccessData(HomeBannerResponse.class);
                            List<HomeBannerBean> bannerConfDTORsps = bannerResponse.bannerConfDTORsps;
                            borrowMoneyAdapter.setIndexTwoBanner(bannerConfDTORsps);
                        } else {
                            CommonUtils.toast(getActivity(), dto.getReturnMsg());
                        }

                    }
                });
            }
        });
    }

    /**
     * Loads the navigation config for page site "JIEQIAN" and passes only navConfDTO to the
     * adapter; failures show a toast like the banner loaders.
     */
    private void getCenterTabInfo() {
        BannerNavRequest request = new BannerNavRequest();
        request.pageSite = "JIEQIAN";
        request.pageType = CacheManager.getTypePage(getActivity());
        OkHttpUtil.getBannerNav(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, final DtoSerializable dto) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {

                            BannerNavResponse bannerNavResponse = dto.getSuccessData(BannerNavResponse.class);
                            borrowMoneyAdapter.setBannerNav(bannerNavResponse.navConfDTO);
                        } else {
                            CommonUtils.toast(getActivity(), dto.getReturnMsg());
                        }

                    }
                });
            }
        });
    }


    /**
     * Only installs the listener; the reload itself happens in doRefreshRequest each time the user
     * pulls down.
     */
    private void refreshData() {
        binding.refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                doRefreshRequest();
            }
        });
    }

    private void doRefreshRequest() {
        // The five requests start only after a fixed 3000 ms delay. finishRefreshing is called
        // right after they are sent, not when they respond, so the header closes about three
        // seconds after the pull whatever the network does.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding.refreshlayout != null) {
                    getJXProduct();
                    getRecommendProduct();
                    getOneBanner();
                    getTwoBanner();
                    getCenterTabInfo();
                    binding.refreshlayout.finishRefreshing();
                }
            }
        }, 3000);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tab_b_borrow_money, container, false);
        return binding.getRoot();
    }
}
