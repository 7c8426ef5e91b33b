/*
 * Toggles the second irrigation valve of an area. It looks up the group address of the sprinkler
 * row whose name matches irrigationName2 and whose area matches areaName, then sends the on or off
 * write in the background. It also flips valve2On and the button image.
 */
package com.quanero.lyrademo.irrigazione;

import android.database.Cursor;
import android.view.View;

import com.quanero.lyrademo.R;

class ToggleGroup2ClickListener implements View.OnClickListener {
    final InsertIrrigazione activity;
    final String areaName;

    ToggleGroup2ClickListener(InsertIrrigazione activity, String areaName) {
        this.activity = activity;
        this.areaName = areaName;
    }

    public void onClick(View v) {
        String groupName2 = (String) activity.irrigationName2.getText();
        Cursor irrigation = activity.database.querySprinklers();
        String groupAddress2 = "";
        irrigation.moveToFirst();
        // The last matching row wins. With no match, the address stays the empty string and is
        // still sent.
        for (int i = 0; i < irrigation.getCount(); i++) {
            if (irrigation.getString(irrigation.getColumnIndex("nomeErogatore")).equals(groupName2) &&
                    irrigation.getString(irrigation.getColumnIndex("nomeArea")).equals(areaName)) {
                groupAddress2 = irrigation.getString(irrigation.getColumnIndex("indGruppo"));
            }
            irrigation.moveToNext();
        }
        irrigation.close();
        // Off sends state 1 and shows the pressed-on image; on sends state 0 and restores the
        // plain image. The flag and image change at once, before the asynchronous write runs,
        // whether or not it succeeds.
        if (!activity.valve2On) {
            new SendIrrigationCommandTask(activity, groupAddress2, 1).execute();
            activity.irrigationButton2.setBackgroundResource(R.drawable.irr_press_on);
            activity.valve2On = true;
        } else {
            new SendIrrigationCommandTask(activity, groupAddress2, 0).execute();
            activity.irrigationButton2.setBackgroundResource(R.drawable.irr_press);
            activity.valve2On = false;
        }
    }
}
