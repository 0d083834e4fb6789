/*
 * Routes the result of the app base info request into the launch flow. Success moves on to the
 * update check through onAppInfoLoaded; failure shows a no-network toast and then calls
 * onAppInfoFailed.
 */
package com.minerix.dvrecord.activity.welcome;

import androidx.lifecycle.Observer;

import com.minerix.dvrecord.base.net.ApiRequest;
import com.minerix.dvrecord.bean.AppBaseInfo;

class AppInfoObserver implements Observer<ApiRequest<AppBaseInfo>> {

    final WelcomeActivity.LaunchFlow flow;

    AppInfoObserver(WelcomeActivity.LaunchFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onChanged(ApiRequest<AppBaseInfo> request) {
        if (request.isSucceeded()) {
            flow.onAppInfoLoaded();
        } else {
            WelcomeActivity.showNoNetworkToast();
            flow.onAppInfoFailed();
        }
    }
}
