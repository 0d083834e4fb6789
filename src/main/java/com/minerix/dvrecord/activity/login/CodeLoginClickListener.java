package com.minerix.dvrecord.activity.login;

import android.view.View;

/**
 * Forwards taps on the button of the code login mode to VerificationCodeLoginActivity.submitLogin.
 */
class CodeLoginClickListener implements View.OnClickListener {

  final VerificationCodeLoginActivity activity;

  CodeLoginClickListener(VerificationCodeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.submitLogin();
  }
}
