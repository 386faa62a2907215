package com.fenledor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 加载失败提示：盖在页面上，点击后隐藏并回调重试
 */
public class ViewErrorText extends TextView implements View.OnClickListener {

    private View.OnClickListener delegate;

    public ViewErrorText(Context context) {
        super(context);
        setText("加载失败，点击重试");
        setTextColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Starts hidden until show() is called.
        setVisibility(View.GONE);
        // It listens to its own clicks; a caller's setOnClickListener would replace the hiding, so
        // callers go through setDelegate.
        setOnClickListener(this);
    }

    /**
     * Adds a hidden instance as the last child of parent, filling it, so that shown it covers the
     * page when parent stacks its children (a FrameLayout or RelativeLayout).
     */
    public static ViewErrorText attach(ViewGroup parent, Context context) {
        ViewErrorText view = new ViewErrorText(context);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setDelegate(View.OnClickListener delegate) {
        this.delegate = delegate;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Hidden before the delegate runs, so a retry that fails at once can call show() again.
        setVisibility(View.GONE);
        if (delegate != null) {
            delegate.onClick(v);
        }
    }
}
