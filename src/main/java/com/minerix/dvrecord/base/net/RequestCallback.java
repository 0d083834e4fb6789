/*
 * App-level result listener; onError falls back to onFailure unless overridden, so subclasses need
 * implement only two methods.
 */
package com.minerix.dvrecord.base.net;

public abstract class RequestCallback<T> {

  public abstract void onFailure(ApiResponse response);

  public abstract void onSuccess(ApiResponse<T> response);

  public void onError(ApiResponse response) {
    onFailure(response);
  }
}
