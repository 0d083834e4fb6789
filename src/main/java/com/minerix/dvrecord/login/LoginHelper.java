/*
 * Builds the login and user-data requests, the observer that reacts to a login result, and the sex
 * option table used to show and send a user's sex. Requests go through DvRecordApi.request and
 * come back as LiveData of LoginRequest, which a caller observes with the object from
 * createLoginObserver. The sex helpers share one ordered map from codes to localized text, so
 * getSexCode and getSexText are lookups in opposite directions over the same table.
 */
package com.minerix.dvrecord.login;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.Utils;
import com.minerix.dvrecord.R;
import com.minerix.dvrecord.base.BaseNewActivity;
import com.minerix.dvrecord.base.api.DvRecordApi;
import com.minerix.dvrecord.base.net.LoginRequest;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.xt.common.lifecycle.SimpleObserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoginHelper {
    /**
     * 发起登陆
     */
    public static LiveData<LoginRequest> requestLogin(String account, String password, String loginType, String accountType) {
        // Sends the fixed code "30" and always shows a loading indicator.
        return DvRecordApi.request(account, password, loginType, "30", true);
    }

    /**
     * 用户资料中获取用户信息
     */
    public static LiveData<LoginRequest> requestUserData(boolean showLoading) {
        LoginResponseInfo info = AppPrefs.getLoginInfo();
        // Reuses the saved login id and powerkey as the credential pair, with the fixed codes "50"
        // and "10", so a login must already be stored.
        return DvRecordApi.request(info.getLogin_id(), info.getPowerkey(), "50", "10", showLoading);
    }

    /**
     * 创建登陆后的事件观察者
     */
    public static SimpleObserver<LoginRequest> createLoginObserver(BaseNewActivity activity) {
        return new LoginObserver(activity);
    }

    /**
     * 获取性别列表: {选项key: 选项对应文本}
     */
    public static HashMap<String, String> getSexOptions() {
        // LinkedHashMap keeps the insertion order 2, 1, 0, so lists built from it show female,
        // male, other in that order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("2", Utils.getApp().getString(R.string.female)); // 女
        map.put("1", Utils.getApp().getString(R.string.male)); // 男
        map.put("0", Utils.getApp().getString(R.string.other)); //其他
        return map;
    }

    /**
     * 获取性别代码
     */
    public static String getSexCode(String sexText) {
        // Empty text and text matching no option both give "0"; matching compares the localized
        // string exactly, so text from another locale also falls through to "0".
        if (TextUtils.isEmpty(sexText)) {
            return "0";
        }

        for (Map.Entry<String, String> entry : getSexOptions().entrySet()) {
            if (sexText.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return "0"; // 默认为其他
    }

    /**
     * 获取性别文本
     */
    public static String getSexText() {
        // Returns null when the stored sex code is not one of "0", "1" or "2".
        return getSexOptions().get(AppPrefs.getLoginInfo().getAuid_sex());
    }
}
