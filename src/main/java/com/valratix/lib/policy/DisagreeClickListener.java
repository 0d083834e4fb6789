/*
 * Handles the disagree button: it stores false in the acceptance flag and, unless the wrapped
 * listener returns true, dismisses the dialog and closes the app. On API 21 and above it finishes
 * and removes each of the app's tasks; on older versions it ends the process with System.exit(0).
 */
package com.valratix.lib.policy;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.valratix.lib.callback.DialogClickListener;

import java.util.List;

final class DisagreeClickListener implements DialogClickListener {
	final SharedPreferences preferences;
	final DialogClickListener listener;
	final Activity activity;

	DisagreeClickListener(SharedPreferences preferences, DialogClickListener listener, Activity activity) {
		this.preferences = preferences;
		this.listener = listener;
		this.activity = activity;
	}

	@Override
	public boolean onDialogClick(View v, Dialog dialog) {
		// commit is synchronous, so the flag is written before the process may be ended below.
		preferences.edit().putBoolean("isArgee", false).commit();
		if(listener == null || !listener.onDialogClick(v, dialog)) {
			dialog.dismiss();
			final ActivityManager manager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
			// 关闭应用
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
				for(int i = 0; i < appTasks.size(); i++) {
					appTasks.get(i).finishAndRemoveTask();
				}
			}else {
				System.exit(0);
			}
		}
		return false;
	}
}
