/*
 * Maps layout resource ids and root view tags to the generated binding classes for nine layouts.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local constant, and the switch in
 * getDataBinder uses it to pick the binding class. The view's tag must equal the expected
 * "layout/<name>_0" string, or an exception is thrown. getLayoutId goes the other way, from tag
 * string to resource id, through InnerLayoutIdLookup. collectDependencies adds the androidx base
 * adapters mapper so its bindings are also found.
 */
package com.fenledor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenledor.databinding.DialogAppUpdateBindingImpl;
import com.fenledor.databinding.DialogPickerCameraBindingImpl;
import com.fenledor.databinding.FragmentHomeTabABindingImpl;
import com.fenledor.databinding.FragmentHomeTabBBindingImpl;
import com.fenledor.databinding.FragmentHomeTabBBorrowMoneyBindingImpl;
import com.fenledor.databinding.FragmentHomeTabCBindingImpl;
import com.fenledor.databinding.FragmentShopBindingImpl;
import com.fenledor.databinding.FragmnetNineBuyBindingImpl;
import com.fenledor.databinding.HpActivitySettingWebBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means the layout does not belong to this mapper.
   */
  private static final int LAYOUT_DIALOGAPPUPDATE = 1;

  private static final int LAYOUT_DIALOGPICKERCAMERA = 2;

  private static final int LAYOUT_FRAGMENTHOMETABA = 3;

  private static final int LAYOUT_FRAGMENTHOMETABB = 4;

  private static final int LAYOUT_FRAGMENTHOMETABBBORROWMONEY = 5;

  private static final int LAYOUT_FRAGMENTHOMETABC = 6;

  private static final int LAYOUT_FRAGMENTSHOP = 7;

  private static final int LAYOUT_FRAGMNETNINEBUY = 8;

  private static final int LAYOUT_HPACTIVITYSETTINGWEB = 9;

  /**
   * Keyed by R.layout resource id, valued by the local constants above; the capacity of 9 matches
   * the nine entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_update, LAYOUT_DIALOGAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker_camera, LAYOUT_DIALOGPICKERCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab_a, LAYOUT_FRAGMENTHOMETABA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab_b, LAYOUT_FRAGMENTHOMETABB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab_b_borrow_money, LAYOUT_FRAGMENTHOMETABBBORROWMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab_c, LAYOUT_FRAGMENTHOMETABC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop, LAYOUT_FRAGMENTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragmnet_nine_buy, LAYOUT_FRAGMNETNINEBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hp_activity_setting_web, LAYOUT_HPACTIVITYSETTINGWEB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency is the base adapters mapper from the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layoutId absent from the table yields 0, the check below fails, and the method
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the tag is required; an untagged root view is rejected with a
      // RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGAPPUPDATE: {
          // The tag must match this exact string; any other tag for this layout, for example one
          // naming another layout, ends in IllegalArgumentException carrying the received tag.
          if ("layout/dialog_app_update_0".equals(tag)) {
            return new DialogAppUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKERCAMERA: {
          if ("layout/dialog_picker_camera_0".equals(tag)) {
            return new DialogPickerCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETABA: {
          if ("layout/fragment_home_tab_a_0".equals(tag)) {
            return new FragmentHomeTabABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab_a is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETABB: {
          if ("layout/fragment_home_tab_b_0".equals(tag)) {
            return new FragmentHomeTabBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab_b is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETABBBORROWMONEY: {
          if ("layout/fragment_home_tab_b_borrow_money_0".equals(tag)) {
            return new FragmentHomeTabBBorrowMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab_b_borrow_money is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETABC: {
          if ("layout/fragment_home_tab_c_0".equals(tag)) {
            return new FragmentHomeTabCBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab_c is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOP: {
          if ("layout/fragment_shop_0".equals(tag)) {
            return new FragmentShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMNETNINEBUY: {
          if ("layout/fragmnet_nine_buy_0".equals(tag)) {
            return new FragmnetNineBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmnet_nine_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_HPACTIVITYSETTINGWEB: {
          if ("layout/hp_activity_setting_web_0".equals(tag)) {
            return new HpActivitySettingWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hp_activity_setting_web is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout ids, since every case above either returns a binding or
    // throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, and an unregistered tag also gives 0 through
    // the null check below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still falls through to
      // return null; an untagged first view throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * As a nested holder class, its static block runs only when sKeys is first read, which is the
   * first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string; it is filled on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/dialog_app_update_0", R.layout.dialog_app_update);
      sKeys.put("layout/dialog_picker_camera_0", R.layout.dialog_picker_camera);
      sKeys.put("layout/fragment_home_tab_a_0", R.layout.fragment_home_tab_a);
      sKeys.put("layout/fragment_home_tab_b_0", R.layout.fragment_home_tab_b);
      sKeys.put("layout/fragment_home_tab_b_borrow_money_0", R.layout.fragment_home_tab_b_borrow_money);
      sKeys.put("layout/fragment_home_tab_c_0", R.layout.fragment_home_tab_c);
      sKeys.put("layout/fragment_shop_0", R.layout.fragment_shop);
      sKeys.put("layout/fragmnet_nine_buy_0", R.layout.fragmnet_nine_buy);
      sKeys.put("layout/hp_activity_setting_web_0", R.layout.hp_activity_setting_web);
    }
  }
}
