/*
 * Posted with a 1500 ms delay by checkUpdateAndStart when there is no update; it then runs the
 * login check that picks the next screen.
 */
package com.minerix.dvrecord.activity.welcome;

class DelayedStartRunnable implements Runnable {

    final WelcomeActivity activity;

    DelayedStartRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.launchFlow.checkLoginAndEnter();
    }
}
