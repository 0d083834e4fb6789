/*
 * Countdown-timer listener that forwards each tick to its owning data service's onTimerTick and
 * does nothing when the timer finishes.
 */
package com.minerix.dvrecord.data;

import com.xt.common.CountdownTimer;

class HeartbeatTickListener implements CountdownTimer.TickListener {

    final DataService owner;


    HeartbeatTickListener(DataService owner){

        this.owner = owner;
    }


    @Override
    public void onTick(){

        owner.onTimerTick();
    }


    @Override
    public void onFinish(){


    }
}
