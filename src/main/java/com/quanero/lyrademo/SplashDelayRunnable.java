/*
 * Opens the splash screen's main activity when run.
 */
package com.quanero.lyrademo;

class SplashDelayRunnable implements Runnable {

    final Splash_Screen screen;

    SplashDelayRunnable(Splash_Screen screen) {
        this.screen = screen;
    }

    public void run() {

        this.screen.openMainActivity();
    }
}
