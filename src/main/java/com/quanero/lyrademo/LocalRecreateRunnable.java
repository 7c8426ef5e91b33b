/*
 * Rebuilds the local menu listener's activity by calling recreate when the posted delay ends.
 */
package com.quanero.lyrademo;

class LocalRecreateRunnable implements Runnable {
    final LocalConnectMenuListener parent;

    LocalRecreateRunnable(LocalConnectMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.recreate();
    }
}
