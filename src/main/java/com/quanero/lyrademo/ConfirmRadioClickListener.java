/*
 * Confirm button of the season dialog. For whichever of summerRadio and winterRadio is checked, it
 * sends that season's mode value to the address through CommandTask and records the season in the
 * settings database.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.database.Cursor;

class ConfirmRadioClickListener implements DialogInterface.OnClickListener {
    final int winterMode;
    final Cursor cursor;
    final String address;
    final int summerMode;
    final MyActivity activity;

    ConfirmRadioClickListener(MyActivity activity, String address, int summerMode, Cursor cursor, int winterMode) {
        this.activity = activity;
        this.address = address;
        this.summerMode = summerMode;
        this.cursor = cursor;
        this.winterMode = winterMode;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        if (activity.summerRadio.isChecked()) {
            new CommandTask(activity, address, summerMode).execute();
            // The season is stored only if the cursor has a row: summer writes 1 and winter writes
            // 0.
            if (cursor.moveToFirst())
                MyActivity.settingsDb.setHeatingSeason(1);
        }
        if (activity.winterRadio.isChecked()) {
            new CommandTask(activity, address, winterMode).execute();
            if (cursor.moveToFirst())
                MyActivity.settingsDb.setHeatingSeason(0);
        }
    }
}
