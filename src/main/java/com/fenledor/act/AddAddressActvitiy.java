/*
 * Form screen that creates a delivery address, or edits the one passed in the "data" intent extra.
 * A three-level province, city and district picker is built from the bundled province.json as
 * parallel name lists. The chosen indexes are mapped back through provinceAllList to the area
 * codes that are sent to the server. submit validates the fields in a fixed order, then sends an
 * update request when editing or an add request otherwise. On success it posts
 * RefreshAddressListEvent and closes. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.fenledor.act;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.bean.ReceiveAddressBean;
import com.base.dto.request.AddReceiveAddressRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.event.RefreshAddressListEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.bean.CityAreaBean;
import com.fenledor.bean.ProvinceBean;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.GetJsonDataUtil;
import com.fenledor.utils.Validator;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAddressActvitiy extends BaseActivity {

    private TextView tv_save;

    private EditText et_name;
    private EditText et_phone;
    private EditText et_address;
    private TextView tv_province;
    private ImageView iv_selected;
    /**
     * isSelected drives the toggle icon, and isDefault carries the same state as the "0" or "1"
     * string that goes into the request.
     */
    private boolean isSelected;
    private String isDefault = "0";

    /**
     * The address being edited; null means a new address, and this choice decides both the
     * prefilled fields and which request submit sends.
     */
    private ReceiveAddressBean addressBean;

    /**
     * Parallel picker columns: options1Items[i] is province i, options2Items[i][j] is that
     * province's city j, and options3Items[i][j][k] is that city's district k.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Names of the chosen province, city and district; submit refuses to send unless all three are
     * non-empty.
     */
    private String province;
    private String city;
    private String area;


    /**
     * Parsed tree kept in the same order as options1Items, so picker indexes can be turned back
     * into area codes.
     */
    private List<ProvinceBean> provinceAllList = new ArrayList<>();

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        UltimateBarX.with(this)
                .light(true)
                .color(Color.WHITE)
                .applyStatusBar();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        FontManager.resetFonts(this);
        initView();
        // Paired with the unregister call in onDestroy so the bus does not keep a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        addressBean = (ReceiveAddressBean) getIntent().getSerializableExtra("data");
        TextView vheadertext = (TextView) findViewById(R.id.vheadertext);
        vheadertext.setText("添加收货地址");

        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_province = (TextView) findViewById(R.id.tv_province);
        et_address = (EditText) findViewById(R.id.et_address);
        iv_selected= (ImageView) findViewById(R.id.iv_selected);

        tv_save = (TextView) findViewById(R.id.tv_save);

        // The activity itself is the listener for these views and for the back box; onClick
        // dispatches on the view id.
        tv_province.setOnClickListener(this);
        iv_selected.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        //Header Back Btn
        findViewById(R.id.vbackbox).setOnClickListener(this);

        setAddressData();

    }

    /**
     * Gives the activity a subscriber method, which EventBus requires of any object passed to
     * register; the event itself is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAddressList(RefreshAddressListEvent event) {

    }

    private void selectCity() {
        // The tree is read and parsed again from the bundled asset on each tap of the province
        // field.
        String provinceListJson = new GetJsonDataUtil().getJson(this, "province.json");
        Gson gson = new Gson();

        List<ProvinceBean> provinceList = gson.fromJson(provinceListJson, new TypeToken<List<ProvinceBean>>() {
        }.getType());

        List<String> optionsProItems = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            optionsProItems.add(provinceList.get(i).getAreaName());
        }

        options1Items = optionsProItems;
        provinceAllList.addAll(provinceList);
        List<CityAreaBean> cityAreaList;
        ArrayList<String> optionsCityItemStrings;
        for (int i = 0; i < provinceList.size(); i++) {
            optionsCityItemStrings = new ArrayList<>();
            ArrayList<ArrayList<String>> optionsDisItems = new ArrayList<>();

            for (int j = 0; j < provinceList.get(i).getChildren().size(); j++) {
                optionsCityItemStrings.add(provinceList.get(i).getChildren().get(j).getAreaName());

                ArrayList<String> cityAreaNameList = new ArrayList<>();

                // A city with no districts gets one empty name so the third column still has an
                // entry at that position. Choosing it sets area to "", and submit then asks again
                // for province, city and district.
                if (provinceList.get(i).getChildren().get(j).getChildren() == null || provinceList.get(i).getChildren().get(j).getChildren().size() == 0) {
                    //--- 添加一个空字符串
                    cityAreaNameList.add("");
                } else {
                    cityAreaList = new ArrayList<>();
                    for (int k = 0; k < provinceList.get(i).getChildren().get(j).getChildren().size(); k++) {
                        cityAreaList.add(provinceList.get(i).getChildren().get(j).getChildren().get(k));
                    }
                    for (int index = 0; index < cityAreaList.size(); index++) {
                        cityAreaNameList.add(cityAreaList.get(index).getAreaName());
                    }
                }
                // Added once per city, so optionsDisItems.get(j) lines up with
                // optionsCityItemStrings.get(j).
                optionsDisItems.add(cityAreaNameList);
            }
            options2Items.add(optionsCityItemStrings);
            options3Items.add(optionsDisItems);
        }

        showPickerView();
    }

    private void setAddressData() {
        // When editing, fills the form and the stored names and codes, so saving without reopening
        // the picker resends the original region.
        if (addressBean!=null){
            et_name.setText(addressBean.getAddrName());
            et_phone.setText(addressBean.getAddrMobile());
            tv_province.setText(addressBean.getAddrProvName()+addressBean.getAddrCityName()+addressBean.getAddrDistName());
            tv_province.setTextColor(getResources().getColor(R.color.color_666666));
            et_address.setText(addressBean.getAddrDetail());

            province = addressBean.getAddrProvName();
            city = addressBean.getAddrCityName();
            area = addressBean.getAddrDistName();

            provinceCode = addressBean.getAddrProv();
            cityCode = addressBean.getAddrCity();
            areaCode = addressBean.getAddrDist();

            isDefault = addressBean.getIsDefault();

            // "1" marks the default address and turns the toggle on; any other value shows it off.
            if (addressBean.getIsDefault().equals("1")){
                isSelected = true;
                iv_selected.setBackground(getResources().getDrawable(R.drawable.icon_moren_selected));
            }else {
                iv_selected.setBackground(getResources().getDrawable(R.drawable.icon_moren_close));
            }
        }
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                province = options1Items.get(options1);
                city = options2Items.get(options1).get(option2);
                area = options3Items.get(options1).get(option2).get(options3);
                tv_province.setText(tx);
                tv_province.setTextColor(getResources().getColor(R.color.color_666666));
                // provinceAllList and options1Items come from the same provinceList in the same
                // order, so options1 indexes both of them.
                if(provinceAllList.get(options1) != null){
                    provinceCode = provinceAllList.get(options1).areaNo;
                }
                if(provinceAllList.get(options1).getChildren().get(option2) != null){
                    cityCode = provinceAllList.get(options1).getChildren().get(option2).areaNo;
                }
                // areaCode changes only when the city has districts; otherwise it keeps whatever
                // value it held before.
                if(provinceAllList.get(options1).getChildren().get(option2).getChildren() != null && !provinceAllList.get(options1).getChildren().get(option2).getChildren().isEmpty()){
                    areaCode = provinceAllList.get(options1).getChildren().get(option2).getChildren().get(options3).areaNo;
                }
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setBgColor(Color.WHITE)
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    private void submit(){
        if (TextUtils.isEmpty(et_name.getText().toString())){
            CommonUtils.toast(this, "请输入收货人姓名");
            return;
        }
        // The validator returns the marker "VALID DATA" for a good number, and any other result is
        // shown to the user as the error text.
        String checkPhone = Validator.checkMobileNo(et_phone.getText().toString());
        if (!"VALID DATA".equals(checkPhone)){
            CommonUtils.toast(getBaseContext(), checkPhone);
            return;
        }

        // Checks run in form order; the first failure shows its toast and stops, so only one
        // message appears per tap.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)){
            CommonUtils.toast(this, "请选择省市区");
            return;
        }

        if (TextUtils.isEmpty(et_address.getText().toString())){
            CommonUtils.toast(this, "请输入详细地址");
            return;
        }

        // The dialog stays up until the server callback dismisses it, blocking repeated taps while
        // the request runs.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        AddReceiveAddressRequest request = new AddReceiveAddressRequest();
        request.isDefault = isDefault;
        // The codes come either from the picker or from the prefilled address, never from the
        // displayed text.
        request.addrProv = provinceCode;
        request.addrCity = cityCode;
        request.addrDist = areaCode;
        request.addrDetail = et_address.getText().toString();
        request.addrName = et_name.getText().toString();
        request.addrMobile = et_phone.getText().toString();
        if (addressBean != null){
            // Sending the existing id with updateReceiveAddress changes that record instead of
            // creating a new one.
            request.id = addressBean.id;
            OkHttpUtil.updateReceiveAddress(this, request, new DtoCallback() {
                @Override
                public void onResponse(boolean isSuccess, DtoSerializable dto) {
                    if (isFinishing()) return;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSuccess) {
                                // Listening screens get a refresh signal before this one closes;
                                // this activity's own handler does nothing with it.
                                EventBus.getDefault().post(new RefreshAddressListEvent(1));
                                AddAddressActvitiy.this.finish();
                            } else {
                                CommonUtils.toast(AddAddressActvitiy.this, dto.getReturnMsg());
                            }
                        }
                    });

                }
            });
        }else {
            OkHttpUtil.addReceiveAddress(this, request, new DtoCallback() {
                @Override
                public void onResponse(boolean isSuccess, DtoSerializable dto) {
                    if (isFinishing()) return;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isSuccess) {
                                EventBus.getDefault().post(new RefreshAddressListEvent(1));
                                AddAddressActvitiy.this.finish();
                            } else {
                                CommonUtils.toast(AddAddressActvitiy.this, dto.getReturnMsg());
                            }
                        }
                    });
                }
            });
        }
    }

    private String provinceCode;
    private String cityCode;
    private String areaCode;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_save:
                submit();
                break;
            case R.id.iv_selected:
                // Each tap flips the default flag and its string and swaps the icon to match.
                if (isSelected){
                    isSelected = false;
                    isDefault = "0";
                    iv_selected.setBackground(getResources().getDrawable(R.drawable.icon_moren_close));
                }else {
                    isSelected = true;
                    isDefault = "1";
                    iv_selected.setBackground(getResources().getDrawable(R.drawable.icon_moren_selected));
                }
                break;
            case R.id.vbackbox:
                finish();
                break;
            case R.id.tv_province:
                // Hides any open soft keyboard first so it does not cover the picker that
                // selectCity shows.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    //如果开启
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//关闭软键盘
                }
                selectCity();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
