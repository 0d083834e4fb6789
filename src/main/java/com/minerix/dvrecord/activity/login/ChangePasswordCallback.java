/*
 * Handler for the password change request. On failure it toasts the server's decoded message and
 * leaves the screen open for another try. On success it toasts a confirmation and finishes the
 * activity.
 */
package com.minerix.dvrecord.activity.login;

import com.blankj.utilcode.util.ToastUtils;
import com.minerix.dvrecord.base.net.ApiResponse;
import com.minerix.dvrecord.base.net.RequestCallback;

class ChangePasswordCallback extends RequestCallback<Object> {

  final ChangePasswordActivity activity;

  ChangePasswordCallback(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(ApiResponse response) {
    ToastUtils.showShort(response.getDecodedMessage());
  }

  @Override
  public void onSuccess(ApiResponse<Object> response) {
    ToastUtils.showShort("修改密码成功");
    activity.finish();
  }

}
