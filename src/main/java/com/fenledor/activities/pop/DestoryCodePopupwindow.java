/*
 * Collects an SMS code in a popup before an account is cancelled. The constructor builds the view
 * and dims the activity. The get-code button checks the cached mobile number and requests a code,
 * and a successful send starts a resend countdown and sets isSendCode. Once the code field reaches
 * six characters, the code goes to the registered clickDestoryListener, or a toast asks for a code
 * first if none was sent. Network callbacks and countdown ticks both post their view changes
 * through runOnUiThread.
 */
package com.fenledor.activities.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.ModiflyPhoneCodeRequest;
import com.net.CacheManager;
import com.net.SmsCountDownTimer;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.Validator;
import com.utils.BackGroundAlphaUtil;

import java.util.UUID;

/**
 * 注销验证码弹窗
 */
public class DestoryCodePopupwindow extends PopupWindow {
    private Activity context;
    public clickDestoryListener clickDestoryListener;
    private EditText et_code;
    public TextView tv_mobile;
    public TextView tv_getCode;
    /**
     * Created lazily by doSmsCountDown and set back to null when the countdown finishes, so a
     * non-null value means a countdown is in progress.
     */
    private SmsCountDownTimer smsCountDownTimer;
    private UUID uuid;
    /**
     * Becomes true after the first successful send and is never reset here; it gates the
     * six-character auto-submit in the text watcher.
     */
    public boolean isSendCode;
    public DestoryCodePopupwindow(Activity context) {
        super(context);
        this.context=context;
        init();
        uuid = java.util.UUID.randomUUID();
    }

        /**
         * Builds the content view, sizes the window and wires the three listeners; the backdrop is
         * dimmed here, at construction, not when the popup is later shown.
         */
        private void init(){
            View contentView=LayoutInflater.from(context).inflate(R.layout.pop_destory_account,null);
            FontManager.resetFontsViewGroup(contentView);
            ImageView iv_close=contentView.findViewById(R.id.iv_close);
            tv_mobile=contentView.findViewById(R.id.tv_mobile);
            tv_getCode=contentView.findViewById(R.id.tv_getCode);
            et_code=contentView.findViewById(R.id.et_code);
            WindowManager manager = context.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            // Leaves 100 pixels of screen width outside the popup, e.g. a 1080-pixel-wide display
            // gives a 980-pixel window.
            int width = outMetrics.widthPixels - 100;
            setWidth(width);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setContentView(contentView);
            // Focusable so the code EditText can take keyboard input; the fully transparent
            // background drawable lets the layout's own background show.
            setFocusable(true);
            setOutsideTouchable(false);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            BackGroundAlphaUtil.backgroundAlpha(context, 0.6f);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the full activity brightness that construction lowered to 0.6.
                    dismiss();
                    BackGroundAlphaUtil.backgroundAlpha(context, 1.0f);
                }
            });
            tv_mobile.setText("已发送到手机号："+CommonUtils.maskMobile(CacheManager.me().getMobNo()));
            // INVISIBLE rather than GONE keeps the line's space reserved, so the layout does not
            // shift when a send succeeds and the line is shown.
            tv_mobile.setVisibility(View.INVISIBLE);
            tv_getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendSmsCheck();
                }
            });
            et_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Fires only when the length is exactly six: a seventh character does nothing,
                    // and deleting back to six fires again with the new text.
                    if (s.length()==6){
                        if (!isSendCode){
                            Toast.makeText(context,"请先获取验证码",Toast.LENGTH_SHORT).show();
                        }else {
                            destoryAccount();
                        }
                    }
                }
            });
        }
    /**
     * 发送短信
     */
    private void sendSmsCheck() {
        if (!CommonUtils.isNetworkAvailable(this.context)) {
            CommonUtils.toast(this.context, context.getString(R.string.txt_network_unavailable));
            return;
        }

        String mobileNoStr = CacheManager.me().getMobNo();
        String error = Validator.checkMobileNo(mobileNoStr);
        // checkMobileNo returns the literal "VALID DATA" for an acceptable number and otherwise a
        // message, which is shown to the user as is.
        if (!"VALID DATA".equals(error)) {
            CommonUtils.toast(this.context, error);
            return;
        }

        final LoadingDialog loadingDialog = new LoadingDialog(this.context, "短信发送中...");
        loadingDialog.show();

        ModiflyPhoneCodeRequest modyflyPhone=new ModiflyPhoneCodeRequest();
        modyflyPhone.mobile=mobileNoStr;
        modyflyPhone.smsType=3;
        OkHttpUtil.modfilyPhoneCode(this.context, modyflyPhone, new DtoCallback() {
            @Override
            public void onResponse(boolean success, final DtoSerializable dto) {
                // If the activity is finishing, the callback returns before touching any view.
                if (context.isFinishing()) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // On success the countdown starts, the send flag is set and the
                        // masked-number line appears; on failure the server's return message is
                        // shown and the button stays usable.
                        if (success) {
                            doSmsCountDown();
                            isSendCode=true;
                            tv_mobile.setVisibility(View.VISIBLE);
                            dto.toString();
                        } else {
                            CommonUtils.toast(DestoryCodePopupwindow.this.context, dto.getReturnMsg());

                        }
                    }
                });
            }
        });
    }
    /**
     * 短信发送倒计时
     */
    private void doSmsCountDown() {
        // This guard keeps a second success during a running countdown from starting another
        // timer.
        if (smsCountDownTimer == null) {
            smsCountDownTimer = new SmsCountDownTimer();
            smsCountDownTimer.setOnSmsCountDownListener(new SmsCountDownTimer.OnSmsCountDownListener() {
                @Override
                public void onStarted() {
                    context.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Disabling the button for the length of the countdown blocks repeat
                            // requests.
                            tv_getCode.setEnabled(false);
                        }
                    });
                }

                @Override
                public void onFinished() {
                    // Clearing the field lets the next successful send build a fresh timer.
                    smsCountDownTimer = null;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_getCode.setEnabled(true);
                            tv_getCode.setText("获取验证码");
                            tv_getCode.setTextColor(context.getResources().getColor(R.color.color_FE3B41));
                        }
                    });
                }

                @Override
                public void onCountDown(final int time) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For example, a tick with time 45 shows "45秒后重新发送" in the grey
                            // colour.
                            tv_getCode.setText(String.format("%d秒后重新发送", time));
                            tv_getCode.setTextColor(context.getResources().getColor(R.color.color_B7B7B7));
                        }
                    });
                }

            });
            smsCountDownTimer.setMainPageResumed(true);
            smsCountDownTimer.start();
        }
    }

    /**
     * 注销
     */
    private void destoryAccount(){
        // Without a listener the entered code is ignored.
        if (clickDestoryListener!=null){
            clickDestoryListener.desoryAccount(et_code.getText().toString());
        }
    }
    /**
     * Implemented by the host screen to carry out the cancellation with the six-character code
     * taken from the field.
     */
    public interface clickDestoryListener{
        void desoryAccount(String code);
    }
    public void setClickDestoryListener(DestoryCodePopupwindow.clickDestoryListener clickDestoryListener) {
        this.clickDestoryListener = clickDestoryListener;
    }

}
