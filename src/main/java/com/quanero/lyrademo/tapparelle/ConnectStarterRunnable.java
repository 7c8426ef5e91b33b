/*
 * Starts a ConnectTask with the local IP and target address. Both are read from the owner's screen
 * when run executes, not when the runnable is built.
 */
package com.quanero.lyrademo.tapparelle;

import com.quanero.lyrademo.ConnectTask;

class ConnectStarterRunnable implements Runnable {
    final RemoteMenuItemClickListener owner;

    ConnectStarterRunnable(RemoteMenuItemClickListener remoteMenuItemClickListener) {
        this.owner = remoteMenuItemClickListener;
    }

    public void run() {
        new ConnectTask(this.owner.screen.localIp, this.owner.screen.ipAddress).execute(new String[0]);
    }
}
