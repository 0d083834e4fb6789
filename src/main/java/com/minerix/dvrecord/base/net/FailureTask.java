/*
 * Runnable that reports a False-status reply through onFailure, if a callback is set.
 */
package com.minerix.dvrecord.base.net;

class FailureTask implements Runnable {
  final ApiResponse response;

  FailureTask(ApiResponse response) {
    this.response = response;
  }

  @Override
  public void run() {
    if (response.callback != null) {
      response.callback.onFailure(response);
    }
  }
}
