package com.minerix.dvrecord.activity.login;

import io.reactivex.functions.Consumer;

/**
 * Counts the one-second ticks of the SMS code countdown down from 60 on the code button, then stops
 * the timer and re-enables the button.
 */
class CountdownObserver implements Consumer<Long> {

  final VerificationCodeLoginActivity activity;

  CountdownObserver(VerificationCodeLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Long tick) {
    int remaining = 60 - activity.countdownTicks.incrementAndGet();
    if (remaining > 0) {
      activity.getCodeView.setText(remaining + "s");
    } else {
      activity.disposable.dispose();
      activity.onCountdownFinished();
    }
  }
}
