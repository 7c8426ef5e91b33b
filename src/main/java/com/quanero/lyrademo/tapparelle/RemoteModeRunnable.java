/*
 * Posted by RemoteMenuItemClickListener when connessioneIP is 1, it starts a ConnectTask with the
 * screen's localIp and ipAddress.
 */
package com.quanero.lyrademo.tapparelle;

import com.quanero.lyrademo.ConnectTask;

class RemoteModeRunnable implements Runnable {

    final RemoteMenuItemClickListener parent;

    RemoteModeRunnable(RemoteMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new ConnectTask(parent.screen.localIp, parent.screen.ipAddress).execute();
    }

}
