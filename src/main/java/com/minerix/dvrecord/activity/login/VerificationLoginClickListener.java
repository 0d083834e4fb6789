/*
 * Opens the verification screen with type "验证码登录", which hides the password and license groups and
 * turns the button into a login action.
 */
package com.minerix.dvrecord.activity.login;

import android.view.View;

class VerificationLoginClickListener implements View.OnClickListener {

      final LoginActivity activity;

      VerificationLoginClickListener(LoginActivity activity) {
            this.activity = activity;
      }

      @Override
      public void onClick(View v) {
            VerificationCodeLoginActivity.startWithType(activity, "验证码登录");
      }
}
