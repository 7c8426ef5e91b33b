/*
 * Deferred start of a ConnectTask that binds the given local address and targets
 * MyActivity.gatewayIp, read when run.
 */
package com.quanero.lyrademo;

class ConnectRunnable implements Runnable {
    final String address;
    final MyActivity activity;


    ConnectRunnable(MyActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void run() {
        new ConnectTask(address, MyActivity.gatewayIp).execute();
    }

}
