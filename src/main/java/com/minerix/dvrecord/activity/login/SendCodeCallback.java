/*
 * Handles the SMS code request. Failure logs the decoded message and calls the owner's
 * onSendFailure. Success starts an optional on-view timer and then calls onSendSuccess.
 */
package com.minerix.dvrecord.activity.login;

import android.widget.TextView;

import com.minerix.dvrecord.base.net.ApiResponse;
import com.minerix.dvrecord.base.net.RequestCallback;
import com.minerix.dvrecord.core.util.Logger;

class SendCodeCallback extends RequestCallback<String> {

  final CodeRequestHelper owner;
  final TextView textView;

  SendCodeCallback(CodeRequestHelper owner, TextView textView) {
    this.owner = owner;
    this.textView = textView;
  }

  @Override
  public void onFailure(ApiResponse response) {
    Logger.debug(response.getDecodedMessage());
    owner.onSendFailure();
  }

  @Override
  public void onSuccess(ApiResponse<String> response) {
    Logger.debug("验证码发送成功");
    // The verification screen passes null here, so only its own countdown runs and no second timer
    // is started.
    if (textView != null) {
      // This counts down 60000 ms with a tick every 1000 ms, so about 60 ticks.
      new CodeCountDownTimer(textView, 60000, 1000).start();
    }
    owner.onSendSuccess();
  }

}
