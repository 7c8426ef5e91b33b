/*
 * Starts a ConnectTask from MyActivity.currentIp to one of two remote addresses, chosen by mode.
 */
package com.quanero.lyrademo;

class ConnectByModeRunnable implements Runnable {
    final int mode;
    final MyActivity activity;
    final String primaryAddress;
    final String secondaryAddress;

    ConnectByModeRunnable(MyActivity activity, int mode, String primaryAddress, String secondaryAddress) {
        this.activity = activity;
        this.mode = mode;
        this.primaryAddress = primaryAddress;
        this.secondaryAddress = secondaryAddress;
    }

    @Override
    public void run() {
        // Mode 0 picks primaryAddress, and every other value, e.g. 1, picks secondaryAddress.
        // currentIp is read when this runs, not when the object is built.
        if (mode == 0)
            new ConnectTask(MyActivity.currentIp, primaryAddress).execute();
        else
            new ConnectTask(MyActivity.currentIp, secondaryAddress).execute();
    }
}
