package com.minerix.dvrecord.data;

import com.xt.common.LogUtils2;

import socket.tcp.client.SocketClient;

/**
 * Connects only when DataService allows it and the client is not yet connected. A repeated run on
 * a connected client just logs.
 */
class ConnectTask implements Runnable {

    final DataService owner;


    ConnectTask(DataService owner_){

        owner = owner_;
    }


    @Override
    public void run(){

        if(DataService.shouldConnectSocket()){

            if(!SocketClient.getInstance().isConnected()){

                SocketClient.getInstance().connect("192.168.1.254", 3333);
            }else{

                LogUtils2.logLong(DataService.TAG, "Socket已连接");
            }
        }
    }

}
