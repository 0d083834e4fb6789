/*
 * Collects request fields in a map, passing each value through SafeStrings.toJsonSafe. buildWord
 * turns them into the encrypted word string: JSON, then AES with an environment-dependent salt,
 * then a URL-safe form. The fluent setters all go through putParam and return this for chaining.
 * Several setters read the saved login info or the device identity.
 */
package com.minerix.dvrecord.base.net;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.core.util.AesCipher;
import com.minerix.dvrecord.core.util.JsonUtils;
import com.minerix.dvrecord.core.util.Logger;
import com.minerix.dvrecord.core.util.SafeStrings;
import com.xt.common.AppCommonContextUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

  /**
   * A HashMap: putting a key twice keeps the last value, and key order in the JSON is not fixed.
   */
  Map<String, String> params = new HashMap<>();

  public RequestParams putParam(String key, String value) {
    params.put(key, SafeStrings.toJsonSafe(value));
    return this;
  }

  public RequestParams setAuidName(String auidName) {
    putParam("auid_name", auidName);
    return this;
  }

  public RequestParams putImei() {
    putParam("IMEI", getImei());
    return this;
  }

  public RequestParams setAuidPosition(String auidPosition) {
    putParam("auid_position", auidPosition);
    return this;
  }

  public RequestParams setAuidSex(String auidSex) {
    putParam("auid_sex", auidSex);
    return this;
  }

  /**
   * Reads the powerkey of the login saved at the moment of the call, so it reflects whatever
   * AppPrefs holds then.
   */
  public RequestParams putPowerkey() {
    putParam("powerkey", AppPrefs.getLoginInfo().getPowerkey());
    return this;
  }

  public RequestParams setAuidSignature(String auidSignature) {
    putParam("auid_signature", auidSignature);
    return this;
  }

  public RequestParams setCheckKey(String checkKey) {
    putParam("CheckKey", checkKey);
    return this;
  }

  public RequestParams setLoginId(String loginId) {
    putParam("Login_id", loginId);
    return this;
  }

  public RequestParams setLoginType(String loginType) {
    putParam("Logintype", loginType);
    return this;
  }

  public RequestParams setPicType(String picType) {
    putParam("pictype", picType);
    return this;
  }

  public RequestParams setReturnMsg(String returnMsg) {
    putParam("returnmsg", returnMsg);
    return this;
  }

  public RequestParams putSystemType() {
      putParam("systemtype", "Android");
      return this;
  }

  public RequestParams setTp(String tp) {
    putParam("Tp", tp);
    return this;
  }

  public RequestParams putUserId() {
    putParam("userid", AppPrefs.getLoginInfo().getUserid());
    return this;
  }

  /**
   * Prefers the telephony device id and falls back to Settings.Secure.ANDROID_ID. Either is
   * rejected when empty or made only of '0' characters, and if both are rejected the result is
   * empty. For example, a device id of all zeros is discarded and a non-zero ANDROID_ID is
   * returned instead.
   */
  @SuppressLint("HardwareIds")
  public static String getImei() {
    Application app = AppCommonContextUtils.getApplication();
    boolean allZeros = true;

    TelephonyManager telephonyManager = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    String imei = "";
    // Without a telephony service imei stays empty, so the ANDROID_ID fallback is tried.
    if (telephonyManager != null) {
      imei = telephonyManager.getDeviceId();
      if (!TextUtils.isEmpty(imei)) {
        for (int i = 0; i < imei.length(); i++) {
          if (imei.charAt(i) != '0') {
            allZeros = false;
            break;
          }
        }
      } else {
        allZeros = true;
      }
      if (allZeros) {
        imei = "";
      }
    }
    if (TextUtils.isEmpty(imei)) {
      String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
      if (!TextUtils.isEmpty(androidId)) {
        allZeros = true;
        for (int i = 0; i < androidId.length(); i++) {
          if (androidId.charAt(i) != '0') {
            allZeros = false;
            break;
          }
        }
        if (!allZeros) {
          imei = androidId;
        }
      }
    }
    return imei;
  }

  /**
   * Picks the salt by UrlConfig.isFormalEnv, so toggling the environment also changes how the word
   * is encrypted.
   */
  protected String getSignSalt() {
    if (UrlConfig.isFormalEnv()) {
      return "FORMAL_KEY_16CHR";
    }
    return "TEST_KEY_16CHARS";
  }

  public String buildWord() {
    String json = JsonUtils.toJson(params);
    // Only the key set is logged, not the values.
    Logger.debug("word------------------------>"+params.keySet());
    return SafeStrings.toUrlSafe(AesCipher.encrypt(json, getSignSalt()));
  }
}
