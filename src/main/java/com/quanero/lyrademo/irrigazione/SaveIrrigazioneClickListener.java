/*
 * Saves the edited sprinkler if hasAreaName says the typed name is not yet taken. It derives the
 * group address from the picked value and returns the name, the address, the picked value and the
 * button key to the caller as RESULT_OK, then finishes.
 */
package com.quanero.lyrademo.irrigazione;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SaveIrrigazioneClickListener implements View.OnClickListener {
    final EditIrrigazione activity;

    SaveIrrigazioneClickListener(EditIrrigazione activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // If the name is taken, this listener sets no result and the screen stays open.
        if (!activity.hasAreaName(activity.newNameField.getText().toString())) {
            // Converte il valore scelto nel picker nell'indirizzo di gruppo
            activity.groupAddress = activity.buildGroupAddress(activity.selectedValue);
            Intent intent = new Intent(activity, InsertIrrigazione.class);
            intent.putExtra("nomeErogatore", activity.newNameField.getText().toString());
            intent.putExtra("indirizzoGruppo", activity.groupAddress);
            intent.putExtra("identificativoErogatore", activity.selectedValue);
            intent.putExtra("tastoSelezionato", activity.buttonKey);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
