/*
 * Account tab that shows the masked mobile number or a not-logged-in label, an optional lottery
 * entry, and rows that open order lists, the bank list, address, feedback, settings or a call
 * dialog. All rows share onClick, which sends logged-out users to LoginUtils.loginAuth and
 * otherwise dispatches on the view id. setLoginStatus runs on every onResume and when a
 * RefreshHomeEvent or RefreshLoginStatusEvent carries 1. Web pages open in WebViewActivity with
 * title, data and status extras, and their URLs are built from the cached H5 URL response plus
 * H5RequestUtils parameters, so none of them open while that cache is empty.
 */
package com.fenledor.fragments;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.base.fragments.BaseFragment;
import com.bumptech.glide.Glide;
import com.selbenor.TipsPopupwindow;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.net.CacheManager;
import com.net.db.DBPreferences;
import com.fenledor.R;
import com.fenledor.act.FeedbackActivity;
import com.fenledor.act.ReceiveAddressActivity;
import com.fenledor.act.SettingActivity;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.databinding.FragmentHomeTabCBinding;
import com.fenledor.utils.ButtonClickUtil;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.H5RequestUtils;
import com.fenledor.utils.LoginUtils;
import com.utils.BackGroundAlphaUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class HomeTabDFragment extends BaseFragment {
    FragmentHomeTabCBinding binding;
    private long clickTime = 0;

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        FontManager.resetFonts(this);
        // Matched by the unregister in onDestroy; both subscribers deliver on the main thread.
        EventBus.getDefault().register(this);



        onClickTab();
    }

    private void onClickTab() {
        // Every row routes to the single onClick override below, which decides by login state and
        // view id.
        binding.llUserInfo.setOnClickListener(this::onClick);
        binding.ivSetting.setOnClickListener(this::onClick);

        binding.llTabOne.setOnClickListener(this::onClick);
        binding.llTabTwo.setOnClickListener(this::onClick);
        binding.llTabThree.setOnClickListener(this::onClick);
        binding.llTabFour.setOnClickListener(this::onClick);
        binding.llTabFive.setOnClickListener(this::onClick);

        binding.ivVip.setOnClickListener(this::onClick);
        binding.ivRecommend.setOnClickListener(this::onClick);
        binding.llBankCard.setOnClickListener(this::onClick);
        binding.llAddress.setOnClickListener(this::onClick);
        binding.llCallKefu.setOnClickListener(this::onClick);
        binding.llFeedBack.setOnClickListener(this::onClick);
        binding.llSetting.setOnClickListener(this::onClick);
    }

    private void setInfo() {
        String toux = "https://img2.baidu.com/it/u=779575926,4241054787&fm=26&fmt=auto";
        Glide.with(getActivity()).load(toux).into(binding.ivRecommend);
    }


    /**
     * Set login status flag
     */
    private void setLoginStatus() {
        // The mobile number is masked and shown only when the user info, custRsp and a non-empty
        // custMobile are all present.
        if (CacheManager.me().getUserInfoResponse() != null && CacheManager.me().getUserInfoResponse().custRsp != null && !TextUtils.isEmpty(CacheManager.me().getUserInfoResponse().custRsp.custMobile)) {
            binding.tvMobile.setText(CommonUtils.maskMobile(CacheManager.me().getUserInfoResponse().custRsp.custMobile));
        }else {
            binding.tvMobile.setText("未登录");
        }

        // The lottery row is visible only when the preference is non-empty and not "a", user info
        // is cached, and isLottery truncates to 1.
        if (!TextUtils.isEmpty(DBPreferences.readString(getActivity(), "show_a_or_b"))) {
            if (!DBPreferences.readString(getActivity(), "show_a_or_b").equals("a")) {
                if (CacheManager.me().getUserInfoResponse() != null&& CacheManager.me().getUserInfoResponse().custRsp != null) {
                    // The value goes through Double and is then truncated, so 1.0 or 1.9 both
                    // count as 1, while 0 hides the row.
                    if (Double.valueOf(CacheManager.me().getUserInfoResponse().custRsp.isLottery).intValue() == 1) {
                        binding.llChoujiang.setVisibility(View.VISIBLE);
                    } else {
                        binding.llChoujiang.setVisibility(View.GONE);
                    }
                } else {
                    binding.llChoujiang.setVisibility(View.GONE);
                }
                // The listener is set again on every call, replacing the previous one with the
                // same behaviour.
                binding.llChoujiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Does nothing until the H5 URL response is cached.
                        if (CacheManager.me().getH5UrlResponse() == null) {
                            return;
                        }
                        String url = CacheManager.me().getH5UrlResponse().oneLotteryUrl + H5RequestUtils.getH5Params(getActivity())+"&appVer=1.0.3";

                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "抽奖");
                        intent.putExtra("data", url);
                        // The status extra is false when the built URL contains "?" and true
                        // otherwise.
                        if (url.contains("?")) {
                            intent.putExtra("status", false);
                        } else {
                            intent.putExtra("status", true);
                        }
                        startActivity(intent);

                    }
                });


            } else {
                binding.llChoujiang.setVisibility(View.GONE);
            }
        } else {
            binding.llChoujiang.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // While logged out, the view id is never examined: any tap goes to login, and a fast
        // double tap is ignored.
        if (CacheManager.me().isNotLogin()) {
            if (ButtonClickUtil.isFastDoubleClick()) {return;
            }
            LoginUtils.loginAuth(getActivity(), 1);
        } else {
            // When logged in, ll_user_info, iv_vip and iv_recommend do nothing, and both
            // iv_setting and ll_setting open SettingActivity.
            switch (v.getId()) {
                case R.id.iv_setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.ll_user_info:
                    break;
                case R.id.ll_tab_five:
                    // The tab-to-type mapping is not in view order: five gives 1, one gives 2, two
                    // gives 3, three gives 4 and four gives 5.
                    startH5Order(1);
                    break;
                case R.id.ll_tab_one:
                    startH5Order(2);
                    break;
                case R.id.ll_tab_two:
                    startH5Order(3);
                    break;
                case R.id.ll_tab_three:
                    startH5Order(4);
                    break;
                case R.id.ll_tab_four:
                    startH5Order(5);
                    break;
                case R.id.iv_vip:
                    break;
                case R.id.iv_recommend:
                    break;
                case R.id.ll_bank_card:
                    startH5Bank();
                    break;
                case R.id.ll_address:
                    startActivity(new Intent(getActivity(), ReceiveAddressActivity.class));
                    break;
                case R.id.ll_call_kefu:
                    CallPhone(v);
                    break;
                case R.id.ll_feed_back:
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    break;
                case R.id.ll_setting:
                    startActivity(new Intent(getActivity(), SettingActivity.class));

                    break;

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tab_c, container, false);

        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHome(RefreshHomeEvent event) {
        if (event.getRefresh() == 1) {
            setLoginStatus();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogin(RefreshLoginStatusEvent event) {
        if (event.refreshStatus == 1) {
            setLoginStatus();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on every resume updates the mobile label and the lottery row after
        // returning from login or other screens.
        setLoginStatus();
    }

    public void startH5Order(int type) {
        // Nothing opens when the cached response is missing or orderListUrl is empty.
        if (CacheManager.me().getH5UrlResponse() != null && !TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().orderListUrl)) {
            String url = CacheManager.me().getH5UrlResponse().orderListUrl + H5RequestUtils.getH5Params(getActivity())+"&appVer=1.0.3";

            // Types 1 to 4 each append one selectType value; type 5 or any other value opens the
            // list without a selectType filter.
            if (type == 1) {
                url = url + "&selectType=YWC";

            } else if(type==2) {
                url = url + "&selectType=DFH";

            }else if(type==3) {
                url = url + "&selectType=DSH";

            }else if(type==4) {
                url = url + "&selectType=SHZ";

            }
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", "订单详情");
            intent.putExtra("data", url);
            intent.putExtra("status", false);

            startActivity(intent);
        }
    }
    public void startH5Bank() {
        // Uses the same guard as startH5Order, but checks bankListUrl and appends no filter.
        if (CacheManager.me().getH5UrlResponse() != null && !TextUtils.isEmpty(CacheManager.me().getH5UrlResponse().bankListUrl)) {
            String url = CacheManager.me().getH5UrlResponse().bankListUrl + H5RequestUtils.getH5Params(getActivity())+"&appVer=1.0.3";

           
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", "订单列表");
            intent.putExtra("data", url);
            intent.putExtra("status", false);

            startActivity(intent);
        }
    }

    private void CallPhone(View v) {
        // The popup text, the cancel label and the confirm label are passed in; only the confirm
        // choice reaches select below.
        TipsPopupwindow tipsPopupwindow = new TipsPopupwindow(getActivity(), "呼叫：400 123 4567", "取消", "确定", false, false);
        tipsPopupwindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        tipsPopupwindow.setOnClickSelectListener(new TipsPopupwindow.onClickSelectListener() {
            @Override
            public void select(boolean isSelect) {

                // The popup is closed and the background alpha restored before asking for
                // permission. Only the confirm button calls select; cancel just closes the popup.
                tipsPopupwindow.dismiss();
                BackGroundAlphaUtil.backgroundAlpha(getActivity(), 1f);
                // CALL_PHONE is requested at runtime, and the call starts only when the callback
                // reports all requested permissions granted; a denial is not handled here.
                XXPermissions.with(getActivity())
                        .permission(Manifest.permission.CALL_PHONE).request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // ACTION_CALL places the call directly instead of opening the dialer,
                            // which is why the permission above is needed.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + "4001234567");
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }


                });
            }
        });

    }
}
