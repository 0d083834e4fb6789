/*
 * Starts the update download when the update dialog button is clicked. Three adapters share this
 * listener to reach the activity and the status text: progress moves the bar, completion installs,
 * and an error continues the normal launch.
 */
package com.minerix.dvrecord.activity.welcome;

import android.view.View;
import android.widget.TextView;

import com.minerix.dvrecord.UpdateUtils;

class UpdateClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    final TextView statusView;

    UpdateClickListener(WelcomeActivity activity, TextView statusView) {
        this.activity = activity;
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        UpdateUtils.downloadInBackground(new ProgressCallbackAdapter(this),
                new PathCallbackAdapter(this), new ErrorCallbackAdapter(this));
    }
}
