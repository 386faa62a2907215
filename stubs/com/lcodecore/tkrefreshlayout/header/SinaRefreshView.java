package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * A stand-in for TwinklingRefreshLayout's SinaRefreshView header (com.lcodecore.tkrefreshlayout),
 * written from its callers: a spinning progress bar that the layout shows while refreshing.
 */
public class SinaRefreshView extends ProgressBar {

    public SinaRefreshView(Context context) {
        super(context);
    }
}
