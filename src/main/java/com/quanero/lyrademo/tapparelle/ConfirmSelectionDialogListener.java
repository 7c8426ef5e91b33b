package com.quanero.lyrademo.tapparelle;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Confirm handler; sends a stop command with the value for whichever season radio is checked.
 */
class ConfirmSelectionDialogListener implements DialogInterface.OnClickListener {
    final Cursor cursor;
    final int seasonValue;
    final int seasonInvValue;
    final String name;
    final InsertTapparelle activity;

    ConfirmSelectionDialogListener(InsertTapparelle insertTapparelle, String str, int i, Cursor cursor, int i2) {
        this.activity = insertTapparelle;
        this.name = str;
        this.seasonValue = i;
        this.cursor = cursor;
        this.seasonInvValue = i2;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses the dialog first, so the command tasks run with no dialog open.
        dialogInterface.cancel();
        if (this.activity.seasonRadio.isChecked()) {
            new StopCommandTask(this.activity, this.name, this.seasonValue).execute(new String[0]);
            // The season is stored only when the cursor has at least one row: 1 for the first
            // season, 0 for the other.
            if (this.cursor.moveToFirst()) {
                this.activity.database.setHeatingSeason(1);
            }
        }
        if (this.activity.winterRadio.isChecked()) {
            new StopCommandTask(this.activity, this.name, this.seasonInvValue).execute(new String[0]);
            if (this.cursor.moveToFirst()) {
                this.activity.database.setHeatingSeason(0);
            }
        }
    }
}
