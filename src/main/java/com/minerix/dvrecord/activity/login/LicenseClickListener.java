/*
 * Any click, whichever view, starts LicenseContentActivity with an explicit Intent, using the held
 * VerificationCodeLoginActivity both as the Intent's context and as the starter.
 */
package com.minerix.dvrecord.activity.login;

import android.content.Intent;
import android.view.View;

/**
 * Opens the user agreement page from the register screen.
 */
class LicenseClickListener implements View.OnClickListener {

  final VerificationCodeLoginActivity activity;

  LicenseClickListener(VerificationCodeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, LicenseContentActivity.class));
  }
}
