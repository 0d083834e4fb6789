/*
 * RxJava observer for the device's version map on the play screen. On error, or when
 * activity.isDeviceUnsupported rejects the map, it calls scheduleRefresh. Otherwise it posts a
 * mode update for the key given at construction. onSubscribe and onComplete are empty, so the
 * subscription is not kept for disposal.
 */
package com.minerix.dvrecord.activity.dvr;

import com.minerix.dvrecord.bean.dev_response.VersionXmlBean;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FirmwareVersionObserver implements Observer<HashMap<String, VersionXmlBean>> {
  final RtspPlayActivity activity;

  /**
   * The key is not read here; it is passed unchanged to postModeUpdate.
   */
  final String key;

  FirmwareVersionObserver(RtspPlayActivity playActivity, String modeKey) {
    this.activity = playActivity;
    this.key = modeKey;
  }

  @Override
  public void onComplete() {}

  @Override
  public void onError(Throwable throwable) {
    this.activity.scheduleRefresh();
  }

  @Override
  public void onNext(HashMap<String, VersionXmlBean> versions) {
    if (this.activity.isDeviceUnsupported(versions)) {
      this.activity.scheduleRefresh();
      return;
    }
    this.activity.postModeUpdate(this.key);
  }

  @Override
  public void onSubscribe(Disposable disposable) {}
}
