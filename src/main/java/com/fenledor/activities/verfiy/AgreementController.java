/*
 * Builds the HTML labels shown beside an agreement checkbox and maps an agreement id to a bundled
 * asset page. A caller creates it with an id and a layout that holds the checker and text views,
 * may register a click listener, and then calls one of the doRender methods. Each of these sets
 * the text through Html.fromHtml and forwards taps on the text to the listener. The static
 * builders put fixed Chinese wording before a blue, angle-bracketed agreement title.
 * getAgreementFilepath is static, so the agreement web page can resolve the same id without an
 * instance.
 */
package com.fenledor.activities.verfiy;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenledor.R;
import com.fenledor.utils.CommonUtils;

public class AgreementController
{
    /**
     * Intent extra name under which callers pass the agreement id to the agreement web page.
     */
    public static final String KEY_AGREEMENT_ID = "KEY_AGREEMENT_ID";

    /**
     * Both ids map to asset files in getAgreementFilepath, but the description builders recognise
     * only AGID_REGISTER.
     */
    public final static String AGID_REGISTER = "1";
    public final static String AGID_REGISTER_WEIRONG = "2";


    private View agreementBox;

    private String agreementId;


    /**
     * Read when the text is clicked, not when it is rendered, so it may be set before or after a
     * doRender call.
     */
    View.OnClickListener onClickListener = null;

    CheckBox vagreement_checker;
    TextView vagreement_text;


    /**
     * The view must contain views with ids vagreement_checker and vagreement_text; they are looked
     * up once here and reused by every render.
     */
    public AgreementController(String agreementId, View view)
    {
        this.agreementId = agreementId;

        agreementBox = view;

        vagreement_checker = agreementBox.findViewById(R.id.vagreement_checker);
        vagreement_text = agreementBox.findViewById(R.id.vagreement_text);
    }


    public static String buildLoginPrivateAgreement(Context context, String agreementId) {
        String lable = "登录代表你已同意";
        // The escaped entities show as literal double angle brackets after Html.fromHtml, so the
        // title appears as <<title>> in blue after the prefix.
        String htmlTag = String.format("&lt;&lt;%s&gt;&gt;",  "隐私协议");
        String launchName = String.format("<font color='#1983D1'>%s</font>",  htmlTag);
        lable += launchName;
        return lable;
    }

    /**
     * Returns null for any id other than AGID_REGISTER, because only that case sets agreementDesc;
     * a null id throws NullPointerException at the String switch.
     */
    public static String buildLoginSmsAgreementDesc(Context context, String agreementId) {
        String agreementDesc = null;
        switch (agreementId)
        {
            case AGID_REGISTER :
                agreementDesc = "用户协议";
                break;
        }

        String lable = null;
        if(agreementDesc != null) {
            lable = "登录代表你已同意";
            String htmlTag = String.format("&lt;&lt;%s&gt;&gt;",  agreementDesc);
            String launchName = String.format("<font color='#1983D1'>%s</font>",  htmlTag);
            lable += launchName;
        }
        return lable;
    }


    public static String buildReportCreditAgreementDesc(Context context) {
        String lable = "点击立即支付代表同意";
        String htmlTag = String.format("&lt;&lt;%s&gt;&gt;",  "个人报告查询授权书");
        String launchName = String.format("<font color='#1983D1'>%s</font>",  htmlTag);
        lable += launchName;
        return lable;
    }


    /**
     * Same shape as buildLoginSmsAgreementDesc, with a read-and-agree prefix; it also returns null
     * for any id but AGID_REGISTER.
     */
    public static String getAgreementDesc(Context context, String agreementId) {
        String agreementDesc = null;
        switch (agreementId)
        {
            case AGID_REGISTER :
                agreementDesc = "用户协议";
                break;
        }

        String lable = null;
        if(agreementDesc != null) {
            lable = "我已阅读并同意";
            String htmlTag = String.format("&lt;&lt;%s&gt;&gt;",  agreementDesc);
            String launchName = String.format("<font color='#1983D1'>%s</font>",  htmlTag);
            lable += launchName;
        }
        return lable;
    }

    public static String getAgreementFilepath(String agreementId)
    {
        String agreementFilepath = null;
        switch (agreementId) {
            case AGID_REGISTER:
                agreementFilepath = "agreement_regist.html";
                break;
            case AGID_REGISTER_WEIRONG:
                agreementFilepath = "agreement_register_weirongdaikuan.html";
                break;
        }

        if(CommonUtils.isAppPackage("com.fenledor.jie")) {
            agreementFilepath = "comrybringdotjie/agreement_register_jie.html";
        }

        if(CommonUtils.isAppPackage("com.fenledor.sanjiekuan")) {
            agreementFilepath = "agreement_register_sanjiekuan.html";
        }

        if(CommonUtils.isAppPackage("com.fenledor.fenqile")) {
            agreementFilepath = "agreement_register_fenqile.html";
        }

        // Null only when neither the id nor the package matched.
        if(agreementFilepath == null) return null;

        return "file:///android_asset/" + agreementFilepath;
    }


    public void doRender() {

        String agreementDesc = getAgreementDesc(agreementBox.getContext(), this.agreementId);
        vagreement_text.setText(Html.fromHtml(agreementDesc));

        // The listener delegates to the field at click time, so a listener registered after
        // rendering still receives the click.
        vagreement_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });

    }

    /**
     * The label is replaced in order: first the id-based text, then the privacy-agreement text for
     * three packages, and finally the V4 styled label, so isV4App takes precedence over every
     * package rule.
     */
    public void doRenderLoginSmsAgreement() {

        String agreementDesc = buildLoginSmsAgreementDesc(agreementBox.getContext(), this.agreementId);

        if(CommonUtils.isAppPackage("com.fenledor.weirong")) {
            agreementDesc = buildLoginPrivateAgreement(agreementBox.getContext(), this.agreementId);
        }

        if(CommonUtils.isAppPackage("com.fenledor.sanjiekuan")) {
            agreementDesc = buildLoginPrivateAgreement(agreementBox.getContext(), this.agreementId);
        }

        if(CommonUtils.isAppPackage("com.fenledor.fenqile")) {
            agreementDesc = buildLoginPrivateAgreement(agreementBox.getContext(), this.agreementId);
        }

        // This variant greys the prefix, uses a lighter blue for the title and ignores the
        // agreement id.
        if(CommonUtils.isV4App()) {
            String lable = "<font color='#999999'>登录表示同意</font>";
            String htmlTag = String.format("&lt;&lt;%s&gt;&gt;",  "用户协议");
            String launchName = String.format("<font color='#3f99ff'>%s</font>",  htmlTag);
            lable += launchName;
            agreementDesc = lable;
        }

        vagreement_text.setText(Html.fromHtml(agreementDesc));

        vagreement_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });

    }


    public void doRenderReportCreditAgreement() {

        String agreementDesc = buildReportCreditAgreementDesc(agreementBox.getContext());
        vagreement_text.setText(Html.fromHtml(agreementDesc));

        vagreement_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });

    }

    public boolean isChecked() {
        return vagreement_checker.isChecked();
    }


    /**
     * GONE removes the checkbox from the layout instead of only hiding it; isChecked still reports
     * its current state.
     */
    public void setCheckboxVisibility(boolean checkboxVisibility) {
        vagreement_checker.setVisibility(checkboxVisibility ? View.VISIBLE : View.GONE);
    }



    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
