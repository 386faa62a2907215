/*
 * Setters a footer exposes for its progress indicator, text, height and background, as returned by
 * ISwipeRefresh.getFooterLayout.
 */
package com.ixnenia.internal;

import android.graphics.drawable.Drawable;

public interface IFooterLayout {
	public void setProgressBarVisibility(int visibility);

	public void setIndeterminateDrawable(Drawable d);

	public void setFooterText(CharSequence text);

	public void setFooterTextSize(float size);

	public void setFooterTextColor(int color);

	public void setFooterHeight(int height);

	public void setFooterBackgroundColor(int color);

	public void setFooterBackgroundResource(int resid);
}
