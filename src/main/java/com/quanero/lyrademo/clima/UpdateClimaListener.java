/*
 * Saves edits to an existing heating room from EditStanzaClima. When the new name passes
 * isNameDuplicate, it finds the id of the row whose nomeStanza equals the original roomName. It
 * rebuilds the group and mode addresses and the number from pickerValue, then updates that row
 * with the new name and radio choice. Finally it returns RESULT_OK and finishes. A duplicate name
 * does nothing and leaves the screen open.
 */
package com.quanero.lyrademo.clima;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.quanero.lyrademo.MyActivity;

class UpdateClimaListener implements View.OnClickListener {
    final EditStanzaClima activity;
    final String roomName;

    UpdateClimaListener(EditStanzaClima act, String name) {
        activity = act;
        roomName = name;
    }

    @Override
    public void onClick(View v) {

        if (!activity.isNameDuplicate(activity.nameEditText.getText().toString())) {
            Cursor updatedCursor = activity.db.queryHeatingRooms();
            int ID;
            updatedCursor.moveToFirst();
            int nTuples = updatedCursor.getCount();
            // ID stays 0 if no row has the old name, so the update then targets id 0.
            ID = 0;

            // Cerco l'ID della stanza con il vecchio nome
            for (int i = 0; i < nTuples; i++) {
                if ((updatedCursor.getString(updatedCursor
                        .getColumnIndex("nomeStanza")).equals(roomName))) {
                    ID = updatedCursor.getInt(updatedCursor
                            .getColumnIndex("id"));
                }
                updatedCursor.moveToNext();
            }
            updatedCursor.close();

            String climaGroupAddress = activity
                    .buildGroupAddress(activity.pickerValue);
            // Integer.valueOf throws NumberFormatException if pickerValue is not a whole number.
            int climaNumber = Integer.valueOf(activity.pickerValue);
            String climaModeAddress = activity
                    .buildModOpAddress(activity.pickerValue);
            int rb_clima_edit = activity.climaRadio.isChecked() ? 1 : 0;

            activity.db.updateHeatingRoomById(ID, roomName, activity.nameEditText.getText()
                    .toString(), climaGroupAddress, climaNumber,
                    climaModeAddress, rb_clima_edit);

            Intent intent = new Intent(activity, MyActivity.class);
            activity.setResult(Activity.RESULT_OK, intent);

            activity.finish();
        }
    }
}
