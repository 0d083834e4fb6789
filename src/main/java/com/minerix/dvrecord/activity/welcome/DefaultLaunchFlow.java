/*
 * Binds each launch flow outcome to a WelcomeActivity action. A failed app info request and
 * exhausted server retries both open the server error dialog, loaded info starts the update check,
 * and a missing login goes to the login screen after a toast.
 */
package com.minerix.dvrecord.activity.welcome;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.R;

class DefaultLaunchFlow extends WelcomeActivity.LaunchFlow {

    final WelcomeActivity welcomeActivity;

    DefaultLaunchFlow(WelcomeActivity welcomeActivity) {
        // LaunchFlow is an inner class of WelcomeActivity, so the super call needs the activity as
        // its enclosing instance. The same activity is also passed in as the lifecycle owner for
        // the flow's requests.
        welcomeActivity.super(welcomeActivity);
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    protected void onAppInfoFailed() {
        welcomeActivity.showServerErrorDialog();
    }

    @Override
    public void onRetriesExhausted() {
        welcomeActivity.showServerErrorDialog();
    }

    @Override
    protected void onAppInfoLoaded() {
        welcomeActivity.checkUpdateAndStart();
    }

    @Override
    protected void onNotLoggedIn() {
        ToastUtils.showShort(R.string.do_not_login);
        welcomeActivity.goToLogin();
    }
}
