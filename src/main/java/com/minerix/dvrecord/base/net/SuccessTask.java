/*
 * Runnable that delivers a parsed True-status reply through onSuccess, if a callback is set.
 */
package com.minerix.dvrecord.base.net;

class SuccessTask implements Runnable {
  final ApiResponse response;

  SuccessTask(ApiResponse response) {
    this.response = response;
  }

  @Override
  public void run() {
    if (response.callback != null) {
      response.callback.onSuccess(response);
    }
  }
}
