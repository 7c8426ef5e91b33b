package com.quanero.lyrademo.tapparelle;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Confirm handler; sends the season command with the value for whichever season radio is checked.
 */
class ConfirmSelectionDialogListener implements DialogInterface.OnClickListener {
    final Cursor cursor;
    final int summerCommand;
    final int winterCommand;
    final String address;
    final InsertTapparelle activity;

    ConfirmSelectionDialogListener(InsertTapparelle insertTapparelle, String address, int summerCommand, Cursor cursor, int winterCommand) {
        this.activity = insertTapparelle;
        this.address = address;
        this.summerCommand = summerCommand;
        this.cursor = cursor;
        this.winterCommand = winterCommand;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses the dialog first, so the command tasks run with no dialog open.
        dialogInterface.cancel();
        if (this.activity.summerRadio.isChecked()) {
            new SeasonCommandTask(this.activity, this.address, this.summerCommand).execute(new String[0]);
            // The season is stored only when the cursor has at least one row: 1 for the first
            // season, 0 for the other.
            if (this.cursor.moveToFirst()) {
                this.activity.database.setHeatingSeason(1);
            }
        }
        if (this.activity.winterRadio.isChecked()) {
            new SeasonCommandTask(this.activity, this.address, this.winterCommand).execute(new String[0]);
            if (this.cursor.moveToFirst()) {
                this.activity.database.setHeatingSeason(0);
            }
        }
    }
}
