/*
 * Asks DataService to reconnect only if it still reports being connected when the task runs, not
 * when the task was posted.
 */
package com.minerix.dvrecord.data;

class RetryRunnable implements Runnable {
    final SocketErrorListener listener;

    RetryRunnable(SocketErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (DataService.isConnected()) {
            DataService.reconnect();
        }
    }
}
