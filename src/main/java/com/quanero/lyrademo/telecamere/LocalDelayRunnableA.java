/*
 * LocalMenuItemListener posts this runnable one second after closing the connection; it starts a
 * ConnectTask from the camera's wifiIP and indirizzoServer.
 */
package com.quanero.lyrademo.telecamere;

import com.quanero.lyrademo.ConnectTask;

class LocalDelayRunnableA implements Runnable {

    final LocalMenuItemListener parent;

    LocalDelayRunnableA(LocalMenuItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        new ConnectTask(parent.camera.wifiIP, parent.camera.indirizzoServer).execute(new String[0]);
    }
}
