package com.minerix.dvrecord.activity.login;

import android.app.Activity;

import com.minerix.dvrecord.activity.dvr.ConnectDvrActivity;
import com.minerix.dvrecord.base.net.ApiResponse;
import com.minerix.dvrecord.base.net.RequestCallback;
import com.minerix.dvrecord.bean.LoginResponseInfo;
import com.minerix.dvrecord.core.util.Logger;

/**
 * Result of a register or forgot-password submit: on success the login info is already stored, so
 * the app goes on to the DVR connect screen as after a login. A failure is already shown by the
 * response itself, so it is only logged here.
 */
class SubmitCallback extends RequestCallback<LoginResponseInfo> {

  final VerificationCodeLoginActivity activity;

  SubmitCallback(VerificationCodeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(ApiResponse response) {
    Logger.debug(response.getDecodedMessage());
  }

  @Override
  public void onSuccess(ApiResponse<LoginResponseInfo> response) {
    activity.setResult(Activity.RESULT_OK);
    ConnectDvrActivity.launchIfNotRunning(activity);
    activity.finish();
  }
}
