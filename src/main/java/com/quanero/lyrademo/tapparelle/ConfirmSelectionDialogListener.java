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
    final String address;
    final InsertTapparelle activity;

    ConfirmSelectionDialogListener(InsertTapparelle insertTapparelle, String address, int seasonValue, Cursor cursor, int seasonInvValue) {
        this.activity = insertTapparelle;
        this.address = address;
        this.seasonValue = seasonValue;
        this.cursor = cursor;
        this.seasonInvValue = seasonInvValue;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses the dialog first, so the command tasks run with no dialog open.
        dialogInterface.cancel();
        if (this.activity.seasonRadio.isChecked()) {
            new SeasonCommandTask(this.activity, this.address, this.seasonValue).execute(new String[0]);
            // The season is stored only when the cursor has at least one row: 1 for the first
            // season, 0 for the other.
            if (this.cursor.moveToFirst()) {
                this.activity.database.setHeatingSeason(1);
            }
        }
        if (this.activity.winterRadio.isChecked()) {
            new SeasonCommandTask(this.activity, this.address, this.seasonInvValue).execute(new String[0]);
            if (this.cursor.moveToFirst()) {
                this.activity.database.setHeatingSeason(0);
            }
        }
    }
}
