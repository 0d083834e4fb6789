package com.minerix.dvrecord.activity.login;

import android.view.View;

import com.minerix.dvrecord.base.api.DvRecordApi;
import com.minerix.dvrecord.util.FormValidator;

/**
 * Register and forgot-password submit: sends phone, SMS code and password as a login of the given
 * type, with the "return" value of the bind-phone path.
 */
class SubmitClickListener implements View.OnClickListener {

  final VerificationCodeLoginActivity activity;
  final String type;
  final String returnValue;

  SubmitClickListener(VerificationCodeLoginActivity activity, String type, String returnValue) {
    this.activity = activity;
    this.type = type;
    this.returnValue = returnValue;
  }

  @Override
  public void onClick(View v) {
    if (FormValidator.validatePhone(activity.phoneInput)
            && FormValidator.validateVerificationCode(activity.checkCodeInput)
            && FormValidator.validatePassword(activity.passwordInput)) {
      String phone = activity.phoneInput.getText().toString().trim();
      String code = activity.checkCodeInput.getText().toString().trim();
      String password = activity.passwordInput.getText().toString().trim();
      DvRecordApi.login(type, code, phone, password, returnValue, new SubmitCallback(activity));
    }
  }
}
