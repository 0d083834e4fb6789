/*
 * Handles the agree button: it records acceptance as true in the shared preferences with a
 * synchronous commit, then dismisses the dialog unless the wrapped listener returns true to take
 * over; it always returns false.
 */
package com.valratix.lib.policy;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.valratix.lib.callback.DialogClickListener;

final class AgreeClickListener implements DialogClickListener {
	final SharedPreferences preferences;
	final DialogClickListener listener;

	AgreeClickListener(SharedPreferences preferences, DialogClickListener listener) {
		this.preferences = preferences;
		this.listener = listener;
	}

	@Override
	public boolean onDialogClick(View v, Dialog dialog) {
		preferences.edit().putBoolean("isArgee", true).commit();
		if(listener == null || !listener.onDialogClick(v, dialog)) {
			dialog.dismiss();
		}
		return false;
	}
}
