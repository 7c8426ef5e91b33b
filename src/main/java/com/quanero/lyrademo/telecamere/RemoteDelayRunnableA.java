/*
 * LocalMenuItemListener posts this runnable when connessioneIP is not 0; like the others, it
 * starts a ConnectTask from wifiIP and indirizzoServer.
 */
package com.quanero.lyrademo.telecamere;

import com.quanero.lyrademo.ConnectTask;

class RemoteDelayRunnableA implements Runnable {

    final LocalMenuItemListener parent;

    RemoteDelayRunnableA(LocalMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new ConnectTask(this.parent.camera.wifiIP, this.parent.camera.indirizzoServer).execute(new String[0]);
    }
}
