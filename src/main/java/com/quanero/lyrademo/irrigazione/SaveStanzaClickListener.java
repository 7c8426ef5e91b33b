/*
 * Saves edits to an existing irrigation area. It scans all irrigation rows for the one named
 * areaName to get its id, updates that row with the new name from roomNameField and the picked
 * value, and finishes with RESULT_OK.
 */
package com.quanero.lyrademo.irrigazione;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.quanero.lyrademo.MyActivity;

class SaveStanzaClickListener implements View.OnClickListener {
    final EditStanzaIrrigazione activity;
    final String areaName;

    SaveStanzaClickListener(EditStanzaIrrigazione activity, String areaName) {
        this.activity = activity;
        this.areaName = areaName;
    }

    public void onClick(View v) {
        Cursor rooms = activity.dbHelper.queryIrrigation();
        rooms.moveToFirst();
        int id=0;
        // The last matching row wins. With no match, or no rows at all, the id stays 0 and the
        // update targets id 0.
        for (int i = 0; i < rooms.getCount(); i++) {
            if (rooms.getString(rooms.getColumnIndex("nomeArea")).equals(areaName)) {
                id = rooms.getInt(rooms.getColumnIndex("id"));
            }
            rooms.moveToNext();
        }
        rooms.close();
        activity.dbHelper.updateIrrigationById(id, areaName, activity.roomNameField.getText().toString(), activity.selectedValue);
        Intent intent = new Intent(activity, MyActivity.class);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
