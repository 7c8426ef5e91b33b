/*
 * Starts a fresh ConnectTask that binds the given local address and targets MyActivity.gatewayIp,
 * read at run time.
 */
package com.quanero.lyrademo;

class ReconnectRunnable implements Runnable {
    final MyActivity activity;
    final String address;

    ReconnectRunnable(MyActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void run() {
        new ConnectTask(address, MyActivity.gatewayIp).execute();
    }
}
