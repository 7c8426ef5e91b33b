/*
 * Saves a new heating room from AddClima. Once two rooms exist, it shows a toast and stops.
 * Otherwise it builds the result Intent from the name, the picker-derived addresses and number,
 * and the radio state, then checks the name for duplicates. A new name gets its id and insertion
 * order from the existing rows and temperature limits from the settings row. The row is then
 * inserted and the activity finishes.
 */
package com.quanero.lyrademo.clima;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;

class SaveClimaListener implements View.OnClickListener {
    final AddClima activity;

    SaveClimaListener(AddClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {

        // Controllo il limite di stanze e nel caso informo l'utente.
        Cursor cursore = activity.db.queryHeatingRooms();
        // With two rooms already stored, the outer else shows the limit toast and saves nothing.
        int numCapacity = 2;

        if (cursore.getCount() < numCapacity) {

            Intent intent = new Intent(activity, MyActivity.class);
            intent.putExtra("nomeStanza", activity.nameEditText.getText()
                    .toString());

            String climaGroupAddress = activity
                    .buildGroupAddress(activity.pickerValue);
            String climaModeAddress = activity
                    .buildModOpAddress(activity.pickerValue);
            // Integer.valueOf throws NumberFormatException if pickerValue is not a whole number.
            int climaNumber = Integer.valueOf(activity.pickerValue);

            intent.putExtra("indClima", climaGroupAddress);
            intent.putExtra("numeroClima", climaNumber);
            intent.putExtra("modeClima", climaModeAddress);
            intent.putExtra("rb_clima", activity.climaRadio.isChecked());
            // The result is set before the duplicate check. When the name is a duplicate the
            // activity stays open, and the result is withdrawn below.
            activity.setResult(Activity.RESULT_OK, intent);

            if (!activity.isNameDuplicate(activity.nameEditText.getText()
                    .toString())) {

                int roomCount = cursore.getCount();
                int roomId;
                int ordineInserimento;
                int onoff = 0;

                // With rooms present, the id is the last row's id plus one and the order is the
                // count; for example, a last id of 5 in a single row gives id 6 and order 1.
                if (cursore.moveToLast()) {

                    roomId = cursore.getInt(cursore
                            .getColumnIndex("id")) + 1;
                    ordineInserimento = cursore.getCount();

                } else {
                    // Reached only when the cursor is empty, so both values are 0.
                    roomId = roomCount + 0;
                    ordineInserimento = roomCount + 0;
                }

                // Leggo i dati per l'inserimento nel DB
                int rb_clima = activity.climaRadio.isChecked() ? 1 : 0;

                // Recupero setpoint e delta dalle impostazioni
                Cursor quoteCursor = activity.db.queryHeatingSettings();
                quoteCursor.moveToFirst();

                double setpointEst = quoteCursor.getDouble(quoteCursor
                        .getColumnIndex("setpointEst"));
                int deltaTemp = quoteCursor.getInt(quoteCursor
                        .getColumnIndex("delta2b"));

                // For example, setpointEst 21.0 and delta2b 2 give a max of 23.0 and a min of
                // 19.0.
                double maxTemp = setpointEst + deltaTemp;
                double minTemp = setpointEst - deltaTemp;

                // onoff is 0, and setpointEst fills both of the last two temperature columns.
                activity.db.insertHeatingRoom(activity.nameEditText.getText().toString(),
                        roomId, ordineInserimento, onoff,
                        climaGroupAddress, climaNumber, climaModeAddress,
                        rb_clima,
                        maxTemp,
                        minTemp, setpointEst, setpointEst);

                // Chiudo il database
                activity.db.close();

                activity.finish();
            } else {
                // A duplicate name saves nothing, so the result set above is withdrawn.
                activity.setResult(Activity.RESULT_CANCELED);
            }
        } else {
            Toast.makeText(activity, R.string.insertRooms_toast_num_stanze_limite, Toast.LENGTH_LONG).show();
        } // else
    }
}
