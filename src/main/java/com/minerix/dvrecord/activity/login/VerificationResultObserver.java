/*
 * Receives login results for the verification screen. It marks RESULT_OK only on success with the
 * exact message "登录成功", so the login screen can finish when it gets the result.
 */
package com.minerix.dvrecord.activity.login;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.minerix.dvrecord.base.net.LoginRequest;

class VerificationResultObserver implements Observer<LoginRequest> {
  final VerificationCodeLoginActivity activity;

  VerificationResultObserver(VerificationCodeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(LoginRequest loginRequest) {
    if (loginRequest.isSucceeded() && TextUtils.equals(loginRequest.getMessage(),
            "登录成功")) {
      activity.setResult(Activity.RESULT_OK);
    }
    // resultHandler is null until initListener has run, and results arriving before that are not
    // forwarded.
    if (activity.resultHandler != null) {
      activity.resultHandler.onChanged(loginRequest);
    }
  }
}
