/*
 * Opens the verification screen with type "注册", which shows the password and license fields and
 * submits with login type "15".
 */
package com.minerix.dvrecord.activity.login;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

      final LoginActivity activity;

      RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
      }

      @Override
      public void onClick(View v) {
            VerificationCodeLoginActivity.startWithType(activity, "注册");
      }
}
