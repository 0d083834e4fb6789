package com.minerix.dvrecord.activity.login;

import android.view.View;

import com.minerix.dvrecord.util.FormValidator;

/**
 * Requests an SMS code for the phone number entered, once the number passes the phone check.
 */
class SendCodeClickListener implements View.OnClickListener {

  final VerificationCodeLoginActivity activity;

  SendCodeClickListener(VerificationCodeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (FormValidator.validatePhone(activity.phoneInput)) {
      activity.requestSmsCode(activity.phoneInput.getText().toString().trim());
    }
  }
}
