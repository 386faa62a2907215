/*
 * Scroll listener for an AbsListView that drives a LoadSwipeRefresh. On each scroll it enables
 * pull-to-refresh only while the list sits at its very top, and asks the ISwipeRefresh to load
 * more once the last item is visible. Both callbacks are then passed on to an optional wrapped
 * listener.
 */
package com.ixnenia.internal;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public final class OnScrollAbsListListener implements OnScrollListener {
	
	/**
	 * Null when the one-argument constructor is used; both callbacks check for this before
	 * forwarding.
	 */
	private OnScrollListener mOnScrollListener;
	private LoadSwipeRefresh mLoadSwipeRefresh;

	public OnScrollAbsListListener(LoadSwipeRefresh mLoadSwipeRefresh, OnScrollListener onScrollListener) {
		this.mLoadSwipeRefresh = mLoadSwipeRefresh;
		this.mOnScrollListener = onScrollListener;
	}

	public OnScrollAbsListListener(LoadSwipeRefresh loadSwipeRefresh) {
		this.mLoadSwipeRefresh = loadSwipeRefresh;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
		// getChildAt takes an index among visible children, not an adapter position; the result is
		// only read when firstVisibleItem is 0, where the two agree.
		View firstVisibleChild = view.getChildAt(firstVisibleItem);
		if (firstVisibleItem == 0
				&& (firstVisibleChild == null || firstVisibleChild.getTop() == 0)) {
			mLoadSwipeRefresh.setEnabled(true);
		} else {
			mLoadSwipeRefresh.setEnabled(false);
		}

		ISwipeRefresh iSwipeRefresh = mLoadSwipeRefresh.getISwipeRefresh();
		// Example: with 20 items, last visible position 19 triggers loadData, skipped while
		// isLoading is true; an empty list gives -1 against -1, so loading also starts.
		if (iSwipeRefresh.isEnabledLoad() && !iSwipeRefresh.isLoading()&& view.getLastVisiblePosition() == (totalItemCount - 1)) {
			iSwipeRefresh.loadData();
		}
		if (null != mOnScrollListener) {
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (null != mOnScrollListener) {
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}
}
