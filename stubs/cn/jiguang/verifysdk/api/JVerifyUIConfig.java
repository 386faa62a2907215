/*
 * Every Builder setter here ignores its arguments and returns the same builder, and build()
 * returns an empty config, so no setting reaches the login page; in JVerification the builder
 * keeps each setting and the login page is drawn from the built config.
 */
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.List;

/**
 * A stand-in for JVerification's login page UI config, JVerifyUIConfig, and its Builder
 * (cn.jiguang.verifysdk.api), written from its callers. The stand-in does not rebuild the login
 * page, so nothing reads these settings: the setters take them for the callers and build() makes
 * the config.
 */
public class JVerifyUIConfig {

    public static class Builder {

        public Builder addCustomView(View view, boolean finishOnClick, JVerifyUIClickCallback callback) { return this; }

        public Builder addNavControlView(View view, JVerifyUIClickCallback callback) { return this; }

        public JVerifyUIConfig build() { return new JVerifyUIConfig(); }

        public Builder enableHintToast(boolean show, Toast toast) { return this; }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }

        public Builder setCheckedImgPath(String imageName) { return this; }

        public Builder setLogBtnHeight(int height) { return this; }

        public Builder setLogBtnImgPath(String imageName) { return this; }

        public Builder setLogBtnOffsetY(int offsetY) { return this; }

        public Builder setLogBtnText(String text) { return this; }

        public Builder setLogBtnTextColor(int color) { return this; }

        public Builder setLogBtnWidth(int width) { return this; }

        public Builder setLogoImgPath(String imageName) { return this; }

        public Builder setLogoOffsetY(int offsetY) { return this; }

        public Builder setNavReturnImgPath(String imageName) { return this; }

        public Builder setNavTransparent(boolean transparent) { return this; }

        public Builder setNumFieldOffsetY(int offsetY) { return this; }

        public Builder setNumberColor(int color) { return this; }

        public Builder setPrivacyCheckboxHidden(boolean hidden) { return this; }

        public Builder setPrivacyCheckboxInCenter(boolean inCenter) { return this; }

        public Builder setPrivacyCheckboxSize(int size) { return this; }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> privacyItems) { return this; }

        public Builder setPrivacyOffsetY(int offsetY) { return this; }

        public Builder setPrivacyState(boolean checked) { return this; }

        public Builder setPrivacyText(String before, String after) { return this; }

        public Builder setPrivacyTextCenterGravity(boolean center) { return this; }

        public Builder setPrivacyTextSize(int size) { return this; }

        public Builder setSloganOffsetY(int offsetY) { return this; }

        public Builder setSloganTextColor(int color) { return this; }

        public Builder setStatusBarHidden(boolean hidden) { return this; }

        public Builder setUncheckedImgPath(String imageName) { return this; }
    }
}
