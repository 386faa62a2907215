/*
 * Describes a refreshable container around a scroll view of type T that loads more data, tracks a
 * loading flag, can turn loading on or off and shows an empty view.
 */
package com.ixnenia.internal;

import android.view.View;

public interface ISwipeRefresh<T> {

	public void loadData();

	public boolean isEnabledLoad();

	public IFooterLayout getFooterLayout();

	public boolean isLoading();

	public void setLoading(boolean loading);

	public void setEnabledLoad(boolean enabled);

	public View getEmptyView();

	public T getScrollView();

	public void setEmptyView(View v);

	public void setEmptyText(CharSequence text);

	public void setEmptyText(int resid);
	
	public void setRefreshing(boolean isRefreh);
}
