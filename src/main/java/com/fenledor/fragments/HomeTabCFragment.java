/*
 * Shows a paged list of goods in a pull-to-refresh RecyclerView, with an optional product list and
 * a privilege button above it. initViews sets up the refresh layout and adapter, then sends three
 * independent requests. getShopList loads goods paged by pageNum, isShowProductList either clears
 * the product list or fetches one depending on the stored "show_a_or_b" preference, and
 * getIsShowTab runs only when logged in and stores the response that gates the tvGet button.
 * Pull-down and load-more each wait 3000 ms, adjust pageNum and repeat the requests, and the shop
 * list callback uses pageNum to decide between replacing and appending. EventBus events for login
 * status and home refresh re-run the tab and product checks.
 */
package com.fenledor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Constants;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.bean.GoodsBean;
import com.base.dto.bean.RuleBean;
import com.base.dto.request.IsShowTabRequest;
import com.base.dto.request.PrivilegeRequest;
import com.base.dto.request.ProductRequest;
import com.base.dto.request.ShopListRequest;
import com.base.dto.response.IsShowTabResponse;
import com.base.dto.response.NineBuyResponse;
import com.base.dto.response.PrivelegeResponse;
import com.base.dto.response.ProductResponse;
import com.base.fragments.BaseFragment;
import com.bumptech.glide.Glide;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.pop.RulePoppupwindow;
import com.fenledor.adapter.HomeNineBuyAdapter;
import com.fenledor.bean.BorrowMoneyBean;
import com.fenledor.databinding.FragmnetNineBuyBinding;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class HomeTabCFragment extends BaseFragment {
    FragmnetNineBuyBinding binding;

    private HomeNineBuyAdapter homeNineBuyAdapter;
    /**
     * Holds the goods shown by the adapter; a first-page reply replaces it with the reply's own
     * list object, and later pages append to that object in place.
     */
    List<GoodsBean> nineList = new ArrayList<>();
    /**
     * Overwritten from baseRule9yDtoRsp on every successful shop list reply that carries data.
     */
    public RuleBean ruleBean;
    /**
     * Starts at 1, is reset to 1 on pull-down and is incremented on load-more; getShopList sends
     * it and its callback reads it to choose replace or append.
     */
    public int pageNum = 1;
    /**
     * Sent as the page size in both list requests and compared with the reply's total to decide
     * whether load-more stays enabled.
     */
    public int pageSize = 20;
    /**
     * Last IsShowTabResponse received while logged in; it is null until the first successful reply
     * and becomes null again if a later reply has no success data, which disables the tvGet click.
     */
    private IsShowTabResponse response;
    private List<BorrowMoneyBean> borrowList = new ArrayList<>();

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        FontManager.resetFonts(this);
        // Both subscribers below run on the main thread; this registration is matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initRecyclerview();
        // Only installs the pull-down and load-more listeners; the first data load comes from the
        // three calls that follow.
        refreshData();
        getShopList();
        isShowProductList();
        getIsShowTab();
    }

    private void refreshData() {
        // 设置刷新
        binding.refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                doRefreshRequest();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                doLoadMoreRequest();
            }
        });
    }

    private void initRecyclerview() {

        binding.refreshlayout.setEnableLoadmore(true);
        binding.refreshlayout.setEnableRefresh(true);
        binding.refreshlayout.setFloatRefresh(false);
        // 设置 Header
        SinaRefreshView headerView = new SinaRefreshView(binding.refreshlayout.getContext());

        binding.refreshlayout.setHeaderView(headerView);
        // Overrides the default params so that every row spans the full width and wraps its
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recycleriew.setLayoutManager(layoutManager);
        homeNineBuyAdapter = new HomeNineBuyAdapter(getActivity());
        binding.recycleriew.setAdapter(homeNineBuyAdapter);

        binding.tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RulePoppupwindow(getActivity()).showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
        binding.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button only does anything after getIsShowTab has stored a response with an
                // orderNo. Before login taps are ignored.
                if (response != null && response.orderNo != null && !TextUtils.isEmpty(response.orderNo)) {
                    PrivilegeRequest request = new PrivilegeRequest();
                    request.orderId = response.orderNo;
                    // Inside this callback the response parameter shadows the field, so
                    // successData comes from the privilege reply, not from the IsShowTab response.
                    OkHttpUtil.privilegeStatus(getActivity(), request, new DtoCallback() {
                        @Override
                        public void onResponse(boolean isrequestsuccess, DtoSerializable response) {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            if (isrequestsuccess) {
                                PrivelegeResponse successData = response.getSuccessData(PrivelegeResponse.class);
                                if (successData == null) {
                                    return;
                                }
                                // Only a non-empty redirectUrl opens the web page; a successful
                                // reply without one does nothing.
                                if (successData.redirectUrl != null && !TextUtils.isEmpty(successData.redirectUrl)) {
                                    String url = successData.redirectUrl;
                                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                    intent.putExtra("title", "权益领取");
                                    intent.putExtra("data", url);
                                    intent.putExtra("status", true);
                                    getActivity().startActivity(intent);
                                }
                            }

                        }
                    });


                }
            }

        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragmnet_nine_buy, container, false);

        return binding.getRoot();
    }

    /**
     * 下拉刷新，回到第一页
     */
    private void doRefreshRequest() {
        // The requests are sent 3000 ms after the pull-down, and the header closes at once after
        // sending, without waiting for the replies.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // The delayed task does nothing once the screen is gone.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Resetting pageNum before getShopList makes its callback replace nineList
                    // instead of appending to it.
                    pageNum = 1;
                    getShopList();
                    isShowProductList();
                    getIsShowTab();
                    // Finishing here stops the header spinner as soon as the requests are sent.
                    binding.refreshlayout.finishRefreshing();
                }

            }
        }, 3000);
    }

    private void doLoadMoreRequest() {
        // Uses the same 3000 ms delay as pull-down, but getIsShowTab is not repeated on load-more.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (getActivity() != null && !getActivity().isFinishing()) {
                    // For example, moving from 1 to 2 makes the next shop list reply append its
                    // goods; the product list is still requested from page 1.
                    pageNum += 1;
                    getShopList();
                    isShowProductList();
                    binding.refreshlayout.finishLoadmore();
                }

            }
        }, 3000);
    }

    private void isShowProductList() {
        // A preference value that is non-empty and not "a" fetches the product list; "a" or an
        // empty value clears the list and shows the default type icon.
        if (!DBPreferences.readString(getActivity(), "show_a_or_b").equals("a") && !TextUtils.isEmpty(DBPreferences.readString(getActivity(), "show_a_or_b"))) {

            getBorrowList();
        } else {
            homeNineBuyAdapter.setProductList(null);
            Glide.with(getActivity()).load(R.drawable.icon_nine_buy_zq).into(binding.ivType);

        }

    }

    /**
     * get product list
     */
    private void getBorrowList() {
        ProductRequest request = new ProductRequest();
        // Always requests page 1 with pageSize items, so load-more never pages this list.
        request.ab = "b";
        request.pageNum = 1;
        request.pageSize = pageSize;
        request.tagId = Constants.HOME_PRODUCT_9_RECOMMEND;
        OkHttpUtil.productList(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(boolean isrequestsuccess, final DtoSerializable response) {
                // Replies that arrive after the activity is gone or finishing are dropped; the
                // others are posted to the UI thread before the adapter and views are touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        if (isrequestsuccess) {


                            // No data or no list hides the product list.
                            ProductResponse successData = response.getSuccessData(ProductResponse.class);

                            homeNineBuyAdapter.setProductList(successData == null ? null : successData.prodList);
                            homeNineBuyAdapter.notifyDataSetChanged();
                            // The type icon is replaced only when the list has items; otherwise
                            // ivType keeps its previous image.
                            if (successData != null && successData.prodList != null && successData.prodList.size() > 0) {
                                Glide.with(getActivity()).load(R.drawable.icon_product_jx).into(binding.ivType);
                            }


                        }
                    }
                });
            }

        });
    }

    private void getShopList() {
        ShopListRequest request = new ShopListRequest();
        // Goods type "2" and page type "a" are constant here; only pageNum changes between calls.
        request.goodsType = "2";
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        request.pageType = "a";
        OkHttpUtil.getNineShopList(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(boolean isrequestsuccess, final DtoSerializable response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isrequestsuccess) {
                            NineBuyResponse successData = response.getSuccessData(NineBuyResponse.class);
                            // A success without data leaves the list and the load-more state
                            // unchanged.
                            if (successData == null) {
                                return;
                            }
                            // Substituting an empty list keeps the addAll below and the adapter
                            // from receiving null.
                            if (successData.goodsList == null) {
                                successData.goodsList = new ArrayList<>();
                            }

                            ruleBean = successData.baseRule9yDtoRsp;
                            if (pageNum == 1) {
                                // Example: with 20 goods shown, a page-2 reply of 20 appends them
                                // to make 40, while a page-1 reply would replace all 20.
                                nineList = successData.goodsList;
                                homeNineBuyAdapter.setNineBuyList(nineList);
                                homeNineBuyAdapter.notifyDataSetChanged();
                            } else {
                                nineList.addAll(successData.goodsList);
                                homeNineBuyAdapter.setNineBuyList(nineList);
                                homeNineBuyAdapter.notifyDataSetChanged();

                            }
                            // The reply's total is compared, not the size of goodsList: a total of
                            // 20 with pageSize 20 keeps load-more on, and 19 turns it off.
                            if (successData.total >= pageSize) {
                                binding.refreshlayout.setEnableLoadmore(true);
                            } else {
                                binding.refreshlayout.setEnableLoadmore(false);
                            }
                        } else {
                            // On failure the server's return message is shown as a toast and the
                            // list is left as it was.
                            CommonUtils.toast(getActivity(), response.getReturnMsg());
                        }

                    }
                });
            }
        });
    }

    /**
     * Privilege redirect
     */
    private void getIsShowTab() {
        // Logged-out users send no request, so response and tvGet keep whatever state they had
        // before.
        if (CacheManager.me().isNotLogin()) {
            return;
        }
        IsShowTabRequest request = new IsShowTabRequest();
        OkHttpUtil.isShowTab(getActivity(), request, new DtoCallback() {
            @Override
            public void onResponse(boolean isrequestsuccess, final DtoSerializable dto) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isrequestsuccess) {
                            response = dto.getSuccessData(IsShowTabResponse.class);
                            // The button is shown only when isShow equals "1"; a null reply, a
                            // null flag or any other value hides it.
                            if (response != null && response.isShow != null && response.isShow.equals("1")) {
                                binding.tvGet.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvGet.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLoginStatus(RefreshLoginStatusEvent event) {
        // Only refreshStatus 1 re-checks the privilege tab; any other value is ignored.
        if (event.refreshStatus == 1) {
            getIsShowTab();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFreshHome(RefreshHomeEvent event) {
        // Only refresh 1 re-evaluates the preference and reloads or clears the product list.
        if (event.refresh == 1) {
            isShowProductList();
        }
    }

}
