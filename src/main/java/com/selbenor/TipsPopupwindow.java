/*
 * Shows a full-screen tip popup with a message, an OK button, an optional cancel button and an
 * optional title. The constructor stores the texts and flags, then initView builds and configures
 * the window at once, including dimming the activity behind it to 60 percent alpha. Cancel
 * dismisses the popup and restores full alpha. OK neither dismisses nor restores the alpha; it
 * only reports select(true) to the registered listener.
 */
package com.selbenor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenledor.R;
import com.fenledor.utils.FontManager;
import com.utils.BackGroundAlphaUtil;

public class TipsPopupwindow extends PopupWindow {

    private String msg;
    private String cancelMsg;
    private String okMsg;
    /**
     * When true only the OK button is shown.
     */
    private boolean isOnlySure;
    private boolean isShowTitle;
    /**
     * Must be an Activity, because initView casts it to read the window manager.
     */
    public Context context;

    public TipsPopupwindow(Context context, String msg, String cancelMsg, String okMsg, boolean isOnlySure, boolean isShowTitle) {
        super();
        this.context = context;
        this.msg = msg;
        this.cancelMsg = cancelMsg;
        this.okMsg = okMsg;
        this.isOnlySure = isOnlySure;
        this.isShowTitle = isShowTitle;
        initView();
    }

    public interface onClickSelectListener {
        void select(boolean isSure);
    }

    public onClickSelectListener onClickSelectListener;

    public void setOnClickSelectListener(TipsPopupwindow.onClickSelectListener onClickSelectListener) {
        this.onClickSelectListener = onClickSelectListener;
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_tips, null);
        FontManager.resetFontsViewGroup(view);
        TextView tv_tips_title = view.findViewById(R.id.tv_tips_title);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // Sizes the popup to the full display metrics so its transparent background covers the
        // whole screen.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;

        setWidth(widthPixels);
        setHeight(heightPixels);
        setContentView(view);
        // With the window filling the screen and outside touches disabled, the cancel button is
        // the only place in this class that dismisses it.
        setFocusable(false);
        setOutsideTouchable(false);
        // The background is fully transparent; the dimming comes from lowering the activity's
        // alpha instead.
        ColorDrawable drawable = new ColorDrawable(0x00000000);
        setBackgroundDrawable(drawable);
        // Dims as soon as the popup is constructed, even before it is shown; cancel is the only
        // place in this class that sets the alpha back to 1.
        BackGroundAlphaUtil.backgroundAlpha(context,0.6f);
        tv_title.setText(msg);
        tv_cancel.setText(cancelMsg);
        tv_ok.setText(okMsg);
        if (isOnlySure) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        if (isShowTitle) {
            tv_tips_title.setVisibility(View.VISIBLE);
        } else {
            tv_tips_title.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                BackGroundAlphaUtil.backgroundAlpha(context,1f);
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener with true; select(false) is never sent from this
                // class, since cancel calls no listener.
                if (onClickSelectListener != null) {
                    onClickSelectListener.select(true);
                }
            }
        });
    }


}
