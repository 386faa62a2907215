package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * A stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview), written from
 * its caller: the chosen index of each of the three lists.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
