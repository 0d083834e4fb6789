/*
 * Opens the verification screen with type "忘记密码", which its initView uses to show the password
 * field and submit with login type "25".
 */
package com.minerix.dvrecord.activity.login;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {

  final LoginActivity activity;

  ForgotPasswordClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    VerificationCodeLoginActivity.startWithType(activity, "忘记密码");
  }
}
