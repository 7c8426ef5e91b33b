/*
 * Checks the clima radio and unchecks condizionatore on AddClima; SaveClimaListener then stores
 * rb_clima as 1.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

class RadioFirstListener implements View.OnClickListener {
    final AddClima activity;

    RadioFirstListener(AddClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.condizionatoreRadio.setChecked(false);
        activity.climaRadio.setChecked(true);
    }
}
