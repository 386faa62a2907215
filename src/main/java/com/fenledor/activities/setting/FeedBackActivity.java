/*
 * Collects one feedback category and a free-text message, validates them and posts them to the
 * server. onCreate flattens the check boxes from the nested rows of vfeedtypebox into checkBoxList
 * and makes them behave as a single choice. The commit button passes the trimmed text to
 * commitFeedback. That method maps the chosen box's tag to a two-digit type code, checks login,
 * network and content, shows a loading dialog and sends the request. The response listener reports
 * the server message and closes the screen; the error listener only shows a toast.
 */
package com.fenledor.activities.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.activitys.BaseActivity;
import com.bean.base.RespHeader;
import com.bean.code.EasycashRspCode;
import com.bean.request.FeedbackReq;
import com.bean.request.reqbody.FeedbackIReqBody;
import com.bean.response.FeedbackResp;
import com.bean.response.respbody.LoginRespBody;
import com.net.ActivityController;
import com.net.CacheManager;
import com.net.OkHttpUtils;
import com.fenledor.R;
import com.fenledor.activities.dialogs.LoadingDialog;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.Validator;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    /**
     * Every category check box, in row-then-column layout order; filled in onCreate and read by
     * commitFeedback and the check box click listeners.
     */
    List<CheckBox> checkBoxList = new ArrayList<>();

    /**
     * Container whose children are horizontal rows of check boxes.
     */
    LinearLayout vfeedtypebox;

    /**
     * Checks run in a fixed order (category chosen, logged in, network up, content valid) and
     * return at the first failure, so no dialog is shown and no request is sent unless all pass.
     */
    private void commitFeedback(final String content) {
        List<CheckBox> checkedList = new ArrayList<>();
        // Only the first checked box in list order is kept; the click listeners normally leave at
        // most one checked anyway.
        for (CheckBox cb : checkBoxList) {
            if (cb.isChecked()) {
                checkedList.add(cb);
                break; // 一次只能选择一个
            }
        }
        if (checkedList.size() == 0) {
            CommonUtils.toast(getBaseContext(), "请先选择一个问题类别");
            return;
        }

        // Tags "1" to "5" map to "01" to "05", while "0" and any other tag keep the default "00";
        // for example a box tagged "3" yields "03".
        String feedbackType = "00";
        if (checkedList.size() > 0) {
            CheckBox cb = checkedList.get(0);
            // Each check box must carry a tag in the layout, because toString is called on it
            // directly.
            String feedbackIdxStr = cb.getTag().toString();
            if ("0".equals(feedbackIdxStr)) {
            }
            if ("1".equals(feedbackIdxStr)) {
                feedbackType = "01";
            }
            if ("2".equals(feedbackIdxStr)) {
                feedbackType = "02";
            }
            if ("3".equals(feedbackIdxStr)) {
                feedbackType = "03";
            }
            if ("4".equals(feedbackIdxStr)) {
                feedbackType = "04";
            }
            if ("5".equals(feedbackIdxStr)) {
                feedbackType = "05";
            }
        }

        if (isNotLogin(FeedBackActivity.this)) {
            return;
        }

        if (!CommonUtils.isNetworkAvailable(getBaseContext())) {
            CommonUtils.toast(getBaseContext(), getString(R.string.txt_network_unavailable));
            return;
        }
        // Validator.checkFeedback returns the literal "VALID DATA" on success, and otherwise an
        // error message that becomes the toast text.
        String msg = Validator.checkFeedback(content);
        if (! "VALID DATA".equals(msg)) {
            CommonUtils.toast(this, msg);
            return;
        }
        // Created before the request so that both listeners can dismiss it; it is final because
        // the anonymous listeners capture it.
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        FeedbackReq req = new FeedbackReq();
        req.setHeader(OkHttpUtils.buildReqHeader());
        FeedbackIReqBody reqBody = new FeedbackIReqBody();
        reqBody.setFeed(content);
        reqBody.setFeedType(feedbackType);
        LoginRespBody loginRespBody = CacheManager.me().getLoginRespBody();
        // The user id is null when no login body is cached; the user name is the cached mobile
        // number.
        reqBody.setUserId(loginRespBody == null ? null : loginRespBody.getUserId());
        reqBody.setUserName(CacheManager.me().getMobNo());
        req.setBody(reqBody);

        OkHttpUtils.doHttpPostFeedback(FeedBackActivity.this, req, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // If the activity is already finishing, the callback skips all UI work, including
                // dismissing the dialog.
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                FeedbackResp feedbackResp = OkHttpUtils.buildGson().fromJson(response.toString(), FeedbackResp.class);
                RespHeader respHeader = feedbackResp.getHeader();
                // A token-expired code is handled by the base class and returns before the toast
                // and finish.
                if (reloginWithTokenExpired(getBaseContext(), respHeader.getRespCode())) {
                    return;
                }
                // Both branches show the server's message, and the screen then closes either way.
                if (EasycashRspCode.SUCCESS.getCode().equals(respHeader.getRespCode())) {
                    CommonUtils.toast(getBaseContext(), respHeader.getRespMsg());
                } else {
                    CommonUtils.toast(getBaseContext(), respHeader.getRespMsg());
                }
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the screen stays open after a formatted error
                // toast, so the user can submit again.
                if (isFinishing()) {
                    return;
                }
                loadingDialog.dismiss();
                String msg = OkHttpUtils.formatServeError(EasycashRspCode.UNKNOWN_FAILURE.getMessage(), error);
                CommonUtils.toast(getBaseContext(), msg);
            }
        });
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        vheadertext.setText(R.string.txt_feedback);
        vbacktext.setVisibility(View.GONE);
        vbackbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityController.getInst().finishToActivity(FeedBackActivity.class, true);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        FontManager.resetFonts(this);
        vfeedtypebox = (LinearLayout) findViewById(R.id.vfeedtypebox);

        this.findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View flashButton) {
                // The button is re-enabled by the posted runnable even when commitFeedback returns
                // early on a failed check.
                flashButton.setEnabled(false);
                flashButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flashButton.setEnabled(true);
                    }
                }, 2000); // 防止重复提交，2秒后恢复可点击
                EditText feedTextEdit = (EditText) findViewById(R.id.et_content);
                final String content = feedTextEdit.getText().toString().trim();
                commitFeedback(content);
            }
        });

        checkBoxList.clear();
        for (int r = 0; r < vfeedtypebox.getChildCount(); r++) {
            // The casts assume every child of vfeedtypebox is a LinearLayout and every grandchild
            // is a CheckBox; any other view type would throw ClassCastException.
            LinearLayout horiLayout = (LinearLayout) vfeedtypebox.getChildAt(r);
            for (int c = 0; c < horiLayout.getChildCount(); c++) {
                CheckBox cb = (CheckBox) horiLayout.getChildAt(c);
                checkBoxList.add(cb);
            }
        }
        // A CheckBox toggles itself before its click listener runs, so each listener then unchecks
        // every other box, giving single-choice behaviour. Clicking the already checked box
        // unchecks it and leaves none selected.
        for (final CheckBox checkBox : checkBoxList) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (CheckBox cb : checkBoxList) {
                        if (cb != checkBox) {
                            cb.setChecked(false);
                        }
                    }
                }
            });
        }
    }
}
