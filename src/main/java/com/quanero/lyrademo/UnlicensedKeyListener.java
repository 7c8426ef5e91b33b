/*
 * Finishes the splash screen on any key event in the dialog. It returns true, so the dialog does
 * no further handling of that key.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UnlicensedKeyListener implements DialogInterface.OnKeyListener {

    final Splash_Screen screen;

    UnlicensedKeyListener(Splash_Screen screen) {
        this.screen = screen;

    }

    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {

        this.screen.finish();

        return true;
    }

}
