/*
 * Static helpers around Android's WifiManager and ConnectivityManager: switching Wi-Fi, reading
 * the gateway and the current SSID, listing scan results, and joining or disabling saved networks.
 * A connect request flows from a ScanResult through getConfiguredNetwork, which matches on the
 * quoted SSID, to createWifiConfiguration when no saved entry exists. That entry's security
 * settings follow getCipherType's reading of the capabilities string. No state is kept; each call
 * fetches system services from an application context.
 */
package com.xt.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.xt.common.AppCommonContextUtils;
import com.xt.common.LogUtils2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wifi 辅助类
 */

public class AppCommonWifiUtils {

    /**
     * 定义几种加密方式，一种是WEP，一种是WPA，还有没有密码的情况
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_NOPASS,
        WIFICIPHER_INVALID
    }


    /**
     * 打开或关闭 wifi。
     */
    public static boolean setWifiEnabled(boolean enabled) {
        WifiManager wifiManager = getWifiManager();
        if (null != wifiManager) {
            return wifiManager.setWifiEnabled(enabled);
        } else {
            return false;
        }
    }


    /**
     * 获取设备 连接 WiFi wifi 网关地址。
     */
    public static String getGatewayAddress() {
        // The gateway arrives as an int whose byte order intToIp decodes.
        DhcpInfo dhcpInfo = ((WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
        String gateway = intToIp(dhcpInfo.gateway);
        LogUtils.w("网关>>>>>>>>>>>>>>>>> " + gateway);
        return gateway;
    }

    /**
     * 获取 WiFi 管理器
     */
    public static WifiManager getWifiManager() {
        return (WifiManager) AppCommonContextUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }


    /**
     * 判断 wifi网关地址是不是设备地址 (Constants.DVR_HOST)
     */
    public static boolean isDefaultGateway() {
        // Compares the dotted gateway string with a fixed host constant; each call also logs the
        // gateway.
        return com.minerix.dvrecord.core.Constants.DVR_HOST.equals(getGatewayAddress());
    }


    /**
     * 判断 字符串是不是十六进制字符
     */
    private static boolean isHexString(String text) {
        // Scans backwards; reaching -1 means every character was 0-9, A-F or a-f, so an empty
        // string counts as hex, while any other character breaks out to return false.
        for (int i = text.length() - 1; ; i--) {
            if (i < 0) {
                return true;
            }
            char c = text.charAt(i);
            if (((c < '0') || (c > '9')) && ((c < 'A') || (c > 'F')) && ((c < 'a') || (c > 'f'))) {
                break;
            }
        }
        return false;
    }

    private static boolean isValidWepKey(String key) {
        // Lengths 10, 26 and 58 fall through the empty cases to the hex check; any other length
        // returns false, e.g. 0123456789 passes but a 5-character key does not.
        switch (key.length()) {
            default:
                return false;
            case 10:
            case 26:
            case 58:
        }
        return isHexString(key);
    }

    /**
     * 增加 ""
     */
    private static String addQuotes(String content) {
        // e.g. MyNet becomes "MyNet", the quoted form held in WifiConfiguration.SSID.
        return String.format("%s%s%s", "\"", content, "\"");
    }

    /**
     * 获取 Wifi 加密类型。
     *
     * @param capabilities 跟WEP相关的就包含WEP，跟WPA相关的就包含WPA。
     */
    public static WifiCipherType getCipherType(String capabilities) {
        // WPA is tested first, so a string naming both WPA and WEP yields WPA; a string with
        // neither, including an empty one, is treated as open.
        if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
            return WifiCipherType.WIFICIPHER_WPA;
        } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
            return WifiCipherType.WIFICIPHER_WEP;
        } else {
            return WifiCipherType.WIFICIPHER_NOPASS;
        }
    }


    public static boolean isCurrentSsid(String ssid) {
        return TextUtils.equals(ssid, getCurrentSsid());
    }



    /**
     * 禁上 wifi
     */
    public static boolean disableWifi(WifiManager wifiManager) {
        // False covers both a missing manager and Wi-Fi already off.
        if (wifiManager != null  && wifiManager.isWifiEnabled()) {
            return wifiManager.setWifiEnabled(false);
        }
        return false;
    }

    /**
     * 将ip的整数形式转换成ip形式
     */
    public static String intToIp(int ipInt) {
        // The lowest byte becomes the first octet, e.g. 0x0101A8C0 gives 192.168.1.1.
        return (ipInt & 0xFF) + "."
                + ((ipInt >> 8) & 0xFF) + "."
                + ((ipInt >> 16) & 0xFF) + "."
                + ((ipInt >> 24) & 0xFF);
    }




    /**
     * 获取 可用 wifi 列表
     */
    public static List<ScanResult> getScanResultList(WifiManager wifiManager) {
        List<ScanResult> list = null;
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            list = wifiManager.getScanResults();
        }

        // Never returns null: a missing manager, Wi-Fi off, or a null result gives an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * 获取当前连接的 WiFi 名字，获取不到时返回 null
     */
    public static String getCurrentSsid() {
        // Three sources are tried in order: the active Wi-Fi network's extra info, then the
        // configured network whose id matches, then WifiInfo's SSID. The "<unknown ssid>" placeholder is
        // rejected in each, and quotes are stripped.
        Context context = AppCommonContextUtils.getContext().getApplicationContext();
        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                && networkInfo.getExtraInfo() != null) {
            String wifiSsid = networkInfo.getExtraInfo();
            if (!TextUtils.isEmpty(wifiSsid)
                    && !TextUtils.equals(wifiSsid, "<unknown ssid>")) {
                wifiSsid = wifiSsid.replace("\"", "");
                return wifiSsid;
            }
        }

        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = manager.getConnectionInfo();
        if (wifiInfo != null) {
            // 检索配置的网络列表
            List<WifiConfiguration> configs = manager.getConfiguredNetworks();
            if (configs != null) {
                for (WifiConfiguration config : configs) {
                    // Matches by network id; a match carrying the placeholder SSID is skipped and
                    // the loop goes on.
                    if (wifiInfo.getNetworkId() == config.networkId && !TextUtils.equals(config.SSID, "<unknown ssid>")) {
                        // 从列表中找出对应网络相同
                        String wifiSsid = config.SSID;
                        wifiSsid = wifiSsid.replace("\"", "");
                        return wifiSsid;
                    }
                }
            }

            // An IP address of 0 is taken as not yet connected, so this source is used only once
            // an address is assigned.
            if (wifiInfo.getIpAddress() != 0 && !TextUtils.equals(wifiInfo.getSSID(), "<unknown ssid>")) {
                String wifiSsid = wifiInfo.getSSID();
                // Below KITKAT the SSID is returned as read, quotes included.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return wifiSsid;
                }
                wifiSsid = wifiSsid.replace("\"", "");
                return wifiSsid;
            }
        }

        return null;
    }


    /**
     * 从配置中获取
     */
    public static WifiConfiguration getConfiguredNetwork(String ssid) {
        // Returns the first saved entry whose SSID equals the quoted name, or null when the list
        // is null or nothing matches.
        List<WifiConfiguration> configs = getWifiManager().getConfiguredNetworks();
        if (configs == null) {
            return null;
        }
        for (Iterator<WifiConfiguration> iterator = configs.iterator(); iterator.hasNext(); ) {
            WifiConfiguration config = iterator.next();
            // 配置的名字 wifi 名字一致。
            if (addQuotes(ssid).equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }


    /**
     * 连接到一个网络
     * 先从 配置管理器中 查找 wifi 对应的 网络配置。
     * 如果没有找到。则创建一个。新增到 配置管理器中。
     * 然后禁用所有 网络配置，再激活当前
     * 网络配置。
     */
    public static boolean connectToNetwork(WifiManager wifiManager, ScanResult scanResult, String wifiPassword) {
        boolean result = false;
        if (scanResult == null) {
            return false;
        }

        try {
            // A saved entry is reused, so the supplied password only reaches a newly created
            // configuration.
            WifiConfiguration configuration = getConfiguredNetwork(scanResult.SSID);

            if (configuration == null) {
                // 创建网络配置
                configuration = createWifiConfiguration(scanResult.SSID, wifiPassword, getCipherType(scanResult.capabilities));
                // 添加新的 网络配置
                int id = wifiManager.addNetwork(configuration);
                // The id is stored on the local object so enableNetwork targets it; a failed
                // addNetwork gives -1.
                configuration.networkId = id;
            }


            // 禁止其他 所有 网络配置 切换成当前 scanResult.
            for (Iterator<WifiConfiguration> it = wifiManager.getConfiguredNetworks().iterator(); it.hasNext(); ) {
                WifiConfiguration config = it.next();
                // Every saved network, the target included, is disabled before the target is
                // enabled with the second argument true.
                wifiManager.disableNetwork(config.networkId);
            }


            result = wifiManager.enableNetwork(configuration.networkId, true);
        } catch (Exception e) {
            // Any exception, e.g. a null configured-network list, is logged and false is returned.
            LogUtils2.log(e.toString());
        }
        return result;
    }


    /**
     * 关闭 曾经连接过的 网络配置。使用网络配置
     */
    public static boolean disconnectNetwork(String ssid) {
        // Only a saved network can be disabled; an unknown SSID returns false.
        WifiConfiguration configuredNetwork = getConfiguredNetwork(ssid);
        if (configuredNetwork != null)
            return getWifiManager().disableNetwork(configuredNetwork.networkId);
        return false;
    }


    /**
     * 创建一个 网络配置
     *
     * @param wifiName       wifi 名字
     * @param password       密码
     * @param cipherType     加密方式
     */
    private static WifiConfiguration createWifiConfiguration(String wifiName, String password, WifiCipherType cipherType) {
        WifiConfiguration config = new WifiConfiguration();
        // 为wifi 配置，设置 认证算法
        config.allowedAuthAlgorithms.clear();
        // 设置 组加密
        config.allowedGroupCiphers.clear();
        // 设置 密钥管理
        config.allowedKeyManagement.clear();
        // 成对加密
        config.allowedPairwiseCiphers.clear();
        // 设置 协议
        config.allowedProtocols.clear();
        // 用""包住SSID和密码
        config.SSID = "\"" + wifiName + "\"";
        // WIFICIPHER_INVALID matches none of the three branches, leaving only the quoted SSID set.
        if (cipherType == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }

        // WEP 加密
        if (cipherType == WifiCipherType.WIFICIPHER_WEP) {
            if (!TextUtils.isEmpty(password)) {
                // A hex key of valid length is stored raw and any other password is quoted, e.g.
                // 0123456789 stays raw while abc becomes "abc"; an empty password leaves the key
                // unset.
                if (isValidWepKey(password)) {
                    config.wepKeys[0] = password;
                } else {
                    config.wepKeys[0] = "\"" + password + "\"";
                }
            }

            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            // WEP加密最多可用四个密码，这里使用第一个
            config.wepTxKeyIndex = 0;
        }
        if (cipherType == WifiCipherType.WIFICIPHER_WPA) {
            // 配置 WPA 预共享密钥
            config.preSharedKey = "\"" + password + "\"";
            // 是否广播 网络名字。
            config.hiddenSSID = true;
            // 配置 授权算法
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            // 配置 加密方式。
            // 使用 TKIP协议 临时密钥整合协议
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            //密钥管理
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            // Both TKIP and CCMP are allowed for pairwise and for group ciphers.
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            // 组加密 同时允许 CCMP
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            config.status = WifiConfiguration.Status.ENABLED;
        }
        return config;
    }




    public static int getSignalLevel(ScanResult result) {
        // Maps the scan result's signal level in dBm to one of 5 levels, 0 to 4.
        return WifiManager.calculateSignalLevel(result.level, 5);
    }


}
