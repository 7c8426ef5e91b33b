/*
 * Checks the clima radio and unchecks condizionatore on EditStanzaClima; UpdateClimaListener then
 * stores rb_clima_edit as 1.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

class EditSelectSecondListener implements View.OnClickListener {
    final EditStanzaClima activity;

    EditSelectSecondListener(EditStanzaClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.condizionatoreRadio.setChecked(false);
        activity.climaRadio.setChecked(true);
    }
}
