/*
 * Builds a list footer row: a horizontal, centred LinearLayout holding a small progress spinner
 * followed by a 14sp serif text label. createFooter receives the parent row and assigns
 * mProgressBar and mTextView, fields inherited from FooterLayoutBase.
 */
package com.ixnenia.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class FooterLayout extends FooterLayoutBase {
	
	public FooterLayout(Context context) {
		super(context);
	}

	/**
	 * The parent is cast to LinearLayout on each call, so a parent of any other ViewGroup type
	 * throws ClassCastException.
	 */
	@Override
	void createFooter(ViewGroup parent) {
		((LinearLayout) parent).setOrientation(LinearLayout.HORIZONTAL);
		((LinearLayout) parent).setGravity(Gravity.CENTER);
		((LinearLayout) parent).setPadding(8, 8, 8, 8);
		// The row gets AbsListView.LayoutParams, full width and as tall as its content; the
		// padding above is 8 raw pixels per side, not dp.
		parent.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		
		mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmallInverse);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		((LinearLayout) parent).addView(mProgressBar,layoutParams);
		
		
		mTextView = new TextView(getContext());
		mTextView.setTypeface(Typeface.SERIF);
		// Sized in sp, so the label scales with the user's font size setting.
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		mTextView.setGravity(Gravity.CENTER);
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		((LinearLayout)parent).addView(mTextView,layoutParams);
		
	}

}
