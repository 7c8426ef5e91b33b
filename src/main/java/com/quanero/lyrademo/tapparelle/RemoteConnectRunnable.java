/*
 * Posted by the local menu listener's remote branch, it starts a ConnectTask with the screen's
 * localIp and ipAddress, just as LocalConnectRunnable does.
 */
package com.quanero.lyrademo.tapparelle;

import com.quanero.lyrademo.ConnectTask;

class RemoteConnectRunnable implements Runnable {

    final LocalMenuItemClickListener parent;

    RemoteConnectRunnable(LocalMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new ConnectTask(parent.screen.localIp, parent.screen.ipAddress).execute();
    }
}
