/*
 * Runnable that, once the data service reports itself connected, opens the shared socket client to
 * the DVR notify host and port. If that client is already connected, it only logs instead.
 */
package com.minerix.dvrecord.data;

import com.minerix.dvrecord.core.Constants;
import com.xt.common.LogUtils2;

import socket.client.core.SocketClient;

class ConnectTask implements Runnable {

    final DataService owner;


    ConnectTask(DataService owner){

        this.owner = owner;
    }


    @Override
    public void run(){

        if(DataService.isConnected()){

            if(!SocketClient.getInstance().isConnected()){

                SocketClient.getInstance().connect(Constants.DVR_HOST, Constants.DVR_NOTIFY_PORT);
            }else{

                LogUtils2.logLong(DataService.TAG, "Socket已连接");
            }
        }
    }

}
