/*
 * Starts the splash screen's license check again when the dialog button is pressed, whatever
 * button index is passed.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;

class RecheckButtonListener implements DialogInterface.OnClickListener {

    final Splash_Screen screen;

    RecheckButtonListener(Splash_Screen screen) {
        this.screen = screen;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.screen.startLicenseCheck();
    }
}
