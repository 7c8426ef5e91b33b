/*
 * Rebuilds the remote menu listener's activity by calling recreate when the posted delay ends.
 */
package com.quanero.lyrademo;

class LocalOnlineRecreateRunnable implements Runnable {
    final RemoteConnectMenuListener parent;

    LocalOnlineRecreateRunnable(RemoteConnectMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.recreate();
    }
}
