/*
 * Closes the info screen when the clicked view fires.
 */
package com.quanero.lyrademo;

import android.view.View;

class InfoCloseListener implements View.OnClickListener {

    final info infoScreen;

    InfoCloseListener(info infoScreen) {
        this.infoScreen = infoScreen;

    }

    public void onClick(View v) {

        this.infoScreen.finish();
    }

}
