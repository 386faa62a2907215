/*
 * Single-method callback interface invoked when a list load happens.
 */
package com.ixnenia.internal;

public interface OnListLoadListener {

	/**
	 * 当加载时触发
	 */
	public void onListLoad();
}
