/*
 * Receives login results from the password screen. It marks the activity RESULT_OK only when the
 * request succeeded and the message is exactly "登录成功".
 */
package com.minerix.dvrecord.activity.login;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.minerix.dvrecord.base.net.LoginRequest;
import com.minerix.dvrecord.login.LoginHelper;

class LoginResultObserver implements Observer<LoginRequest> {
  final LoginClickListener owner;

  LoginResultObserver(LoginClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onChanged(LoginRequest loginRequest) {
    if (loginRequest.isSucceeded() && TextUtils.equals(loginRequest.getMessage(),
            "登录成功")) {
      owner.activity.setResult(Activity.RESULT_OK);
    }
    // Every result, successful or not, is then passed to a fresh observer from LoginHelper for the
    // common handling.
    LoginHelper.createLoginObserver(owner.activity).onChanged(loginRequest);
  }
}
