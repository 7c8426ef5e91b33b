/*
 * Confirms the light edit screen by packing the typed name, the derived group label, the raw group
 * address, the chosen button and the dimmer flag into an intent. It returns that intent as the
 * RESULT_OK result, then finishes the screen.
 */
package com.quanero.lyrademo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LightConfirmListener implements View.OnClickListener {

    final EditLight screen;

    LightConfirmListener(EditLight screen) {
        this.screen = screen;
    }

    public void onClick(View v) {
        // Computed first because lightLabel is read into the extras below.
        this.screen.lightLabel = this.screen.createAddress(this.screen.groupAddress);
        final Intent intent = new Intent(this.screen, InsertLight2.class);
        // Dimmer flag sent back as voglioDimmer: 1 when checked, 0 otherwise.
        if (this.screen.secondaryCheck.isChecked())
            this.screen.index = 1;
        else
            this.screen.index = 0;
        intent.putExtra("nomeLuce", this.screen.lightNameInput
                .getText().toString());
        intent.putExtra("indirizzoGruppo", this.screen.lightLabel);
        intent.putExtra("identificativoLuce",
                this.screen.groupAddress);
        intent.putExtra("tastoSelezionato", this.screen.buttonKey);
        intent.putExtra("voglioDimmer", this.screen.index);
        this.screen.setResult(Activity.RESULT_OK, intent);
        this.screen.finish();

    }
}
