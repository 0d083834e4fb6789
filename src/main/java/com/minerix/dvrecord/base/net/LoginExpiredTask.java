/*
 * Runnable that shows the server's message in the application's message dialog; the response's
 * callback is not called on this path.
 */
package com.minerix.dvrecord.base.net;

import com.minerix.dvrecord.application.MyApplication;

class LoginExpiredTask implements Runnable {
  final ApiResponse response;

  LoginExpiredTask(ApiResponse response) {
    this.response = response;
  }

  @Override
  public void run() {
      MyApplication.showMessageDialog(response.message);
  }
}
