/*
 * A full-screen, white, titleless hint dialog that can only be left through its confirm button.
 * The one-argument constructor delegates to the themed constructor, which runs init to inflate the
 * layout, wire the button and size the window. A confirm listener set afterwards runs after the
 * dialog has dismissed itself.
 */
package com.fenledor.activities.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenledor.R;
import com.fenledor.utils.FontManager;

public class PermissionHintDialog extends Dialog {

    private View view;
    View.OnClickListener onConfirmClickListener;

    public PermissionHintDialog(Context context) {
        this(context, R.style.wheelViewDialog);
    }


    /**
     * requestWindowFeature has to come before setContentView, which the platform requires. Both
     * cancel switches are off, so the back key and outside touches do nothing.
     */
    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_hint_permission, null);
        FontManager.resetFontsViewGroup(view);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read at click time, so one set after construction still takes
                // effect. With none set, a click only dismisses.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(v);
                }
            }
        });
        setContentView(view);

        // The window attributes are changed after setContentView, so the content fills the whole
        // screen with no margins on a white background.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.verticalMargin = 0;
        layoutParams.horizontalMargin = 0;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.onConfirmClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public PermissionHintDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

}
