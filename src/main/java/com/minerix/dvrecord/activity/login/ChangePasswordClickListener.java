/*
 * Forwards taps on the confirm button to the activity's submit, where validation and the request
 * take place.
 */
package com.minerix.dvrecord.activity.login;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

  final ChangePasswordActivity activity;

  ChangePasswordClickListener(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.submit();
  }
}
