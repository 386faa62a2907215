/*
 * Shows the user's saved delivery addresses in a vertical RecyclerView, loads them from the server
 * with OkHttpUtil.receiveAddressList, and lets each row be picked, deleted, edited or made the
 * default. onCreate builds the views and starts the first load, then registers with EventBus so
 * that a RefreshAddressListEvent reloads the list. The list field is shared by the adapter, the
 * row callbacks and the back handling, and the server callbacks change it inside runOnUiThread.
 * Leaving by the back box or the Back key returns the "id" extra, or the only address when exactly
 * one exists; in "webaddress" mode a row tap returns that row's id.
 */
package com.fenledor.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.bean.ReceiveAddressBean;
import com.base.dto.request.ReceiveAddressIdRequest;
import com.base.dto.request.ReceiveAddressListRequest;
import com.base.dto.response.ReceiveAddressListResponse;
import com.selbenor.TipsPopupwindow;
import com.event.RefreshAddressListEvent;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.adapter.ReceiveAddressAdapter;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.utils.BackGroundAlphaUtil;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

//收货地址
public class ReceiveAddressActivity extends BaseActivity {
    /**
     * ll_empty is shown only when there are no addresses; ll_add_address and ll_add_address_bottom
     * both open the add screen, and the bottom one is visible only while the list has entries.
     */
    private LinearLayout ll_empty, ll_add_address, ll_add_address_bottom;
    private RecyclerView rv_address;

    /**
     * Backs the adapter and is read by position in every row callback. A successful non-empty load
     * replaces the whole object, an empty load clears it in place, and a delete removes one entry.
     */
    private List<ReceiveAddressBean> list = new ArrayList<>();
    private ReceiveAddressAdapter receiveAddressAdapter;
    /**
     * Comes from the "type" extra; only the exact value "webaddress" makes a row tap return a
     * result and close the screen.
     */
    private String type;
    /**
     * Overwritten in initView by the "id" extra. When it is non-empty it is returned on back in
     * place of any list entry.
     */
    private String addressId = "";

    /**
     * Shows a loading dialog, requests the address list, then on the UI thread switches between
     * the list view and the empty view, updates the header button and attaches the row callbacks.
     * Called once from initView and again for each refresh event.
     */
    private void getAddresslist() {
        LoadingDialog loadingDialog = new LoadingDialog(ReceiveAddressActivity.this);
        loadingDialog.show();
        ReceiveAddressListRequest request = new ReceiveAddressListRequest();
        OkHttpUtil.receiveAddressList(ReceiveAddressActivity.this, request, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, DtoSerializable dto) {
                // Once the activity is finishing, nothing else runs, including dismissing the
                // dialog and touching any view.
                if (isFinishing()) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            ReceiveAddressListResponse response = dto.getSuccessData(ReceiveAddressListResponse.class);
                            // The list view is used only when the response parses and holds at
                            // least one address; a null response or a null or empty list takes the
                            // empty branch.
                            if (response != null && response.ecCustAddrs != null && response.ecCustAddrs.size() > 0) {
                                ll_empty.setVisibility(View.GONE);
                                rv_address.setVisibility(View.VISIBLE);
                                ll_add_address_bottom.setVisibility(View.VISIBLE);
                                // The field now points at the response's list object, so a new
                                // adapter is created over it and attached in place of the old one.
                                list = response.ecCustAddrs;
                                receiveAddressAdapter = new ReceiveAddressAdapter(ReceiveAddressActivity.this, list);
                                rv_address.setAdapter(receiveAddressAdapter);
                            } else {
                                // Clears the current list in place rather than replacing it, so
                                // the adapter already attached keeps the same list object.
                                list.clear();
                                ll_empty.setVisibility(View.VISIBLE);
                                rv_address.setVisibility(View.GONE);
                                ll_add_address_bottom.setVisibility(View.GONE);
                            }
                            // Re-derives the header and empty view from the list. Any reload
                            // therefore resets the header text to "管理" even if manage mode had set
                            // it to "完成".
                            if (list != null && list.size() > 0) {
                                vheaderconfirm.setVisibility(View.VISIBLE);
                                vheaderconfirm.setTextColor(getResources().getColor(R.color.color_FE3B41));
                                vheaderconfirm.setText("管理");
                                ll_empty.setVisibility(View.GONE);
                                ll_add_address_bottom.setVisibility(View.VISIBLE);

                            } else {
                                vheaderconfirm.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                                ll_add_address_bottom.setVisibility(View.GONE);
                            }
                            // Attached to whichever adapter is current after the branch above: the
                            // new one for a non-empty load, otherwise the one already set. This is
                            // repeated on every successful load.
                            receiveAddressAdapter.setOnClickItemListener(new ReceiveAddressAdapter.onClickItemListener() {
                                @Override
                                public void clickItem(int position) {
                                    // In any other mode a row tap does nothing here.
                                    if (!TextUtils.isEmpty(type) && type.equals("webaddress")) {
                                        Intent intent1 = new Intent();
                                        intent1.putExtra("data", list.get(position).getId());
                                        setResult(RESULT_OK, intent1);
                                        finish();
                                    }
                                }

                                @Override
                                public void delete(int position) {
                                    // The delete request is sent only from the popup's select
                                    // callback. The position used is the one captured when the
                                    // delete icon was tapped.
                                    TipsPopupwindow tipsPopupwindow = new TipsPopupwindow(ReceiveAddressActivity.this, "删除该地址？", "取消", "确定", false, false);
                                    tipsPopupwindow.showAtLocation(rv_address, Gravity.CENTER, 0, 0);
                                    tipsPopupwindow.setOnClickSelectListener(new TipsPopupwindow.onClickSelectListener() {
                                        @Override
                                        public void select(boolean select) {
                                            tipsPopupwindow.dismiss();
                                            // Restores the window background alpha to 1.0 before
                                            // the request starts.
                                            BackGroundAlphaUtil.backgroundAlpha(ReceiveAddressActivity.this, 1.0f);
                                            LoadingDialog dialog = new LoadingDialog(ReceiveAddressActivity.this, "删除中...");
                                            dialog.show();
                                            ReceiveAddressIdRequest receiveAddressIdRequest = new ReceiveAddressIdRequest();
                                            // Reads the id at confirm time, so the entry at that
                                            // position must still be the one that was tapped.
                                            receiveAddressIdRequest.id = list.get(position).id;
                                            OkHttpUtil.deleteAddress(ReceiveAddressActivity.this, receiveAddressIdRequest, new DtoCallback() {
                                                @Override
                                                public void onResponse(boolean isSuccess, DtoSerializable dto) {
                                                    if (ReceiveAddressActivity.this == null || ReceiveAddressActivity.this.isFinishing()) {
                                                        return;
                                                    }
                                                    if (dialog != null) {
                                                        dialog.dismiss();
                                                    }
                                                    ReceiveAddressActivity.this.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (isSuccess) {
                                                                // Removes by the captured position and redraws every
                                                                // row; for example, deleting position 2 of 4 leaves
                                                                // 3 rows in their original order.
                                                                list.remove(position);
                                                                receiveAddressAdapter.notifyDataSetChanged();
                                                            } else {
                                                                CommonUtils.toast(ReceiveAddressActivity.this, dto.getReturnMsg());
                                                            }
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    });
                                }

                                @Override
                                public void edit(int position) {
                                    // Opens the add/edit screen with the chosen ReceiveAddressBean
                                    // under "data". No result is awaited, so any later change
                                    // reaches this list only through a reload.
                                    startActivity(new Intent(ReceiveAddressActivity.this, AddAddressActvitiy.class).putExtra("data", list.get(position)));
                                }

                                @Override
                                public void selected(int position) {
                                    // Asks the server to make this address the default, and
                                    // updates the flags locally only after the request succeeds.
                                    LoadingDialog dialog = new LoadingDialog(ReceiveAddressActivity.this, "修改中...");
                                    dialog.show();
                                    ReceiveAddressIdRequest receiveAddressIdRequest = new ReceiveAddressIdRequest();
                                    receiveAddressIdRequest.id = list.get(position).id;
                                    OkHttpUtil.updateDefaultReceiveAddress(ReceiveAddressActivity.this, receiveAddressIdRequest, new DtoCallback() {
                                        @Override
                                        public void onResponse(boolean isSuccess, DtoSerializable dto) {
                                            if (ReceiveAddressActivity.this == null || ReceiveAddressActivity.this.isFinishing()) {
                                                return;
                                            }
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            ReceiveAddressActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (isSuccess) {
                                                        // Nothing is redrawn if the row was already default.
                                                        // Otherwise only the chosen row keeps "1". Example:
                                                        // with three rows and position 1 chosen, the flags
                                                        // become "0", "1", "0".
                                                        if (!list.get(position).getIsDefault().equals("1")) {
                                                            for (int i = 0; i < list.size(); i++) {
                                                                if (position == i) {
                                                                    list.get(i).setIsDefault("1");
                                                                } else {
                                                                    list.get(i).setIsDefault("0");
                                                                }
                                                            }
                                                            receiveAddressAdapter.notifyDataSetChanged();
                                                        }
                                                    } else {
                                                        CommonUtils.toast(ReceiveAddressActivity.this, dto.getReturnMsg());
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        } else {
                            // A failed load leaves the list and views as they were and shows the
                            // server's message.
                            CommonUtils.toast(ReceiveAddressActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads both extras, binds the header and views, and sets an adapter over the still-empty list
     * so the RecyclerView has one before data arrives. It then starts the first load.
     */
    private void initView() {
        type = getIntent().getStringExtra("type");
        addressId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.vheadertext)).setText("收货地址");
        vheaderconfirm = findViewById(R.id.vheaderconfirm);
        // Shown as "管理" at start; getAddresslist hides it again when the load comes back empty.
        vheaderconfirm.setVisibility(View.VISIBLE);
        vheaderconfirm.setText("管理");
        ll_empty = findViewById(R.id.ll_empty);
        ll_add_address = findViewById(R.id.ll_add_address);
        ll_add_address_bottom = findViewById(R.id.ll_add_address_bottom);
        rv_address = findViewById(R.id.rv_address);
        ll_add_address.setOnClickListener(this);
        ll_add_address_bottom.setOnClickListener(this);
        vheaderconfirm.setOnClickListener(this);
        findViewById(R.id.vbackbox).setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_address.setLayoutManager(linearLayoutManager);
        receiveAddressAdapter = new ReceiveAddressAdapter(ReceiveAddressActivity.this, list);
        rv_address.setAdapter(receiveAddressAdapter);
        getAddresslist();
    }

    //管理地址列表
    private void manageAddress() {
        // The header text itself holds the mode. "管理" switches to "完成" and sets complete false on
        // every row; "完成" switches back and sets complete true. The colour is the same in both
        // states.
        if (vheaderconfirm.getText().toString().equals("管理")) {
            vheaderconfirm.setTextColor(getResources().getColor(R.color.color_FE3B41));
            vheaderconfirm.setText("完成");
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setComplete(false);
            }
            receiveAddressAdapter.notifyDataSetChanged();
        } else {
            vheaderconfirm.setTextColor(getResources().getColor(R.color.color_FE3B41));
            vheaderconfirm.setText("管理");
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setComplete(true);
            }
            receiveAddressAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        // Uses a white status bar with light mode on.
        UltimateBarX.with(this)
                .light(true)
                .color(Color.WHITE)
                .applyStatusBar();
    }

    @Override
    public void onClick(View v) {
        // The base onClick runs first, then this handles only the four ids below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.vbackbox:
                // Result rule: a non-empty "id" extra wins. Otherwise an id is returned only when
                // exactly one address is loaded, so with zero or two or more addresses and no
                // extra, no result is set.
                if (!TextUtils.isEmpty(addressId)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", addressId);
                    setResult(RESULT_OK, intent);
                } else {
                    if (list != null && list.size() == 1) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("data", list.get(0).getId());
                        setResult(RESULT_OK, intent2);
                    }
                }
                finish();
                break;
            case R.id.vheaderconfirm:
                manageAddress();
                break;
            // Both add buttons open the add screen without any extra, so it starts blank.
            case R.id.ll_add_address:
            case R.id.ll_add_address_bottom:
                startActivity(new Intent(ReceiveAddressActivity.this, AddAddressActvitiy.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_address);
        FontManager.resetFonts(this);
        initView();
        // Registers after initView so a refresh event can't arrive before the views exist;
        // onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 监听Back键按下事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same result rule as the back box. It returns true to consume the key, so
        // super.onKeyDown never sees Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(addressId)) {
                Intent intent = new Intent();
                intent.putExtra("data", addressId);
                setResult(RESULT_OK, intent);
            } else {
                if (list != null && list.size() == 1) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("data", list.get(0).getId());
                    setResult(RESULT_OK, intent2);
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //刷新地址列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddressList(RefreshAddressListEvent event) {
        // Only a flag of 1 triggers a reload. The MAIN thread mode delivers the event on the main
        // thread, where getAddresslist creates its dialog.
        if (event.getRefreshAddressList() == 1) {
            getAddresslist();
        }
    }
}
