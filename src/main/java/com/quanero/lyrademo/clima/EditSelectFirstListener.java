/*
 * Checks the condizionatore radio and unchecks clima on EditStanzaClima, so only one of the two
 * stays selected.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

class EditSelectFirstListener implements View.OnClickListener {
    final EditStanzaClima activity;

    EditSelectFirstListener(EditStanzaClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.climaRadio.setChecked(false);
        activity.condizionatoreRadio.setChecked(true);
    }
}
