/*
 * Shows a modal welcome dialog that asks the user to accept two agreements before going on. init
 * inflates the layout and builds a tappable sentence whose two bracketed titles open
 * WebViewActivity pages. It then wires the confirm and cancel buttons, sets the content view, and
 * calls initAgreement to hook two more links that open the agreement activities directly. Callers
 * register confirm and cancel callbacks through the setters. Each callback runs only after the
 * dialog has been dismissed, and confirm fires only while the checkbox is ticked.
 */
package com.selbenor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.EasycashConstants;
import com.fenledor.R;
import com.fenledor.activities.WebViewActivity;
import com.fenledor.activities.products.agreements.AgreementPrivateActivity;
import com.fenledor.activities.products.agreements.AgreementRegisterActivity;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;

public class AgreementHintDialog extends Dialog {
	public AgreementHintDialog(Context context) {
		this(context, R.style.wheelViewDialog);
	}

	private View view;

	public AgreementHintDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	private void init(final Context context) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside and the back key both do nothing, so the only way out is the confirm or
		// cancel button.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement_hint, null);
		FontManager.resetFontsViewGroup(view);

		TextView title = view.findViewById(R.id.title);
		final CheckBox vagreement_checker = view.findViewById(R.id.vagreement_checker);
		TextView tv_private = view.findViewById(R.id.tv_private);

		title.setText("欢迎使用" + context.getString(R.string.app_name));
		String pri = "查看并同意《隐私政策》及《用户服务协议》";
		SpannableStringBuilder style = new SpannableStringBuilder(pri);
		// Offsets are character indices into pri: 5 to 11 covers the first bracketed title (the 《
		// at 5 through the 》 at 10), and 12 to 20 covers the second, ending at the string's length
		// of 20; any change to the text must move these numbers.
		style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_bg)), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_bg)), 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The clickable span over the same 5 to 11 range opens the first title's page in
		// WebViewActivity, passing a title, the address from EasycashConstants and status false as
		// extras; the second span does the same for 12 to 20.
		style.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", "隐私协议");
				intent.putExtra("data", EasycashConstants.getAgreementPrivatePolicyH5(context));
				intent.putExtra("status", false);
				context.startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(context.getResources().getColor(R.color.main_bg));
			}
		}, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		style.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", "服务协议");
				intent.putExtra("data", EasycashConstants.getAgreementRegisterH5(context));
				intent.putExtra("status", false);
				context.startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(context.getResources().getColor(R.color.main_bg));
			}
		}, 12, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv_private.setText(style);
		// Without LinkMovementMethod the TextView would not route taps to the ClickableSpans; the
		// transparent highlight stops a pressed link from getting a colored background.
		tv_private.setMovementMethod(LinkMovementMethod.getInstance());
		tv_private.setHighlightColor(context.getResources().getColor(android.R.color.transparent));

		view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm is blocked with a toast until the checkbox is ticked, and the dialog
				// stays open in that case.
				if(!vagreement_checker.isChecked()){
					CommonUtils.toast(context,"您需要先勾选同意《隐私政策》");
					return;
				}
				// The dialog is dismissed before the callback runs, so the listener always sees it
				// already closed.
				dismiss();
				if (null != onConfirmClickListener) {
					onConfirmClickListener.onClick(v);
				}
			}
		});
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (null != onCancelClickListener) {
					onCancelClickListener.onClick(v);
				}
			}
		});
		setContentView(view);
		// Must follow setContentView, because initAgreement uses the Dialog's own findViewById,
		// which only searches content that has already been set.
		initAgreement();
	}
	/**
	 * Hooks two further text views in the layout to open the register and private agreement
	 * screens, starting them from the inflated view's context.
	 */
	private void initAgreement(){
		findViewById(R.id.txt_user_service_agreement).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), AgreementRegisterActivity.class);
				view.getContext().startActivity(intent);
			}
		});
		findViewById(R.id.txt_private_agreement).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(view.getContext(), AgreementPrivateActivity.class);
				view.getContext().startActivity(intent);
			}
		});
	}

	/**
	 * Both callbacks are optional; with a null listener, cancel only dismisses and confirm only
	 * dismisses after the checkbox check.
	 */
	View.OnClickListener onCancelClickListener;

	public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
		this.onCancelClickListener = onCancelClickListener;
	}

	View.OnClickListener onConfirmClickListener;

	public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
		this.onConfirmClickListener = onConfirmClickListener;
	}


	@Override
	public void show() {
		super.show();
	}
}
