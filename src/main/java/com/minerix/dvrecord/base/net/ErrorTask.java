/*
 * Runnable that hands a transport error to the response's callback, if one is set.
 */
package com.minerix.dvrecord.base.net;

class ErrorTask implements Runnable {
  final ApiResponse response;

  ErrorTask(ApiResponse response) {
    this.response = response;
  }

  @Override
  public void run() {
    if (response.callback != null) {
      response.callback.onError(response);
    }
  }
}
