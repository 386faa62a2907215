/*
 * Builds the one-click login screen inside a host Activity, either full screen with a title bar or
 * as a sized dialog window, from the UIConfig picked by the constructor's uiStyle. buildLoginPage
 * is the entry point: it styles the window, sets up the background (video, then GIF, then image,
 * then white), and adds the title bar, logo, login area and agreement row, plus user-supplied
 * custom views. The login button, loading indicator and video view are kept in fields so that
 * showLoading, hideLoading, setLoginEnabled, stopVideo and resumeVideo can act on them later.
 * Those calls need buildLoginPage to have run first. The agreement checkbox is wired so that its
 * state enables or disables the login button.
 */
package cn.jiguang.verifysdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.UIConfig;
import cn.jiguang.verifysdk.api.PrivacyItem;
import cn.jiguang.verifysdk.model.CustomViewListener;
import cn.jiguang.verifysdk.model.CustomViewItem;
import cn.jiguang.verifysdk.utils.ResourceUtils;
import cn.jiguang.verifysdk.utils.Logger;
import cn.jiguang.verifysdk.core.config.UIConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds the one-click login page, either full screen or as a dialog.
 */
public class LoginUIHelper {

    /**
     * Log tag shared by every warning and debug line written here.
     */
    private static final String VERIFY_TAG = "LoginUIHelper";

    /**
     * Root of the content view; created and set in buildLoginPage, and null until then.
     */
    private RelativeLayout rootLayout;
    /**
     * Built-in spinner inside the login button. It stays null when the config supplies its own
     * loading view, and the show and hide methods use that null to pick which indicator to drive.
     */
    private LoadingView loadingView;
    /**
     * Only created when the config has a video path; stopVideo and resumeVideo do nothing while it
     * is null.
     */
    private BackgroundVideoView videoView;
    private String slogan;
    /**
     * Selects the provider line and the default privacy item; OPERATOR_TEST_UI gets neither.
     */
    private Operator operator;
    /**
     * Passed to both the login button and the title bar's back button, so this one listener
     * receives clicks from views with ids 1007 and 1001.
     */
    private OnClickListener loginClickListener;
    /**
     * Initial checkbox state only; later changes reach the caller through checkChangeListener and
     * are not written back here.
     */
    private boolean checked;
    private OnCheckedChangeListener checkChangeListener;
    private UIConfig config;
    /**
     * Set by createLoginArea; showLoading, hideLoading and setLoginEnabled dereference it, so they
     * need buildLoginPage to have run.
     */
    private RelativeLayout loginButton;
    /**
     * Read by the checkbox listener on every check, so setLoginEnabled(false) keeps a later check
     * from re-enabling the button.
     */
    private boolean loginDisabled;
    /**
     * Must be set before buildLoginPage, because addCustomViews captures the value it has at build
     * time.
     */
    private CustomViewListener customViewListener;

    public LoginUIHelper(Operator operator, String slogan, boolean checked, int uiStyle,
                         boolean loginDisabled, OnClickListener loginClickListener,
                         OnCheckedChangeListener checkChangeListener) {
        this.slogan = slogan;
        this.operator = operator;
        this.loginClickListener = loginClickListener;
        this.checked = checked;
        this.checkChangeListener = checkChangeListener;
        this.loginDisabled = loginDisabled;
        // Config comes from a shared manager, so the lists that clearCustomViews and
        // createPrivacyTextView change are seen by later pages using the same style.
        this.config = UIConfigManager.getInstance().getUIConfig(uiStyle);
    }


    /**
     * add custom loading view.
     */
    private static void addCustomLoadingView(final RelativeLayout rootLayout, UIConfig config) {
        // The custom loading view is detached from any earlier parent, because addView rejects a
        // child that already has one. It starts GONE and is only shown by showLoading.
        try {
            View contentCustomView = config.getLoadingView();
            if (contentCustomView != null) {
                ViewParent viewParent = contentCustomView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(contentCustomView);
                }
                contentCustomView.setVisibility(View.GONE);
                rootLayout.addView(contentCustomView);
            }
        } catch (Throwable t) {
            Logger.warn(VERIFY_TAG, "addContentCustomLoadingView error:" + t);
        }
    }

    /**
     * Fallback spinner used when no custom loading view is set. It is pinned to the right edge of
     * the login button, vertically centred, with a 12dp gap.
     */
    private LoadingView createLoadingView(Context context) {
        LoadingView loadingIV = new LoadingView(context);
        int loading_res = ResourceUtils.getDrawableId(context, "umcsdk_load_dot_white");
        loadingIV.setBackgroundResource(loading_res);
        loadingIV.setVisibility(View.GONE);
        LayoutParams loadingLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        loadingLP.addRule(RelativeLayout.CENTER_VERTICAL);
        loadingLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        loadingLP.rightMargin = dp2px(context, 12);
        loadingIV.setLayoutParams(loadingLP);
        return loadingIV;
    }


    /**
     * The window background is cleared so only the root layout's background shows, and the window
     * is stretched to fill the screen at the origin.
     */
    private void setFullScreenWindow(Activity activity) {
        activity.getWindow().setBackgroundDrawable(null);
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
    }


    /**
     * dp convert to pix
     */
    public static int dp2px(Context context, float dp) {
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so they pass through
        // unconverted and size constants given in dp still work.
        if (dp == -1 || dp == -2) {
            return (int) dp;
        }
        final float scale;
        try {
            // If the display metrics cannot be read, the dp value is used as raw pixels instead of
            // failing.
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception exception) {
            return (int) dp;
        }
        // Rounds to the nearest pixel; for example 16dp at density 2.75 gives 16 * 2.75 + 0.5 =
        // 44.5, truncated to 44px.
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Marks each privacy item inside text as a link. It relies on text being getPrivacyTextStart()
     * followed by each item's getText() in list order, exactly as createPrivacyTextView builds it.
     */
    private static SpannableString buildPrivacyText(final UIConfig config, Operator operator, String text, final String privacyUrl, final PrivacyDialog dialog, List<PrivacyItem> privacyItemList) {
        SpannableString spannableString = new SpannableString(text);
        // Cursor into text: it starts after the leading phrase and moves forward by one item's
        // full text length per loop.
        int start = config.getPrivacyTextStart().length();
        int privacyItemListSize = privacyItemList.size();
        for (int i = 0; i < privacyItemListSize; i++) {
            final PrivacyItem privacyItemTmp = privacyItemList.get(i);
            final int index = i;
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // A tap only opens the dialog when it is not already showing, so quick repeat
                    // taps cannot open it twice.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.setConfig(config);
                        // The item's name is shown with punctuation removed, for example a
                        // trailing full-width stop is dropped.
                        dialog.open(privacyItemTmp.getUrl(), stripPunctuation(privacyItemTmp.getName()));
                        DebugLog.log(3, "privacy " + index + " clicked.");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(config.isPrivacyUnderline());
                    ds.setColor(config.getPrivacyLinkColor());
                }
            };
            // A null prefix or suffix counts as zero length, so the link then reaches the edge of
            // the item's text on that side.
            int beforePrivacyLen = privacyItemTmp.getPrefix() == null ? 0 : privacyItemTmp.getPrefix().length();
            int afterPrivacyLen = privacyItemTmp.getSuffix() == null ? 0 : privacyItemTmp.getSuffix().length();
            int end = start + beforePrivacyLen;
            // Example: with a start phrase of 8 chars and an item text of 11 chars, a prefix of 3
            // and a suffix of 1, the span covers 11 to 18. The cursor then moves to 19.
            int end2 = start + privacyItemTmp.getText().length() - afterPrivacyLen;
            // EXCLUSIVE_INCLUSIVE makes text inserted right at the span's end join the link, but
            // not text inserted at its start.
            spannableString.setSpan(clickableSpan, end, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            start += privacyItemTmp.getText().length();
        }
        return spannableString;
    }

    /**
     * Horizontal row holding the checkbox and the agreement text, with id 1008. Its offsets use -1
     * to mean unset.
     */
    private View createAgreementRow(Activity activity, UIConfig config, Operator operator, OnCheckedChangeListener checkChangeListener) {
        LinearLayout privacyAgreementLayout = new LinearLayout(activity);
        if (config.isPrivacyTextCenter()) {
            privacyAgreementLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        privacyAgreementLayout.setId(1008);
        int left_margin = 0, top_margin = 0, right_margin = 0, bottom_margin = 0;
        left_margin = config.getPrivacyOffsetX();
        top_margin = config.getPrivacyOffsetY();
        bottom_margin = config.getPrivacyOffsetBottomY();
        top_margin = config.getPrivacyOffsetY();
        LayoutParams privacyLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A set top offset anchors the row to the top and drops the bottom offset. Otherwise the
        // row sits at the bottom, using only the bottom offset.
        if (top_margin != -1) {
            privacyLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bottom_margin = 0;
        } else {
            privacyLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            top_margin = 0;
        }
        // When the left offset is unset, no horizontal rule is added and both side margins are
        // zero. When it is set, the right margin mirrors it, so the text wraps symmetrically.
        if (left_margin == -1) {
            right_margin = 0;
            left_margin = 0;
        } else {
            privacyLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            right_margin = left_margin;
        }
        privacyLP.setMargins(dp2px(activity, left_margin), dp2px(activity, top_margin), dp2px(activity, right_margin), dp2px(activity, bottom_margin));
        privacyAgreementLayout.setLayoutParams(privacyLP);

        // privacy checkbox
        CheckBox cb_status = createCheckBox(activity, config, checkChangeListener);
        // The checkbox is square, getCheckboxSize() dp on each side, with a 3dp gap all round.
        LinearLayout.LayoutParams radioLP = new LinearLayout.LayoutParams(dp2px(activity, config.getCheckboxSize()),
                dp2px(activity, config.getCheckboxSize()));
        if (config.isCheckboxCenterVertical()) {
            radioLP.gravity = Gravity.CENTER_VERTICAL;
        }
        int margin = dp2px(activity, 3f);
        radioLP.setMargins(margin, margin, margin, margin);
        cb_status.setLayoutParams(radioLP);
        privacyAgreementLayout.addView(cb_status);

        //协议部分
        TextView privacyTV = createPrivacyTextView(activity, config, operator);
        LinearLayout.LayoutParams privacyTV_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        privacyTV_LP.gravity = Gravity.CENTER_VERTICAL;
        privacyTV.setLayoutParams(privacyTV_LP);
        privacyAgreementLayout.addView(privacyTV);
        return privacyAgreementLayout;
    }

    private CheckBox createCheckBox(Context context, UIConfig config, OnCheckedChangeListener checkChangeListener) {
        // The default check mark is replaced by an empty ColorDrawable, so the checked or
        // unchecked look comes only from the background image set below.
        CheckBox cb_status = new CheckBox(context);
        cb_status.setChecked(checked);
        int check_res = 0;
        cb_status.setOnCheckedChangeListener(checkChangeListener);
        cb_status.setButtonDrawable(new ColorDrawable());

        // Image lookup order: first a drawable loaded by name, then a resource id for the same
        // name. If either lookup throws, a built-in check or uncheck image is used.
        try {
            if (checked) {
                String resName = config.getCheckedImage();
                Drawable drawable = ResourceUtils.loadDrawable(resName);
                if (drawable == null) {
                    check_res = ResourceUtils.getDrawableId(context, resName);
                } else {
                    cb_status.setBackgroundDrawable(drawable);
                }
            } else {
                String resName = config.getUncheckedImage();
                Drawable drawable = ResourceUtils.loadDrawable(resName);
                if (drawable == null) {
                    check_res = ResourceUtils.getDrawableId(context, resName);
                } else {
                    cb_status.setBackgroundDrawable(drawable);
                }
            }
        } catch (Exception e) {
            check_res = ResourceUtils.getDrawableId(context, checked ? "umcsdk_check_image" :
                    "umcsdk_uncheck_image");
        }
        // Only has an effect if the login button already exists. In buildLoginPage the login area
        // is built before the agreement row, so that order is what lets the initial check state
        // enable or disable the button; as in the checkbox listener, loginDisabled keeps it off.
        if (loginButton != null && !config.isLoginButtonAlwaysEnabled()) {
            loginButton.setEnabled(checked && !loginDisabled);
        }

        // A zero id means either a drawable was already applied or no resource matched, so the
        // background is left as it is.
        if (check_res != 0) {
            cb_status.setBackgroundResource(check_res);
        }

        // A hidden checkbox still keeps its checked state, so it still governs whether the login
        // button is enabled.
        if (config.isCheckboxHidden()) {
            cb_status.setVisibility(View.GONE);
            cb_status.setOnClickListener(null);
        }
        return cb_status;
    }

    /**
     * Logo image with id 1003, sized in dp from the config. A set left offset aligns it left,
     * otherwise it is centred; a set bottom offset pins it to the bottom, otherwise it goes below
     * id 1002.
     */
    private ImageView createLogoView(Context context, UIConfig config) {
        ImageView logo = new ImageView(context);
        LayoutParams iconLP = new LayoutParams(dp2px(context, config.getLogoWidth()),
                dp2px(context, config.getLogoHeight()));
        int left_margin = 0;
        int top_margin = 0;
        int bottom_margin = 0;
        left_margin = config.getLogoOffsetX();
        top_margin = config.getLogoOffsetY();
        bottom_margin = config.getLogoOffsetBottomY();
        left_margin = config.getLogoOffsetX();
        if (left_margin != -1) {
            iconLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        } else {
            iconLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            left_margin = 0;
        }
        if (config.getLogoOffsetBottomY() != -1) {
            iconLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            top_margin = 0;
        } else {
            iconLP.addRule(RelativeLayout.BELOW, 1002);
            bottom_margin = 0;
        }
        iconLP.setMargins(dp2px(context, left_margin), dp2px(context, top_margin),
                0, dp2px(context, bottom_margin));
        logo.setLayoutParams(iconLP);
        logo.setId(1003);
        // A hidden logo is INVISIBLE rather than GONE, so it still takes up its space, and no
        // image is loaded for it.
        if (config.isLogoHidden()) {
            logo.setVisibility(View.INVISIBLE);
            return logo;
        }

        int logo_res = 0;

        // The app icon is used unless a logo image name is configured.
        Drawable drawable = ResourceUtils.getAppIcon(context);
        String resName = config.getLogoImage();
        if (!TextUtils.isEmpty(resName)) {
            // If the resource lookup or getDrawable throws, the name is tried as a loadable
            // drawable. That result replaces the app icon even when it is null.
            try {
                logo_res = ResourceUtils.getDrawableId(context, resName);
                drawable = context.getResources().getDrawable(logo_res);
            } catch (Throwable throwable) {
                Logger.debug(VERIFY_TAG, "logo Image :" + resName + " not found, error is:" + throwable);
                drawable = ResourceUtils.loadDrawable(resName);

            }
        }
        if (logo_res != 0) {
            logo.setBackgroundResource(logo_res);
        } else if (drawable != null) {
            logo.setBackgroundDrawable(drawable);
        } else {
            // Throws when no image could be found. buildLoginPage catches it and returns false, so
            // a bad logo name stops the whole page build.
            throw new Resources.NotFoundException("app icon resource not found ");
        }

        return logo;
    }

    /**
     * Title bar 49dp tall with id 1002, holding a back button (id 1001) and a centred title text.
     * Other views refer to id 1002 to place themselves below it.
     */
    static RelativeLayout createTitleBar(Context context, UIConfig config, OnClickListener listener) {
        RelativeLayout titleLayout = new RelativeLayout(context);
        LayoutParams titleBarLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                dp2px(context, 49));
        titleBarLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        titleLayout.setLayoutParams(titleBarLP);
        ImageButton navBackBtn = new ImageButton(context);
        LayoutParams btnNavLP = new LayoutParams(dp2px(context, config.getNavReturnWidth()),
                dp2px(context, config.getNavReturnHeight()));
        int nav_back_top_margin = 0;
        int nav_back_left_margin = 0;
        int nav_back_right_margin = 0;
        nav_back_left_margin = config.getNavReturnOffsetX();
        nav_back_top_margin = config.getNavReturnOffsetY();
        nav_back_right_margin = config.getNavReturnOffsetRightX();
        nav_back_top_margin = config.getNavReturnOffsetY();
        // An unset top offset centres the back button vertically in the bar.
        if (nav_back_top_margin == -1) {
            btnNavLP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            nav_back_top_margin = 0;
        }
        nav_back_right_margin = config.getNavReturnOffsetRightX();
        // An unset right offset keeps the button on the left with the left offset. A set one moves
        // it to the right edge and ignores the left offset.
        if (nav_back_right_margin == -1) {
            btnNavLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            nav_back_right_margin = 0;
        } else {
            btnNavLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            nav_back_left_margin = 0;
        }
        btnNavLP.setMargins(dp2px(context, nav_back_left_margin),
                dp2px(context, nav_back_top_margin),
                dp2px(context, nav_back_right_margin),
                0);
        navBackBtn.setLayoutParams(btnNavLP);
        if (listener != null) {
            navBackBtn.setOnClickListener(listener);
        }
        navBackBtn.setId(1001);
        navBackBtn.setBackgroundColor(Color.TRANSPARENT);
        if (config.isNavReturnHidden()) {
            navBackBtn.setVisibility(View.GONE);
        }

        TextView titleView = new TextView(context);
        LayoutParams titleTextLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleTextLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        titleView.setLayoutParams(titleTextLP);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getNavTextSize());

        TextPaint tp = titleView.getPaint();
        tp.setFakeBoldText(config.isNavTextBold());

        titleLayout.addView(navBackBtn);
        titleLayout.addView(titleView);
        titleLayout.setId(1002);
        titleLayout.setBackgroundColor(config.getNavColor());

        String resName = config.getNavText();
        titleView.setText(resName);
        titleView.setTextColor(config.getNavTextColor());

        // A drawable loaded by name becomes the back button's background. A resource id found by
        // name is set as its image instead. If the lookup throws, the built-in return image is
        // used.
        int nav_back;
        try {
            resName = config.getNavReturnImage();
            Drawable drawable = ResourceUtils.loadDrawable(resName);
            if (drawable == null) {
                nav_back = ResourceUtils.getDrawableId(context, resName);
            } else {
                navBackBtn.setBackgroundDrawable(drawable);
                nav_back = 0;
            }

        } catch (Exception e) {
            nav_back = ResourceUtils.getDrawableId(context, "umcsdk_return_bg");
        }

        if (nav_back != 0) {
            navBackBtn.setImageResource(nav_back);
        }
        navBackBtn.setScaleType(ScaleType.CENTER_CROP);


        // Transparency overrides the nav colour set above, because this call comes later.
        if (config.isNavTransparent()) {
            titleLayout.setBackgroundColor(0x00000000);
        }

        if (config.isNavHidden()) {
            titleLayout.setVisibility(View.GONE);
        }

        return titleLayout;
    }

    /**
     * Login button with id 1007: a RelativeLayout holding a centred label, so the loading spinner
     * can be added beside the label later.
     */
    private RelativeLayout createLoginButton(Context context, UIConfig config, boolean loginDisabled, OnClickListener loginClickListener) {
        RelativeLayout loginBtn = new RelativeLayout(context);

        RelativeLayout.LayoutParams loginBtnLP = new RelativeLayout.LayoutParams(dp2px(context,
                config.getLoginButtonWidth()), dp2px(context, config.getLoginButtonHeight()));
        int left_margin = 0;
        int top_margin = 0;
        int bottom_margin = 0;
        left_margin = config.getLoginButtonOffsetX();
        top_margin = config.getLoginButtonOffsetY();
        bottom_margin = config.getLoginButtonOffsetBottomY();
        left_margin = config.getLoginButtonOffsetX();
        // Same rule as the logo: a set left offset aligns left, -1 centres. A set bottom offset
        // pins to the bottom, otherwise the button goes below id 1002.
        if (left_margin != -1) {
            loginBtnLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            loginBtnLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            left_margin = 0;
        }
        if (config.getLoginButtonOffsetBottomY() != -1) {
            loginBtnLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            top_margin = 0;
        } else {
            loginBtnLP.addRule(RelativeLayout.BELOW, 1002);
            bottom_margin = 0;
        }
        loginBtnLP.setMargins(dp2px(context, left_margin),
                dp2px(context, top_margin), 0,
                dp2px(context, bottom_margin));
        loginBtn.setLayoutParams(loginBtnLP);
        loginBtn.setId(1007);

        RelativeLayout.LayoutParams loginTvLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        loginTvLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        TextView loginTv = new TextView(context);
        loginTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getLoginButtonTextSize());
        loginTv.setLayoutParams(loginTvLp);
        String resName = config.getLoginButtonText();
        loginTv.setText(resName);
        loginTv.setTextColor(config.getLoginButtonTextColor());

        TextPaint tp = loginTv.getPaint();
        tp.setFakeBoldText(config.isLoginButtonTextBold());
        loginBtn.addView(loginTv);

        // Background lookup order: a drawable loaded by name, then a resource id by that name,
        // then the built-in button background if the lookup throws.
        int login_btn_bg;
        try {
            resName = config.getLoginButtonImage();
            Drawable drawable = ResourceUtils.loadDrawable(resName);
            if (drawable != null) {
                loginBtn.setBackgroundDrawable(drawable);
                login_btn_bg = 0;
            } else {
                login_btn_bg = ResourceUtils.getDrawableId(context, resName);
            }
        } catch (Throwable throwable) {
            login_btn_bg = ResourceUtils.getDrawableId(context, "umcsdk_login_btn_bg");
        }
        if (login_btn_bg != 0) {
            loginBtn.setBackgroundResource(login_btn_bg);
        }
        if (loginClickListener != null) {
            loginBtn.setOnClickListener(loginClickListener);
        }
        // Starting state only. createCheckBox, which runs after this, can disable the button again
        // when the agreement is unchecked.
        loginBtn.setEnabled(!loginDisabled);
        return loginBtn;
    }

    /**
     * Full-width block with id 1004 holding the slogan, provider line and login button. It also
     * sets the loginButton and loadingView fields that later calls rely on.
     */
    private RelativeLayout createLoginArea(Context context, boolean loginDisabled) {
        RelativeLayout loginLayout = new RelativeLayout(context);
        loginLayout.setId(1004);
        LayoutParams loginLayoutLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        loginLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        loginLayout.setLayoutParams(loginLayoutLP);

        //slogan view
        TextView sloganView = createSloganView(context);
        loginLayout.addView(sloganView);

        TextView proView = createProviderText(context, config, operator);
        loginLayout.addView(proView);

        loginButton = createLoginButton(context, config, loginDisabled, loginClickListener);

        // The built-in spinner is only created without a custom loading view, so exactly one of
        // the two indicators exists.
        if (config.getLoadingView() == null) {
            loadingView = createLoadingView(context);
            loginButton.addView(loadingView);
        }

        loginLayout.addView(loginButton);

        return loginLayout;
    }

    /**
     * Provider line with id 1006. Its vertical position is relative to the login area's top or
     * bottom, not the title bar.
     */
    private TextView createProviderText(Context context, UIConfig config, Operator operator) {
        TextView providerTV = new TextView(context);
        LayoutParams proTvLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        int left_margin = 0;
        int top_margin = 0;
        int bottom_margin = 0;
        left_margin = config.getProviderOffsetX();
        top_margin = config.getProviderOffsetY();
        bottom_margin = config.getProviderOffsetBottomY();
        left_margin = config.getProviderOffsetX();
        if (left_margin != -1) {
            proTvLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            proTvLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            left_margin = 0;
        }

        if (config.getProviderOffsetBottomY() != -1) {
            proTvLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            top_margin = 0;
        } else {
            proTvLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bottom_margin = 0;
        }

        proTvLP.setMargins(dp2px(context, left_margin), dp2px(context, top_margin),
                0, dp2px(context, bottom_margin));
        providerTV.setLayoutParams(proTvLP);
        providerTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getProviderTextSize());
        providerTV.setTextColor(config.getProviderTextColor());
        providerTV.setId(1006);

        // Each known operator gets its own fixed provider text. OPERATOR_TEST_UI leaves the text
        // empty.
        String str = "";
        if (operator == Operator.OPERATOR_CU) {
            str = "中国联通提供认证服务";
            providerTV.setText(str);
        } else if (operator == Operator.OPERATOR_CT) {
            str = "天翼账号提供认证服务";
            providerTV.setText(str);
        } else if (operator == Operator.OPERATOR_CM) {
            str = "中国移动提供认证服务";
            providerTV.setText(str);
        }

        if (config.isProviderHidden()) {
            providerTV.setVisibility(View.GONE);
        }

        TextPaint tp = providerTV.getPaint();
        tp.setFakeBoldText(config.isProviderTextBold());
        return providerTV;
    }

    /**
     * Removes every character in the ASCII and full-width punctuation class and trims the result.
     * For example, text wrapped in full-width parentheses loses the parentheses. text must not be
     * null, or matcher throws.
     */
    public static String stripPunctuation(String text) {
        Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}:;\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？']");
        Matcher matcher = pattern.matcher(text);
        return matcher.replaceAll("").trim();
    }

    /**
     * Dialog mode: the window is sized from dp values in the config and dimmed behind. With bottom
     * gravity the vertical offset is ignored and the window sits on the bottom edge.
     */
    private void setDialogWindow(Activity activity, UIConfig config) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setDimAmount(config.getDialogDimAmount());

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = dp2px(activity.getApplicationContext(), config.getDialogWidth());
            layoutParams.height = dp2px(activity.getApplicationContext(), config.getDialogHeight());
            layoutParams.x = dp2px(activity, config.getDialogOffsetX());
            if (config.isDialogBottom()) {
                layoutParams.gravity = Gravity.BOTTOM;
            } else {
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.y = dp2px(activity, config.getDialogOffsetY());
            }
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Adds only the custom views flagged for the nav bar, into the title bar. In dialog mode
     * rootLayout is null, so every item is skipped.
     */
    private void addNavCustomViews(final Context context, final RelativeLayout rootLayout, UIConfig config) {
        List<CustomViewItem> navCustomViews = config.getCustomViews();
        for (final CustomViewItem customViewItem : navCustomViews) {
            try {
                final View customView = customViewItem.view;
                if (!customViewItem.inNavBar || rootLayout == null) {
                    continue;
                }
                customView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (customViewItem.callback != null) {
                            customViewItem.callback.onClicked(context, customView);
                        }
                    }
                });
                // Detaches the view from any earlier parent so it can be added again on a rebuild
                // without addView throwing.
                ViewParent viewParent = customView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(customView);
                }
                rootLayout.addView(customView);
            } catch (Throwable t) {
                Logger.warn(VERIFY_TAG, "addNavCustomView error:" + t);
            }
        }
    }


    /**
     * buildLoginPage passes config values under different parameter names: nav transparency as
     * showStatusBar, status-bar-with-nav as statusBarTextColor, dialog mode as
     * statusBarTranslucent, the nav colour as backgroundColor and the navigation bar colour as
     * navColor.
     */
    public static void setWindowStyle(Window window, boolean fullScreen, boolean hideStatusBar,
                                      boolean showStatusBar, boolean statusBarTextColor, boolean statusBarTranslucent,
                                      boolean statusBarDarkTextColor, boolean navBarTextColor, int backgroundColor, int navColor) {
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The translucent-status flag is cleared first so that only the branches below decide
        // whether it is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Immersive case: content is drawn under the status bar. From Lollipop the
        // layout-fullscreen flags are used with a transparent bar; on KitKat the translucent flag
        // does the same.
        if (hideStatusBar || (showStatusBar && statusBarTextColor && !statusBarTranslucent)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Not immersive: from Lollipop the bar takes backgroundColor when colouring is
                // asked for outside dialog mode, and turns black when it is not asked for.
                if (statusBarTextColor && !statusBarTranslucent) {
                    window.setStatusBarColor(backgroundColor);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else if (!statusBarTextColor) {
                    window.setStatusBarColor(Color.BLACK);
                }
            }
        }
        int systemUIVisibility = window.getDecorView().getSystemUiVisibility();
        // Dark status bar icons need Marshmallow. The light-status-bar bit is set or cleared
        // without touching the other visibility flags.
        if (statusBarDarkTextColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(systemUIVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (!statusBarDarkTextColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(systemUIVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }

        // Colours the navigation bar and clears the translucent-navigation flag that
        // buildLoginPage added earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && navBarTextColor) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(navColor);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /**
     * Adds every bottom view to the root with no filtering. Each one's own callback receives the
     * root's context and the clicked view.
     */
    private void addBottomViews(final RelativeLayout rootLayout, UIConfig config) {
        List<CustomViewItem> bottomViews = config.getBottomViews();
        for (final CustomViewItem customViewItem : bottomViews) {
            try {
                final View customView = customViewItem.view;
                customView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (customViewItem.callback != null) {
                            customViewItem.callback.onClicked(rootLayout.getContext(), customView);
                        }
                    }
                });
                ViewParent viewParent = customView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(customView);
                }
                rootLayout.addView(customView);
            } catch (Throwable t) {
                Logger.warn(VERIFY_TAG, "addBottomView error:" + t);
            }
        }
    }

    /**
     * Adds the custom views that are not in the nav bar. Clicks go to the listener captured here,
     * which was passed in at build time.
     */
    private static void addCustomViews(final RelativeLayout rootLayout, UIConfig config, final CustomViewListener listener) {
        List<CustomViewItem> customViews = config.getCustomViews();
        for (final CustomViewItem customViewItem : customViews) {
            try {
                final View customView = customViewItem.view;
                if (customViewItem.inNavBar) {
                    continue;
                }
                customView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCustomViewClick(customViewItem);
                        }
                    }
                });
                ViewParent viewParent = customView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(customView);
                }
                rootLayout.addView(customView);
            } catch (Throwable t) {
                Logger.warn(VERIFY_TAG, "addCustomView error:" + t);
            }
        }
    }

    /**
     * Sets a frame of a local video as its background. Remote http or https URLs are skipped, so
     * those videos show no placeholder.
     */
    private static void loadVideoFrame(BackgroundVideoView videoView, Context context, String url, Uri uri) {
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return;
            }
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, uri);
                bitmap = retriever.getFrameAtTime();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Runs even when bitmap is null, so the background is then replaced by a drawable with
            // no image.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                videoView.setBackground(bitmapDrawable);
            } else {
                videoView.setBackgroundDrawable(bitmapDrawable);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    // Without a usable cover image, a local video's first frame is shown until playback starts
    public static void setupVideo(final BackgroundVideoView videoView, Context context, final String videoUrl, String coverUrl) {
        if (videoView == null) {
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // The application context is used so the video setup does not keep a reference to the
        // Activity.
        context = context.getApplicationContext();
        try {
            final Uri uri = Uri.parse(videoUrl);
            videoView.setVideoURI(uri);
            videoView.setVisibility(View.VISIBLE);
            // A cover image is tried first, as a drawable loaded by name and then as a resource
            // id. If the cover lookup throws, a video frame is used instead.
            if (!TextUtils.isEmpty(coverUrl)) {
                try {
                    Drawable drawable = ResourceUtils.loadDrawable(coverUrl);
                    if (drawable != null) {
                        videoView.setBackgroundDrawable(drawable);
                    } else {
                        int cover_res = ResourceUtils.getDrawableId(context, coverUrl);
                        videoView.setBackgroundResource(cover_res);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    loadVideoFrame(videoView, context, videoUrl, uri);
                }
            } else {
                loadVideoFrame(videoView, context, videoUrl, uri);
            }

            //播放
            videoView.start();
            Logger.debug(VERIFY_TAG, "videoView:" + videoView);
            // On completion playback is restarted, and a logging-only info listener is attached
            // that returns false.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Logger.debug(VERIFY_TAG, "onCompletion:mp:" + mp);
                    videoView.start();
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            Logger.debug(VERIFY_TAG, "onCompletion onInfo:mp:" + mp + ",what:" + what + ",extra:" + extra);
                            return false;
                        }
                    });
                }
            });
            //循环播放
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping is switched on once prepared. When rendering starts, the cover or
                    // frame background is cleared to transparent so the video shows through.
                    mp.setLooping(true);
                    Logger.debug(VERIFY_TAG, "onPrepared:mp:" + mp);
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            Logger.debug(VERIFY_TAG, "onPrepared onInfo:mp:" + mp + ",what:" + what + ",extra:" + extra);
                            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                videoView.setBackgroundColor(0x00000000);
                            }
                            return true;
                        }
                    });
                }
            });

            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Logger.error(VERIFY_TAG, "onError:mp:" + mp + ",what:" + what + ",extra:" + extra);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slogan text with id 1005, using the slogan and config fields. Offsets follow the same -1
     * rules as the logo.
     */
    private TextView createSloganView(Context context) {
        TextView sloganTv = new TextView(context);
        LayoutParams sloganLP = new LayoutParams(dp2px(context, config.getSloganWidth()),
                dp2px(context, config.getSloganHeight()));

        int left_margin = 0;
        int top_margin = 0;
        int bottom_margin = 0;
        left_margin = config.getSloganOffsetX();
        top_margin = config.getSloganOffsetY();
        bottom_margin = config.getSloganOffsetBottomY();
        if (config.getSloganOffsetX() != -1) {
            sloganLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else {
            sloganLP.addRule(RelativeLayout.CENTER_HORIZONTAL,
                    RelativeLayout.TRUE);
            left_margin = 0;
        }
        if (config.getSloganOffsetBottomY() != -1) {
            sloganLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            top_margin = 0;
        } else {
            sloganLP.addRule(RelativeLayout.BELOW, 1002);
            bottom_margin = 0;
        }

        sloganLP.setMargins(dp2px(context, left_margin),
                dp2px(context, top_margin), 0,
                dp2px(context, bottom_margin));
        sloganTv.setGravity(Gravity.CENTER);
        sloganTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSloganTextSize());
        sloganTv.setText(slogan);
        sloganTv.setId(1005);
        sloganTv.setTextColor(config.getSloganTextColor());

        sloganTv.setLayoutParams(sloganLP);
        TextPaint tp = sloganTv.getPaint();
        tp.setFakeBoldText(config.isSloganTextBold());
        return sloganTv;
    }

    /**
     * Agreement text with id 1010: the leading phrase, each privacy item's text, then the closing
     * phrase, with each item linked to the privacy dialog.
     */
    private TextView createPrivacyTextView(Context context, UIConfig config, Operator operator) {
        TextView privacyTv = new TextView(context);
        privacyTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getPrivacyTextSize());
        privacyTv.setTextColor(config.getPrivacyTextColor());
        privacyTv.getPaint().setUnderlineText(config.isPrivacyUnderline());
        privacyTv.setId(1010);

        String privacyUrl = "";
        List<PrivacyItem> privacyItems = config.getPrivacyItems();
        // A null or empty list is replaced by a new one, so the config's list is left unchanged in
        // that case.
        if (privacyItems == null || privacyItems.isEmpty()) {
            privacyItems = new ArrayList<>();
        }
        PrivacyItem defaultPrivacyItem = null;
        if (operator == Operator.OPERATOR_CT) {
            privacyUrl = "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey=";
            defaultPrivacyItem = new PrivacyItem("天翼账号服务与隐私协议", privacyUrl, "", "");
        } else if (operator == Operator.OPERATOR_CU) {
            privacyUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
            defaultPrivacyItem = new PrivacyItem("联通统一认证服务条款", privacyUrl, "", "");
        } else if (operator == Operator.OPERATOR_CM) {
            privacyUrl = "https://wap.cmpassport.com/resources/html/contract.html";
            defaultPrivacyItem = new PrivacyItem("中国移动认证服务条款", privacyUrl, "", "");
        }
        if (config.isPrivacyWithBookTitleMark() && defaultPrivacyItem != null) {
            defaultPrivacyItem.setName("《" + defaultPrivacyItem.getName() + "》");
        }
        // The operator's default item goes first unless the first item already has the same name.
        // A rebuild that reuses the config's list therefore does not insert it twice. A null first
        // item also stops the insertion.
        if (defaultPrivacyItem != null) {
            if (privacyItems.size() > 0) {
                PrivacyItem firstItem = privacyItems.get(0);
                if (firstItem != null && !defaultPrivacyItem.getName().equals(firstItem.getName())) {
                    privacyItems.add(0, defaultPrivacyItem);
                }
            } else {
                privacyItems.add(0, defaultPrivacyItem);
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(config.getPrivacyTextStart());
        for (PrivacyItem item : privacyItems) {
            builder.append(item.getText());
        }
        builder.append(config.getPrivacyTextEnd());

        if (operator == Operator.OPERATOR_CU) {
            privacyUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
        } else if (operator == Operator.OPERATOR_CT) {
            privacyUrl = "https://ctaccount.21cn.com/agreementList.html?hidetop=true&appKey=";
        } else if (operator == Operator.OPERATOR_CM) {
            privacyUrl = "https://wap.cmpassport.com/resources/html/contract.html";
        }
        String content = builder.toString();

        final String link = privacyUrl;
        final PrivacyDialog dialog = new PrivacyDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Back key: the dialog is dismissed here except when the link is the OPERATOR_CM one.
        // Returning false lets the dialog's normal key handling run after this.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    if (!"https://wap.cmpassport.com/resources/html/contract.html".equals(link)) {
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });

        SpannableString spannableString = buildPrivacyText(config, operator, content, privacyUrl, dialog, privacyItems);
        privacyTv.setText(spannableString);
        // Adds 8px between lines with a multiplier of 1. The transparent highlight hides the tap
        // highlight on links.
        privacyTv.setLineSpacing(8, 1);
        privacyTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod is what sends taps on the text to the ClickableSpans.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());

        TextPaint tp = privacyTv.getPaint();
        tp.setFakeBoldText(config.isPrivacyTextBold());
        if (config.isPrivacyTextCenter()) {
            privacyTv.setGravity(Gravity.CENTER);
        }
        return privacyTv;
    }

    public void stopVideo(Activity activity) {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * Shows whichever loading indicator exists and makes the login button unclickable until
     * hideLoading.
     */
    public void showLoading() {
        if (loadingView != null) {
            loadingView.show();
        } else {
            View customLoadingView = config.getLoadingView();
            Animation animation = config.getLoadingAnimation();
            if (customLoadingView != null) {
                customLoadingView.setVisibility(View.VISIBLE);
                if (animation != null) {
                    customLoadingView.startAnimation(animation);
                }
            }
        }
        loginButton.setClickable(false);
    }

    public void resumeVideo(Activity activity) {
        if (videoView != null) {
            videoView.start();
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        } else {
            View customLoadingView = config.getLoadingView();
            if (customLoadingView != null) {
                customLoadingView.setVisibility(View.GONE);
                customLoadingView.clearAnimation();
            }
        }
        loginButton.setClickable(true);
    }

    /**
     * Unlike hideLoading, this returns early when neither indicator exists and leaves the login
     * button's clickable state unchanged.
     */
    public void hideLoadingIfPresent() {
        if (loadingView != null) {
            loadingView.hide();
        } else {
            View customLoadingView = config.getLoadingView();
            if (customLoadingView == null) {
                return;
            }
            customLoadingView.setVisibility(View.GONE);
            customLoadingView.clearAnimation();
        }
        loginButton.setClickable(true);
    }

    public UIConfig getConfig() {
        return config;
    }

    /**
     * Only shows a toast when the login button stays enabled regardless of the checkbox. A
     * configured toast is shown, otherwise a built-in default message.
     */
    public void showPrivacyToast(Context context) {
        if (context == null) {
            return;
        }
        Toast toast = null;
        if (config.isLoginButtonAlwaysEnabled() && config.getPrivacyToast() == null) {
            toast = Toast.makeText(context.getApplicationContext(), "请点击同意协议", Toast.LENGTH_SHORT);
        } else if (config.isLoginButtonAlwaysEnabled() && config.getPrivacyToast() != null) {
            toast = config.getPrivacyToast();
        }
        if (toast != null) {
            toast.show();
        }

    }

    public void setCustomViewListener(CustomViewListener customViewListener) {
        this.customViewListener = customViewListener;
    }

    /**
     * Also updates loginDisabled, which the checkbox listener checks before re-enabling the
     * button.
     */
    public void setLoginEnabled(boolean loginEnabled) {
        this.loginDisabled = !loginEnabled;
        loginButton.setEnabled(loginEnabled);
    }

    /**
     * Builds the page into the activity. It returns false if any step from the title bar on
     * throws; by then the content view and background are already in place.
     */
    public boolean buildLoginPage(Activity activity) {

        // Translucent navigation is set first. setWindowStyle clears it again when a navigation
        // bar colour is configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setWindowStyle(activity.getWindow(), config.isFullScreen(), config.isStatusBarHidden(), config.isNavTransparent(), config.isStatusBarColorWithNav(),
                config.isDialogMode(), config.isStatusBarDarkMode(), config.isNavigationBarColorSet(), config.getNavColor(), config.getNavigationBarColor());

        rootLayout = new RelativeLayout(activity);
        LayoutParams rootLayoutLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootLayoutLP);
        // Background priority: a video, then a GIF, then an image, then plain white. The flag
        // stops lower-priority backgrounds once one has been set.
        boolean backgroundAlreadySet = false;

        try {
            String videoUrl = config.getVideoPath();
            if (!TextUtils.isEmpty(videoUrl)) {
                videoView = new BackgroundVideoView(activity.getApplicationContext());
                videoView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                setupVideo(videoView, activity.getApplicationContext(), videoUrl, config.getVideoCoverImage());
                // Added first, so it is drawn beneath every other child of the root.
                rootLayout.addView(videoView);
                backgroundAlreadySet = true;
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

        try {
            String webUrl = config.getGifBackground();
            if (!backgroundAlreadySet && !TextUtils.isEmpty(webUrl)) {
                BackgroundGifView webView = new BackgroundGifView(activity.getApplicationContext());
                int gif_background = 0;
                try {
                    // The GIF name is tried as a drawable resource first. If that throws, the name
                    // itself is passed to the view.
                    gif_background = ResourceUtils.getDrawableId(activity, webUrl);
                    webView.setGifImage(gif_background);
                } catch (Throwable exception) {
                    exception.printStackTrace();
                    webView.setGifImage(webUrl);
                }
                webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
                rootLayout.addView(webView);
                backgroundAlreadySet = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            String resName = config.getBackgroundImage();
            if (!backgroundAlreadySet && !TextUtils.isEmpty(resName)) {
                Drawable drawable = ResourceUtils.loadDrawable(resName);
                if (drawable != null) {
                    rootLayout.setBackgroundDrawable(drawable);
                } else {
                    int root_background = ResourceUtils.getDrawableId(activity, resName);
                    rootLayout.setBackgroundResource(root_background);
                }
            } else {
                // Reached when a video or GIF is already set, or when no image is named, so the
                // white colour fills behind a video until rendering starts.
                rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } catch (Throwable t) {
            rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The content view is set before the rest is built, so the root is already attached while
        // the remaining views are added.
        activity.setContentView(rootLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            rootLayout.setFitsSystemWindows(true);
        }
        rootLayout.setClipToPadding(true);

        // Bottom views are added before the title and body, so they are drawn underneath them.
        addBottomViews(rootLayout, config);
        RelativeLayout titleLayout = null;
        try {

            if (!config.isDialogMode()) {
                setFullScreenWindow(activity);
                titleLayout = createTitleBar(activity, config, loginClickListener);
                rootLayout.addView(titleLayout);
            } else {
                setDialogWindow(activity, config);
            }

            RelativeLayout bodyLayout = new RelativeLayout(activity);
            LayoutParams bodyLP = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // Places the body below the title bar. In dialog mode no view has id 1002, so the body
            // starts at the top.
            bodyLP.addRule(RelativeLayout.BELOW, 1002);
            bodyLayout.setLayoutParams(bodyLP);
            rootLayout.addView(bodyLayout);

            addNavCustomViews(activity, titleLayout, config);
            ImageView logoView = createLogoView(activity, config);
            bodyLayout.addView(logoView);

            // Must come before the agreement row: createCheckBox enables or disables the
            // loginButton field, and that field is only set here.
            RelativeLayout loginLayout = createLoginArea(activity, loginDisabled);
            bodyLayout.addView(loginLayout);

            View privacyAgreementLayout = createAgreementRow(activity, config, operator, new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Context context = buttonView.getContext();
                    int check_res = 0;
                    boolean loginIndependent = config.isLoginButtonAlwaysEnabled();
                    // Checking enables login only when the button is tied to the checkbox and
                    // login has not been disabled. Unchecking always disables a tied button.
                    if (isChecked) {
                        if (!loginIndependent && !loginDisabled) {
                            loginButton.setEnabled(true);
                        }

                        try {
                            String resName = config.getCheckedImage();
                            Drawable drawable = ResourceUtils.loadDrawable(resName);
                            // setBackground needs Jelly Bean. Older versions fall back to a
                            // resource id looked up by the same name.
                            if (drawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                buttonView.setBackground(drawable);
                            } else {
                                check_res = ResourceUtils.getDrawableId(context, resName);
                            }
                        } catch (Exception e) {
                            check_res = ResourceUtils.getDrawableId(context, "umcsdk_check_image");
                        }
                        DebugLog.log(6, "checkbox checked.");
                    } else {
                        if (!loginIndependent) {
                            loginButton.setEnabled(false);
                        }

                        try {
                            String resName = config.getUncheckedImage();
                            Drawable drawable = ResourceUtils.loadDrawable(resName);
                            if (drawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                buttonView.setBackground(drawable);
                            } else {
                                check_res = ResourceUtils.getDrawableId(context, resName);
                            }
                        } catch (Exception e) {
                            check_res = ResourceUtils.getDrawableId(context, "umcsdk_uncheck_image");
                        }
                        DebugLog.log(7, "checkbox unchecked.");
                    }
                    if (check_res != 0) {
                        buttonView.setBackgroundResource(check_res);
                    }
                    // The caller's listener is told after the button state and image have been
                    // updated.
                    if (checkChangeListener != null) {
                        checkChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
            bodyLayout.addView(privacyAgreementLayout);
            addCustomViews(bodyLayout, config, customViewListener);
            // Added last, so the custom loading view is drawn above everything else in the body.
            addCustomLoadingView(bodyLayout, config);
            return true;
        } catch (Throwable t) {
            Logger.warn(VERIFY_TAG, "UI资源加载异常 :" + t.getMessage());
            return false;
        }
    }

    /**
     * Empties the custom and bottom view lists in the shared config, so later pages built from the
     * same config have no custom views.
     */
    public void clearCustomViews() {
        List<CustomViewItem> normalCustomViews = config.getCustomViews();
        if (normalCustomViews != null) {
            normalCustomViews.clear();
        }
        List<CustomViewItem> bottomCustomView = config.getBottomViews();
        if (bottomCustomView != null) {
            bottomCustomView.clear();
        }
    }

    public enum Operator {
        OPERATOR_CU,                //联通
        OPERATOR_CT,                //电信
        OPERATOR_CM,                //移动
        OPERATOR_TEST_UI
    }

    /**
     * Built-in spinner image whose rotation animation is loaded once in the constructor and
     * restarted by each show call.
     */
    static class LoadingView extends ImageView {
        private Animation loadingAnimation = null;

        public LoadingView(Context context) {
            super(context);
            initAnimation(context);
        }

        public void show() {
            this.setVisibility(View.VISIBLE);
            startAnimation(loadingAnimation);
        }

        /**
         * The linear interpolator keeps the spin at a steady speed with no easing.
         */
        protected void initAnimation(Context context) {
            loadingAnimation = AnimationUtils.loadAnimation(context,
                    ResourceUtils.getAnimId(context, "umcsdk_anim_loading"));
            LinearInterpolator lin = new LinearInterpolator();
            loadingAnimation.setInterpolator(lin);
        }

        public void hide() {
            setVisibility(View.GONE);
            this.clearAnimation();
        }
    }
}
