/*
 * Static accessors over two key-value stores, SpUtils and LocalPrefs. They hold a clock offset for
 * the device, the device's versions and serial, a product id derived from the soft version, Wi-Fi
 * credentials, and login and base info kept as JSON. The save methods skip null or empty input, so
 * a bad reply leaves the earlier stored value in place.
 */
package com.minerix.dvrecord.core.prefs;

import android.text.TextUtils;

import com.minerix.dvrecord.bean.AppBaseInfo;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;
import com.minerix.dvrecord.core.util.JsonUtils;
import com.minerix.dvrecord.core.util.LocalPrefs;
import com.minerix.dvrecord.upgrade.FirmwareManager;
import com.xt.common.SpUtils;

public class AppPrefs
{
    public static void setTimeDifference(long millis){
        SpUtils.putLong("differenceTimestamp", millis);
    }

    public static String getCurrentTimestamp(){
        // The longs are added before the string concatenation, so a local time of 1000000 with an
        // offset of -500 gives "999500"; with no stored offset the offset is 0.
        return System.currentTimeMillis() + getTimeDifference() + "";
    }

    private static long getTimeDifference(){
        return SpUtils.getLong("differenceTimestamp", 0);
    }

    public static void saveSoftVersion(VersionXmlBean response){
        if (response == null){
            return;
        }
        if (!TextUtils.isEmpty(response.getVersion())){
            // The version is written first because saveProductIdFromSoftVersion reads it back from
            // the store.
            LocalPrefs.putString("local_device_softVersion", response.getVersion());
            saveProductIdFromSoftVersion();
        }
    }

    public static void saveHardVersion(VersionXmlBean response){
        if (response == null){
            return;
        }
        if (!TextUtils.isEmpty(response.getVersion())){
            LocalPrefs.putString("local_device_hardVersion", response.getVersion());
        }
    }

    public static void saveDeviceSn(VersionXmlBean response){
        if (response == null){
            return;
        }
        // The serial is taken from the bean's version field, the same field the two methods above
        // read.
        if (!TextUtils.isEmpty(response.getVersion())){
            LocalPrefs.putString("local_device_sn", response.getVersion());
        }
    }

    public static String getDeviceSoftVersion() {
        return LocalPrefs.getString("local_device_softVersion", "");
    }

    public static String getDeviceHardVersion() {
        return LocalPrefs.getString("local_device_hardVersion", "");
    }

    public static String getDeviceSn() {
        return LocalPrefs.getString("local_device_sn", "");
    }

    public static String getLocalProductId() {
        // Returns a fixed default id until saveProductIdFromSoftVersion stores a known one.
        return LocalPrefs.getString("local_device_product_id", "80201");
    }


    private static void saveProductIdFromSoftVersion(){
        String version = getDeviceSoftVersion();
        String productId = FirmwareManager.productIdForVersion(version);
        // The id is stored only when isKnownProductId accepts the value derived by productIdForVersion.
        // Otherwise the previous id, or the default, stays in place.
        if (!FirmwareManager.isKnownProductId(productId)){
            return;
        }
        LocalPrefs.putString("local_device_product_id", productId);
    }

    public static void setDvrSsid(String ssid) {
        SpUtils.putString("st_dvr_ssid", ssid);
    }

    public static void setDvrPhrase(String phrase) {
        SpUtils.putString("st_dvr_phrase", phrase);
    }



    public static void setProductPdid(String pdid) {
        if (TextUtils.isEmpty(pdid)) {
            return;
        }
        // This key is separate from local_device_product_id, so getProductId and getLocalProductId
        // can differ.
        LocalPrefs.putString("Device_ProductePDID", pdid);
    }

    public static String getProductId() {
        return LocalPrefs.getString("Device_ProductePDID", "");
    }

    public static void setDeviceSoftVersion(String softVersion) {
        if (TextUtils.isEmpty(softVersion)) {
            return;
        }
        // This key is separate from local_device_softVersion, so getSoftVersion does not see
        // values written by saveSoftVersion.
        LocalPrefs.putString("Device_softVersion", softVersion);
    }

    public static String getSoftVersion() {
        return LocalPrefs.getString("Device_softVersion", "");
    }

    public static void setLoginInfo(LoginResponseInfo loginInfo) {
        // A null argument is stored as the JSON of an empty LoginResponseInfo, so the stored
        // string always describes an object.
        SpUtils.putString("loginData", JsonUtils.toJson(loginInfo == null ? new LoginResponseInfo() : loginInfo));
    }
    public static LoginResponseInfo getLoginInfo() {
        // When nothing is stored, the JSON of a new empty object is parsed instead.
        return JsonUtils.fromJson(SpUtils.getString("loginData", JsonUtils.toJson(new LoginResponseInfo())), LoginResponseInfo.class);
    }

    public static void setAppBaseInfo(AppBaseInfo baseInfo) {
        // A null argument is stored as the JSON of an empty AppBaseInfo, and the getter below
        // falls back to the same JSON when nothing is stored.
        SpUtils.putString("appBaseInfo",JsonUtils.toJson(baseInfo == null ? new AppBaseInfo(): baseInfo));
    }

    public static AppBaseInfo getAppBaseInfo() {
       return JsonUtils.fromJson(SpUtils.getString("appBaseInfo", JsonUtils.toJson(new AppBaseInfo())), AppBaseInfo.class);
    }

}
