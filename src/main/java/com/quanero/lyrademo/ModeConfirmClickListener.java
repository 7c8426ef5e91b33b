/*
 * Reads the activity's two mode radio buttons and starts SendCommandTask with the matching
 * command. It writes the season flag to the database only when the cursor has a first row.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * On confirm, sends summerCommand for summer or winterCommand for winter to address and stores mode 1 or 0.
 */
class ModeConfirmClickListener implements DialogInterface.OnClickListener {

    final InsertLight2 activity;
    final String address;
    final int summerCommand;
    final Cursor cursor;
    final int winterCommand;

    ModeConfirmClickListener(InsertLight2 activity, String address, int summerCommand, Cursor cursor, int winterCommand) {
        this.activity = activity;
        this.address = address;
        this.summerCommand = summerCommand;
        this.cursor = cursor;
        this.winterCommand = winterCommand;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before any work, so it also closes when neither radio is checked.
        dialog.cancel();

        // The two checks are independent. SelectModeOneClick and SelectModeTwoClick each check one
        // radio and clear the other, so after using them only one branch runs.
        if ( activity.radioSummer.isChecked() ) {
            new SendCommandTask(activity, address, summerCommand).execute();
            // moveToFirst returns false on an empty cursor, so the season is stored only when a
            // row exists, while the command is sent either way.
            if ( cursor.moveToFirst() )
                InsertLight2.lightDatabase.setHeatingSeason(1);
        }
        if ( activity.radioWinter.isChecked() ) {
            new SendCommandTask(activity, address, winterCommand).execute();
            if ( cursor.moveToFirst() )
                InsertLight2.lightDatabase.setHeatingSeason(0);
        }
    }
}
