/*
 * Calls recreate on the remote menu listener's activity once the posted one-second delay ends.
 */
package com.quanero.lyrademo;

class RemoteOnlineRecreateRunnable implements Runnable {
    final RemoteConnectMenuListener parent;

    RemoteOnlineRecreateRunnable(RemoteConnectMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.recreate();
    }
}
