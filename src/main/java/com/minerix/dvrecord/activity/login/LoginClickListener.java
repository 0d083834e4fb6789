/*
 * Handles the login button. It reads the trimmed phone and password and, only when both validators
 * pass, requests a login with type "10" and an empty last argument. The result is observed with
 * the activity as lifecycle owner.
 */
package com.minerix.dvrecord.activity.login;

import android.view.View;

import com.minerix.dvrecord.login.LoginHelper;
import com.minerix.dvrecord.util.FormValidator;

class LoginClickListener implements View.OnClickListener {

  final LoginActivity activity;

  LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String phone = activity.phoneInput.getText().toString().trim();
    String password = activity.passwordInput.getText().toString().trim();
    // Because && short-circuits, the password is validated only after the phone passes.
    if (FormValidator.validatePhone(activity.phoneInput) && FormValidator.validatePassword(
            activity.passwordInput)) {
      // Observing with the activity delivers results only while it is active, and the result goes
      // to LoginResultObserver.
      LoginHelper.requestLogin(phone, password, "10", "")
              .observe(activity, new LoginResultObserver(this));
    }
  }
}
