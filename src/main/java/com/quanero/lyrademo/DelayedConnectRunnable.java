/*
 * Posted with a delay, it reads the activity's deviceIp and serverIp when it runs and starts
 * ConnectTask with them.
 */
package com.quanero.lyrademo;

class DelayedConnectRunnable implements Runnable {

    final ConnectMenuClickListener owner;

    DelayedConnectRunnable(ConnectMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new ConnectTask(owner.activity.deviceIp, owner.activity.serverIp).execute();
    }
}
