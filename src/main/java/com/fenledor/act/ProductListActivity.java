/*
 * Shows the products for one tag, which the Intent passes as "type". The extra "name" becomes the
 * header title, except for tag "13", which gets a fixed title. The list is fetched once at start
 * and again after each pull-to-refresh, and every successful reply replaces the adapter. Tapping a
 * product sends logged-out users to login. For logged-in users it asks for location permission,
 * records a tracking event whose last flag reflects the outcome, and opens the product's URL in
 * WebViewActivity.
 */
package com.fenledor.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.ProductRequest;
import com.base.dto.response.ProductResponse;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.net.CacheManager;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.adapter.BorrowMoneyAdapter;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.LoginUtils;
import com.fenledor.utils.TrackSaveUtil;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.util.List;

public class ProductListActivity extends BaseActivity {

    private TwinklingRefreshLayout refreshlayout;
    private RecyclerView recycleriew;
    private String type;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        FontManager.resetFonts(this);
        initView();
    }

    private void initView() {
        refreshlayout = findViewById(R.id.refreshlayout);
        recycleriew = findViewById(R.id.recycleriew);
        // Both extras are read before initRecyclerview(), which uses type for the title, and
        // before getProductList(), which uses it as the tag filter. type must be present, because
        // equals is called on it.
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        initRecyclerview();
        getProductList();
        refreshData();
    }



    private void initRecyclerview(){
        // Only pull-down refresh is on, matching the single fixed page that getProductList()
        // requests.
        refreshlayout.setEnableLoadmore(false);
        refreshlayout.setEnableRefresh(true);
        refreshlayout.setFloatRefresh(false);
        refreshlayout.setHeaderView(new SinaRefreshView(refreshlayout.getContext()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(ProductListActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleriew.setLayoutManager(layoutManager);
        TextView vheadertext = findViewById(R.id.vheadertext);
        // Tag "13" overrides whatever title came in name.
        if(type.equals("13")) {
            vheadertext.setText("我要借钱");
        } else {
            vheadertext.setText(name);
        }
        findViewById(R.id.vbackbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The listener is set after the first fetch has started, so the initial load never goes
     * through the refresh delay.
     */
    private void refreshData() {
        refreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                doRefreshRequest();
            }
        });
    }
    private void doRefreshRequest() {
        // After a pull, waits 3000 ms, then starts a new fetch and ends the refresh animation at
        // once, without waiting for that fetch's reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshlayout != null) {
                    getProductList();
                    refreshlayout.finishRefreshing();
                }
            }
        }, 3000);
    }
    private void getProductList(){
        ProductRequest productRequest = new ProductRequest();
        // Always asks for page 1 with up to 20 items, so each refresh replaces the list instead of
        // appending to it.
        productRequest.ab = "b";
        productRequest.pageNum = 1;
        productRequest.pageSize = 20;
        productRequest.tagId = type;
        OkHttpUtil.productList(this, productRequest,
                new DtoCallback() {
                    @Override
                    public void onResponse(boolean isSuccess, DtoSerializable dto) {
                        // Replies that arrive once the activity is finishing are ignored, so no
                        // adapter is set on a closing screen.
                        if(isFinishing()){
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed reply leaves the current adapter in place, so a failed
                                // refresh keeps the previous list.
                                if (isSuccess) {
                                    ProductResponse res = dto.getSuccessData(ProductResponse.class);
                                    // The adapter and the click handler share res.prodList, so the
                                    // position passed to clickProduct indexes this reply's list.
                                    BorrowMoneyAdapter adapter = new BorrowMoneyAdapter(ProductListActivity.this, res.prodList);
                                    recycleriew.setAdapter(adapter);
                                    adapter.setOnClickProductItemListener(new BorrowMoneyAdapter.onClickProductItemListener() {
                                        @Override
                                        public void clickProduct(int position) {
                                            if (CacheManager.me().isNotLogin()) {
                                                // The tap ends after the login request with argument
                                                // 1; the user taps again once signed in.
                                                LoginUtils.loginAuth(ProductListActivity.this,1);
                                                return;
                                            }
                                            if (!CacheManager.me().isNotLogin()) {
                                                // The permission request is asynchronous: the Intent
                                                // below starts right away, and tracking runs later
                                                // from onGranted or onDenied.
                                                XXPermissions.with(ProductListActivity.this)
                                                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                                                        .request(new OnPermissionCallback(){
                                                            @Override
                                                            public void onGranted(List<String> permissions, boolean all) {
                                                                // Tracks with true only when every requested
                                                                // permission was granted; when all is false, this
                                                                // branch records nothing.
                                                                if(all){
                                                                    new TrackSaveUtil().trackUpdate(ProductListActivity.this,"借钱","UV",res.prodList.get(position).id,"PROD",true);
                                                                }
                                                            }

                                                            @Override
                                                            public void onDenied(List<String> permissions, boolean never) {

                                                                // A denial still records the visit, with false as
                                                                // the last argument.
                                                                new TrackSaveUtil().trackUpdate(ProductListActivity.this,"借钱","UV",res.prodList.get(position).id,"PROD",false);
                                                            }
                                                        });
                                            }
                                            Intent intent = new Intent(ProductListActivity.this, WebViewActivity.class);
                                            intent.putExtra("title", res.prodList.get(position).getProdName());
                                            intent.putExtra("data", res.prodList.get(position).getProdUrl());
                                            // status is always true for products opened from this
                                            // list.
                                            intent.putExtra("status", true);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }
    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        UltimateBarX.with(this).color(Color.WHITE).light(true).applyStatusBar();
    }
}
