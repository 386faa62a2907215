package com.base.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base tab: subclasses inflate their binding in onCreateView; once the view exists,
 * initHeaderView and then initViews run.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * initHeaderView runs before initViews, and both run after the view exists, so subclasses may
     * touch their views there.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHeaderView();
        initViews();
    }

    protected void initHeaderView() {
    }

    protected void initViews() {
    }

    /**
     * Empty by default. Subclasses that register this listener override it.
     */
    @Override
    public void onClick(View v) {
    }
}
