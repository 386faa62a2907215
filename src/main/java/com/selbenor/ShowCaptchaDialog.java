/*
 * Shows a dialog where the user types the captcha from an image and confirms it. The entered text
 * reaches the confirm listener as the tag of the clicked view. Tapping the image calls a separate
 * listener, and getCaptcha_image exposes the image view so callers can set its picture. show caps
 * the content height at two thirds of the display.
 */
package com.selbenor;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenledor.R;
import com.fenledor.utils.FontManager;

public class ShowCaptchaDialog extends Dialog {
	public ShowCaptchaDialog(Context context) {
		this(context, R.style.baseDialogTheme);
	}

	private View view;
	private EditText vcaptcha;
	private View vcomfirm;
	/**
	 * Static, so the display height read on the first show is cached and reused by every later
	 * instance of this dialog.
	 */
	private static int WinHeight;

	public ShowCaptchaDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	private void init(Context context) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = LayoutInflater.from(context).inflate(R.layout.dialog_show_captcha, null);
		FontManager.resetFontsViewGroup(view);
		vcomfirm = view.findViewById(R.id.vcomfirm);
		vcaptcha = (EditText) view.findViewById(R.id.vcaptcha);
		captcha_image = (ImageView) view.findViewById(R.id.captcha_image);
		vcomfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed text travels as the view's tag; listeners read v.getTag() as a String,
				// which is empty if nothing was typed.
				v.setTag(vcaptcha.getText().toString());
				if (null != onConfirmClickListener) {
					onConfirmClickListener.onClick(v);
				}
			}
		});
		captcha_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onCaptchaImageClickListener !=null){
					onCaptchaImageClickListener.onClick(v);
				}
			}
		});
		setContentView(view);
	}

	private ImageView captcha_image;
	public ImageView getCaptcha_image() {
		return captcha_image;
	}

	View.OnClickListener onCaptchaImageClickListener;

	public void setOnCaptchaImageClickListener(View.OnClickListener onCaptchaImageClickListener) {
		this.onCaptchaImageClickListener = onCaptchaImageClickListener;
	}

	View.OnClickListener onConfirmClickListener;

	public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
		this.onConfirmClickListener = onConfirmClickListener;
	}


	@Override
	public void show() {
		super.show();
		// Measures with no size limits to get the content's natural height after the dialog is
		// shown.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int height = view.getMeasuredHeight();
		if (WinHeight == 0) {
			WinHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		}
		// Example: a 1920-pixel display gives a cap of 1920 * 2 / 3 = 1280, so 1500-pixel content
		// is shrunk to 1280 while 900-pixel content stays unchanged.
		if (height > WinHeight * 2 / 3) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.height = WinHeight * 2 / 3;
			view.setLayoutParams(layoutParams);
		}
	}
}
