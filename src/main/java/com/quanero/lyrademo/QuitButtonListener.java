/*
 * Closes the splash screen when the dialog button is pressed, whichever button it was.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;

class QuitButtonListener implements DialogInterface.OnClickListener {

    final Splash_Screen screen;

    QuitButtonListener(Splash_Screen screen) {

        this.screen = screen;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.screen.finish();

    }
}
