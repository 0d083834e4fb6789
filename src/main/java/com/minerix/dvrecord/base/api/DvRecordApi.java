/*
 * Static entry points for the app's server calls. Each method takes a timestamp from AppPrefs,
 * builds a request object whose type code picks the operation, reads the sign key from that object
 * and passes the request and a callback to RequestHelper. execute runs the call through
 * RequestExecutor and reports only to a RequestCallback. enqueue goes through HttpHelper and
 * returns LiveData of the callback for observers. Callbacks such as LoginCallback,
 * ChangePowerKeyCallback and AppBaseInfoCallback write their results into AppPrefs.
 */
package com.minerix.dvrecord.base.api;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.NetworkUtils;
import com.minerix.dvrecord.base.net.RequestCallback;
import com.minerix.dvrecord.base.net.ApiRequest;
import com.minerix.dvrecord.base.net.BaseRequest;
import com.minerix.dvrecord.base.net.BindDeviceCallback;
import com.minerix.dvrecord.base.net.ClassParser;
import com.minerix.dvrecord.base.net.PlainRequest;
import com.minerix.dvrecord.bean.AppBaseInfo;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.bean.ServerDevInfo;
import com.minerix.dvrecord.bean.UpdateUserInfoParams;
import com.minerix.dvrecord.core.prefs.AppPrefs;
import com.minerix.dvrecord.core.util.JsonUtils;
import com.minerix.dvrecord.core.util.Md5Utils;
import com.xt.common.http.HttpHelper;
import com.xt.common.http2.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * DVRecordApi
 */
public class DvRecordApi {

    /**
     * Builds the JSON location object sent with device binds. Latitude and longitude are the
     * string "0.0", since 0.0 + "" gives "0.0", and the address is empty.
     */
    public static String buildLocationParams() {
        Map<String, String> map = new HashMap<>();
        // 经纬度地址
        map.put("latitude", 0.0 + "");
        map.put("longitude", 0.0 + "");
        map.put("address", "");
        return JsonUtils.toJson(map);
    }

    public static String getLocalIp() {
        String ip = NetworkUtils.getIPAddress(true);
        if (TextUtils.isEmpty(ip)) {
            ip = "0.0.0.0";
        }
        return ip;
    }

    /**
     * 请求转发
     */
    static class RequestHelper {
        /**
         * Goes through RequestExecutor.execute, which builds the request before sending it; the
         * outcome arrives only through the callback.
         */
        static void execute(RequestBuilder requestBuilder, com.xt.common.http2.RequestCallback callback) {
            RequestExecutor.execute(requestBuilder, callback);
        }

        /**
         * Hands off to HttpHelper.enqueue and returns the LiveData it yields for callback type T,
         * so callers observe the callback object itself.
         */
        static <T extends com.xt.common.http2.RequestCallback> LiveData<T> enqueue(RequestBuilder requestBuilder, T callback) {
            return HttpHelper.enqueue(requestBuilder, callback);
        }
    }

    /**
     * 查询服务器时间
     */
    public static LiveData<PlainRequest<String>> getServerTime() {
        // Request type "10"; the response text is parsed as the server time.
        ServerTimeRequest requestBuilder = new ServerTimeRequest("10");
        return RequestHelper.enqueue(requestBuilder, new ServerTimeCallback(ClassParser.of(String.class)));
    }

    /**
     * 绑定设备
     */
    public static LiveData<BindDeviceCallback> bindDevice(String deviceSn, String bindCode, String bindType, String bindSource, boolean showError) {
        // The current timestamp goes into the token slot, so it is signed and also sent as tp.
        String timestamp = AppPrefs.getCurrentTimestamp();
        BindDeviceRequest requestBuilder = new BindDeviceRequest("30", deviceSn, timestamp, bindCode, bindType);
        // 补充地址信息
        requestBuilder.addParam("address", buildLocationParams());
        requestBuilder.addParam("IP", getLocalIp());
        requestBuilder.addParam("bindsource", bindSource);
        // The callback gets the sign key of this same request object, and each call creates a new
        // request and callback pair.
        BindDeviceCallback callback = new BindDeviceCallback(requestBuilder.getSignKey());
        callback.setShowError(showError);
        return RequestHelper.enqueue(requestBuilder, callback);
    }

    /**
     * 登录
     */
    public static void login(String type, String code, String account, String password, String returnUrl, RequestCallback<LoginResponseInfo> callback) {
        String timestamp = AppPrefs.getCurrentTimestamp();
        // returnUrl passes straight through, and LoginRequest adds a return parameter only when it
        // is not empty. LoginCallback stores the parsed login info in AppPrefs.
        BaseRequest requestBuilder = new LoginRequest("35", account, timestamp, code, type, password, returnUrl);
        RequestHelper.execute(requestBuilder, new LoginCallback(requestBuilder.getSignKey(), ClassParser.of(LoginResponseInfo.class), callback));
    }

    /**
     * 登录, observed through LiveData; the response stores the login info itself. showError false
     * keeps failures silent, as for bindDevice.
     */
    public static LiveData<com.minerix.dvrecord.base.net.LoginRequest> request(String account, String password, String type, String code, boolean showError) {
        String timestamp = AppPrefs.getCurrentTimestamp();
        // Builds the same login request as login but with no return URL, so no return parameter is
        // sent.
        BaseRequest requestBuilder = new LoginRequest("35", account, timestamp, code, type, password, null);
        com.minerix.dvrecord.base.net.LoginRequest response = new com.minerix.dvrecord.base.net.LoginRequest(requestBuilder.getSignKey());
        response.setShowError(showError);
        return RequestHelper.enqueue(requestBuilder, response);
    }

    /**
     * 用户信息修改
     */
    public static void updateUserInfo(UpdateUserInfoParams params, RequestCallback<String> callback) {
        String timestamp = AppPrefs.getCurrentTimestamp();
        BaseRequest requestBuilder = new UpdateUserInfoRequest("38", params, timestamp);
        // A plain ApiRequest passes the result string to the caller and stores nothing locally.
        RequestHelper.execute(requestBuilder, new ApiRequest<>(requestBuilder.getSignKey(), ClassParser.of(String.class), callback));
    }

    /**
     * 修改用户密码
     */
    public static void changePowerKey(String oldPowerKey, String newPowerKey, RequestCallback<Object> callback) {
        // Both passwords are MD5-hashed here, so ChangePowerKeyRequest signs and sends the hashes,
        // not the plain text.
        oldPowerKey = Md5Utils.md5(oldPowerKey);
        newPowerKey = Md5Utils.md5(newPowerKey);

        String timestamp = AppPrefs.getCurrentTimestamp();
        BaseRequest requestBuilder = new ChangePowerKeyRequest("45", newPowerKey, timestamp, oldPowerKey);
        // On success, ChangePowerKeyCallback updates the stored userid and powerkey.
        RequestHelper.execute(requestBuilder, new ChangePowerKeyCallback(requestBuilder.getSignKey(), ClassParser.of(Object.class), callback));
    }

    /**
     * 手机短信验证
     */
    public static void sendSmsCode(String mobile, RequestCallback<String> callback) {
        String timestamp = AppPrefs.getCurrentTimestamp();
        // Type "60". SmsCodeRequest always uses template code "10".
        BaseRequest requestBuilder = new SmsCodeRequest("60", mobile, timestamp);
        RequestHelper.execute(requestBuilder, new ApiRequest<>(requestBuilder.getSignKey(), ClassParser.of(String.class), callback));
    }

    /**
     * 获取App基础配置信息
     */
    public static LiveData<ApiRequest<AppBaseInfo>> getAppBaseInfo() {
        String timestamp = AppPrefs.getCurrentTimestamp();
        BaseRequest requestBuilder = new AppBaseInfoRequest("15", timestamp);
        // AppBaseInfoCallback saves the result to AppPrefs, and observers of the returned LiveData
        // receive that callback.
        return RequestHelper.enqueue(requestBuilder, new AppBaseInfoCallback(requestBuilder.getSignKey(), ClassParser.of(AppBaseInfo.class)));
    }

    /**
     * 获取设备升级信息
     */
    public static void getDeviceInfo(RequestCallback<ServerDevInfo> callback) {
        String sn = AppPrefs.getDeviceSn();
        String pdid = AppPrefs.getLocalProductId();
        String hardwareVersion = AppPrefs.getDeviceHardVersion();
        String softwareVersion = getSoftwareVersion();
        // In this early return and the one below, the callback is never invoked. An empty serial
        // or software version does not stop the request; only a missing product id or hardware
        // version does.
        if (TextUtils.isEmpty(pdid) || TextUtils.isEmpty(hardwareVersion)) {
            return;
        }
        // 未登录时不查询
        if (TextUtils.isEmpty(AppPrefs.getLoginInfo().getPowerkey())) {
            return;
        }

        String timestamp = AppPrefs.getCurrentTimestamp();
        BaseRequest requestBuilder = new DeviceInfoRequest("100", sn, pdid, timestamp, hardwareVersion, softwareVersion);
        RequestHelper.execute(requestBuilder, new ApiRequest<>(requestBuilder.getSignKey(), ClassParser.of(ServerDevInfo.class), callback));
    }

    /**
     * 取软件版本中分号之后的部分
     */
    private static String getSoftwareVersion() {
        // Example: "V1;2.3.4" yields "2.3.4". Only the first semicolon splits, so "a;b;c" yields
        // "b;c". A value with no semicolon, or an empty or null one, comes back unchanged.
        String version = AppPrefs.getDeviceSoftVersion();
        String softwareVersion = version;
        if (!TextUtils.isEmpty(version) && version.contains(";")) {
            softwareVersion = version.substring(version.indexOf(";") + 1);
        }
        return softwareVersion;
    }

    /**
     * 上传图片
     */
    public static void uploadPicture(String deviceSn, String picBase64, RequestCallback<String> callback) {
        String timestamp = AppPrefs.getCurrentTimestamp();
        UploadPictureRequest requestBuilder = new UploadPictureRequest("90", deviceSn, timestamp);
        // The Base64 picture is an extra parameter outside the signature; only the user, device
        // and timestamp data are signed.
        requestBuilder.addParam("picbase64", picBase64);
        requestBuilder.addParam("address", "%7B%22longitude%22%3A%22114.22222%22%2C%22latitude%22%3A%22114.222%22%2C%22address%22%3A%22%E6%B5%8B%E8%AF%95%E5%9C%B0%E5%9D%80%22%7D");
        RequestHelper.execute(requestBuilder, new ApiRequest<>(requestBuilder.getSignKey(), ClassParser.of(String.class), callback));
    }
}
