/*
 * Code-sending helper for the verification screen. When SendCodeCallback reports that a code was
 * sent, it asks the activity to start its countdown. Failure keeps the base behaviour.
 */
package com.minerix.dvrecord.activity.login;

class CountdownCodeRequester extends CodeRequestHelper {

  final VerificationCodeLoginActivity activity;

  CountdownCodeRequester(VerificationCodeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void onSendFailure() {
    super.onSendFailure();
  }

  @Override
  protected void onSendSuccess() {
    activity.startCountdown();
  }

}
