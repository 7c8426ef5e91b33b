package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * On confirm, sends the command for the checked season and stores the season flag: summer stores
 * 1, winter stores 0.
 */
class ConfirmRadioClickListener implements DialogInterface.OnClickListener {
    final int secondId;
    final Cursor cursor;
    final String name;
    final int firstId;
    final MyActivity activity;

    ConfirmRadioClickListener(MyActivity activity, String name, int i, Cursor cursor, int j) {
        this.activity = activity;
        this.name = name;
        firstId = i;
        this.cursor = cursor;
        secondId = j;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        if (activity.summerRadio.isChecked()) {
            new CommandTask(activity, name, firstId).execute();
            // The flag is stored only when the cursor has a row; the command is sent either way.
            if (cursor.moveToFirst())
                MyActivity.settingsDb.setHeatingSeason(1);
        }
        if (activity.winterRadio.isChecked()) {
            new CommandTask(activity, name, secondId).execute();
            if (cursor.moveToFirst())
                MyActivity.settingsDb.setHeatingSeason(0);
        }
    }
}
