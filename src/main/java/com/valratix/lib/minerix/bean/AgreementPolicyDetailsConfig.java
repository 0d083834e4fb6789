/*
 * Holds display settings, as public fields, for a screen that shows the user agreement or the
 * privacy policy. The two static factories build the default agreement and policy setups. Each
 * factory sets a title string, turns on WebView display and targets CommonTextActivity. Each also
 * fills languageWithContent with asset URLs keyed by country code, plus an entry under the key
 * "default". On API levels below 23 both factories turn off the immersive status bar.
 */
package com.valratix.lib.minerix.bean;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import com.valratix.lib.R;
import com.valratix.lib.minerix.activitys.CommonTextActivity;

import java.util.HashMap;
import java.util.Locale;

public class AgreementPolicyDetailsConfig {

    /**
     * title的文字
     */
    public int titleId = -1;
    /**
     * title的文字颜色
     */
    public int titleColor = -1;
    /**
     * title的TitleBar颜色
     */
    public int titleBarBgColor = CommonTextActivity.titleBarColor;
    /**
     * 是否进行沉浸式
     */
    public boolean isStatusBarImmerSion = true;
    /**
     * 是否动态修改透明状态栏当中字体的颜色
     */
    public boolean enableStatusBarTextColorDynamic = true;
    /**
     * title左侧的返回图标
     */
    public int backImageSrc = R.drawable.nav_back_white;

    /**
     * 内容文字的颜色
     */
    public int contentColor = Color.parseColor("#333333");
    /**
     * 内容背景的颜色
     */
    public int contentBgColor = Color.WHITE;

    /**
     * 是否使用WebView显示内容
     */
    public boolean useWebViewShow;

    /**
     * 启用Elevation属性
     */
    public boolean enableElevation = true;

    /**
     * 显示的内容
     */
    public HashMap<String, CharSequence> languageWithContent;

    /**
     * 点击按钮进行详情跳转的目标Activity
     */
    public Class<? extends Activity> detailsActivity;

    /**
     * Boxed, so it starts as null, unlike the primitive flags above; any reader must handle null
     * before unboxing.
     */
    public Boolean isStatusBarTextBlack;


    public static AgreementPolicyDetailsConfig getDefaultUserAgreementConfig() {
        AgreementPolicyDetailsConfig config = new AgreementPolicyDetailsConfig();
        config.titleId = R.string.strAgreement;
        config.useWebViewShow = true;
        config.detailsActivity = CommonTextActivity.class;
        // Build.VERSION_CODES.M is API 23, so the field default of true is kept only on API 23 and
        // up; older devices always get false from this factory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            config.isStatusBarImmerSion = false;
        }
        HashMap<String, CharSequence> languageWithContent = new HashMap<>();
        // Keys are country codes, not language tags: SIMPLIFIED_CHINESE.getCountry() is "CN" and
        // ITALY.getCountry() is "IT", so a lookup must use the device's country.
        languageWithContent.put(Locale.SIMPLIFIED_CHINESE.getCountry(), "file:///android_asset/license_zh.html");
        languageWithContent.put(Locale.ITALY.getCountry(), "file:///android_asset/license_it.html");
        languageWithContent.put("default", "file:///android_asset/license_en.html");
        config.languageWithContent = languageWithContent;
        return config;
    }

    /**
     * Mirrors getDefaultUserAgreementConfig with the policy title and policy pages, so a change to
     * one factory's shape should be made in both.
     */
    public static AgreementPolicyDetailsConfig getDefaultPolicyConfig() {
        AgreementPolicyDetailsConfig config = new AgreementPolicyDetailsConfig();
        config.titleId = R.string.strPolicy;
        config.useWebViewShow = true;
        config.detailsActivity = CommonTextActivity.class;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            config.isStatusBarImmerSion = false;
        }
        HashMap<String, CharSequence> languageWithContent = new HashMap<>();
        languageWithContent.put(Locale.SIMPLIFIED_CHINESE.getCountry(), "file:///android_asset/policy_zh.html");
        languageWithContent.put(Locale.ITALY.getCountry(), "file:///android_asset/policy_it.html");
        languageWithContent.put("default", "file:///android_asset/policy_en.html");
        config.languageWithContent = languageWithContent;
        return config;
    }
}
