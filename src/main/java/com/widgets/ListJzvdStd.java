package com.widgets;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The home list's video player (layout item_home_tab_a, id jzStd).
 */
public class ListJzvdStd extends JzvdStd {

    public ListJzvdStd(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this AttributeSet constructor.
     */
    public ListJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
