/*
 * Checks condizionatore and unchecks clima on AddClima, so SaveClimaListener stores rb_clima as 0.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

class RadioSecondListener implements View.OnClickListener {
    final AddClima activity;

    RadioSecondListener(AddClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.climaRadio.setChecked(false);
        activity.condizionatoreRadio.setChecked(true);
    }
}
