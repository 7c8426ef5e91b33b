/*
 * Starts a ConnectTask with the screen's localIp and ipAddress, read through the menu listener
 * that posts it, when the delayed run fires.
 */
package com.quanero.lyrademo.tapparelle;

import com.quanero.lyrademo.ConnectTask;

class LocalConnectRunnable implements Runnable {

    final LocalMenuItemClickListener parent;

    LocalConnectRunnable(LocalMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new ConnectTask(parent.screen.localIp, parent.screen.ipAddress).execute();
    }
}
