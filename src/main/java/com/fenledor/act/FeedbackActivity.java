/*
 * Collects free-text feedback plus an optional contact phone number and posts them to the server.
 * A watcher on the content field caps it at MAX_NUM characters, updates a remaining-count label
 * and swaps the submit button's background at five characters. submit() enforces the same
 * five-character minimum before sending. A loading dialog covers the request, and a successful
 * reply closes the screen. Backing out with unsent text asks for confirmation first.
 */
package com.fenledor.act;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.activitys.BaseActivity;
import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.FeedBackRequest;
import com.selbenor.TipsPopupwindow;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.utils.BackGroundAlphaUtil;
import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarX;

public class FeedbackActivity extends BaseActivity {
    int before_length;
    private TextView tv_num;
    private EditText et_phone;
    private EditText et_content;
    private TextView tv_submit;
    /**
     * Single limit used both for trimming in afterTextChanged and for the remaining-count and
     * limit-toast texts, so changing it changes all three.
     */
    private int MAX_NUM = 200;
    int cursor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_text);
        FontManager.resetFonts(this);
        initView();
    }

    /**
     * Both clickable views route to this activity's onClick override; the watcher is attached
     * last, after every field it touches has been found.
     */
    private void initView() {
        ((TextView)findViewById(R.id.vheadertext)).setText("意见反馈");
        et_content = findViewById(R.id.et_content);
        tv_num = findViewById(R.id.tv_num);
        et_phone = findViewById(R.id.et_phone);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        findViewById(R.id.vbackbox).setOnClickListener(this);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                cursor = start;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                before_length = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Extra text is cut from the end, not at the cursor. Example with MAX_NUM 200:
                // pasting up to 205 characters gives exceed 5, removes the characters from index
                // 200 to 205, and the label then shows 0 remaining.
                int length = s.length();
                if (length > MAX_NUM) {
                    int exceed = length - MAX_NUM;
                    s = s.delete(s.toString().length() - exceed, s.toString().length());
                    // setText runs this watcher again; on that pass the length equals MAX_NUM, so
                    // only the label and background update, with no second trim or toast.
                    et_content.setText(s.toString());
                    // Puts the cursor at the end, because replacing the text resets its position.
                    et_content.setSelection(s.toString().length());
                    Toast.makeText(FeedbackActivity.this, "最多输入" + MAX_NUM + "个字", Toast.LENGTH_SHORT).show();
                    tv_num.setText("还可以输入" + (MAX_NUM - s.toString().length()) + "字");
                } else {
                    tv_num.setText("还可以输入" + (MAX_NUM - s.toString().length()) + "字");
                }
                // Only the look changes here; the button stays clickable below five characters,
                // and submit() is what actually blocks short input.
                if (s.length() >= 5) {
                    tv_submit.setBackground(getResources().getDrawable(R.drawable.bg_rect_23_fe3b41));
                } else {
                    tv_submit.setBackground(getResources().getDrawable(R.drawable.bg_rect_23_bcbcbc));
                }
            }
        });
    }

    private void submit() {
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        } else if (et_content.getText().toString().length() < 5) {
            Toast.makeText(this, "反馈内容最少五个字", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new dialog is made for each submission and captured by the callback, so that reply
        // dismisses it.
        final LoadingDialog loadingDialog = new LoadingDialog(this, "提交中...");
        loadingDialog.show();
        FeedBackRequest feedBackRequest = new FeedBackRequest();
        feedBackRequest.content = et_content.getText().toString();
        feedBackRequest.contactMobile = et_phone.getText().toString();
        OkHttpUtil.feedBack(this, feedBackRequest, new DtoCallback() {
            @Override
            public void onResponse(boolean isSuccess, DtoSerializable dto) {
                if (FeedbackActivity.this == null) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The toast and finish() are posted to the UI thread, since the callback's thread
                // is decided by OkHttpUtil.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccess) {
                            CommonUtils.toast(FeedbackActivity.this, "反馈成功");
                            finish();
                        } else {
                            // On failure the server's message is shown and the text stays in place
                            // for another try.
                            CommonUtils.toast(FeedbackActivity.this, dto.getReturnMsg());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        UltimateBarX.with(this).light(true).color(Color.WHITE).applyStatusBar();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.vbackbox:
                // Only non-empty content needs confirmation; an empty field closes at once.
                if (!TextUtils.isEmpty(et_content.getText().toString())){
                    TipsPopupwindow tipsPopupwindow = new TipsPopupwindow(this,
                                    "您已输入反馈内容，是否继续退出？",
                                    "取消", "确定",
                                    false,
                                    false);

                    tipsPopupwindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    // The handler dismisses the popup, resets the window alpha to 1.0 and closes
                    // the screen.
                    tipsPopupwindow.setOnClickSelectListener(new TipsPopupwindow.onClickSelectListener() {
                        @Override
                        public void select(boolean bl) {
                            tipsPopupwindow.dismiss();
                            BackGroundAlphaUtil.backgroundAlpha(FeedbackActivity.this, 1.0f);
                            finish();
                        }
                    });

                } else {
                    finish();
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }
}
