package com.minerix.dvrecord.activity.login;

import android.view.View;

/**
 * Forwards taps on the button of the code login mode to VerificationCodeLoginActivity.submitLogin.
 */
class ResendClickListener implements View.OnClickListener {

  final VerificationCodeLoginActivity activity;

  ResendClickListener(VerificationCodeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.submitLogin();
  }
}
