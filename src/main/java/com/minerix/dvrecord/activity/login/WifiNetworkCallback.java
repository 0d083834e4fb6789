/*
 * Network callback registered by LoginActivity that, on each available network, either clears the
 * process binding or binds the process to that network, and logs the outcome.
 */
package com.minerix.dvrecord.activity.login;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.minerix.dvrecord.data.DataService;
import com.xt.wifi.AppCommonWifiUtils;

class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

      final LoginActivity loginActivity;

      WifiNetworkCallback(LoginActivity loginActivity) {
            this.loginActivity = loginActivity;
      }

      /**
       * The API check is still made at runtime before calling the API 23 method.
       */
      @TargetApi(Build.VERSION_CODES.M)
      @Override
      public void onAvailable(Network net) {
            super.onAvailable(net);
            // getNetworkInfo can return null, so the log line and the bind branch both check for
            // it.
            NetworkInfo networkInfo = loginActivity.connectivityManager.getNetworkInfo(net);

            LogUtils.i("已根据功能和传输类型找到合适的网络" + (networkInfo != null ? networkInfo.toString() : ""));

            boolean result;
            if (!DataService.isConnected() && !"0.0.0.0".equals(AppCommonWifiUtils.getGatewayAddress())
                    || !NetworkUtils.getWifiEnabled()) {
                  LogUtils.i("解绑网络出口，交由系统管理");
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        result = loginActivity.connectivityManager.bindProcessToNetwork(null);
                  } else {
                        result = ConnectivityManager.setProcessDefaultNetwork(null);
                  }
            } else if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                  LogUtils.i("绑定该网络");
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        result = loginActivity.connectivityManager.bindProcessToNetwork(net);
                  } else {
                        result = ConnectivityManager.setProcessDefaultNetwork(net);
                  }
            } else {
                  // A Wi-Fi network, or one with no info, leaves the binding as it is, and false
                  // is logged.
                  result = false;
            }
            LogUtils.i("网络重置结果：" + result);
      }

      @Override
      public void onUnavailable() {
            // No handling beyond the base class.
            super.onUnavailable();
      }

}
