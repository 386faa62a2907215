package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written from its callers: a
 * FrameLayout that holds its child. startRefresh and startLoadMore (the library's own names, also
 * what a drag would do) call the listener when that kind is enabled and not already running; the
 * header shows while refreshing; finishRefreshing and finishLoadmore end that state.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private View headerView;
    private RefreshListenerAdapter listener;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** Accepted for the callers; in this stand-in the header always sits over the content. */
    public void setFloatRefresh(boolean floatRefresh) {
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void startRefresh() {
        if (!enableRefresh || refreshing || loadingMore) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (!enableLoadmore || refreshing || loadingMore) {
            return;
        }
        loadingMore = true;
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    /** State getters, for tests. */
    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }
}
