/*
 * Calls recreate on the local menu listener's activity once its posted delay ends.
 */
package com.quanero.lyrademo;

class RemoteRecreateRunnable implements Runnable {
    final LocalConnectMenuListener parent;

    RemoteRecreateRunnable(LocalConnectMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.recreate();
    }
}
