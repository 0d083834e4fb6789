/*
 * Observer for the user data request made in goToConnectDvr; onChanged ignores every result, so
 * the request's outcome has no effect on this screen.
 */
package com.minerix.dvrecord.activity.welcome;

import androidx.lifecycle.Observer;

import com.minerix.dvrecord.base.net.LoginRequest;

class EmptyResultObserver implements Observer<LoginRequest> {

    final WelcomeActivity activity;

    EmptyResultObserver(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(LoginRequest loginRequest) {

    }
}
