package com.ixnenia.internal;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Footer row of a list; the subclass builds its views into this layout in createFooter.
 */
public abstract class FooterLayoutBase extends LinearLayout {

	protected ProgressBar mProgressBar;
	protected TextView mTextView;

	public FooterLayoutBase(Context context) {
		super(context);
		// Runs before the subclass constructor body and its field initialisers, so createFooter
		// cannot rely on subclass fields.
		createFooter(this);
	}

	abstract void createFooter(ViewGroup parent);
}
