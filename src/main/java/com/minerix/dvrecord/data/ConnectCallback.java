package com.minerix.dvrecord.data;

import com.xt.common.CountdownTimer;

/**
 * Forwards each countdown tick to the owner; the end of the countdown does nothing.
 */
class ConnectCallback implements CountdownTimer.TickListener {

    final DataService owner;


    ConnectCallback(DataService owner){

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
