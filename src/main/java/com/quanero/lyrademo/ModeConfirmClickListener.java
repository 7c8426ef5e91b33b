package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * On confirm, sends valueOn for summer or valueOff for winter to address and stores mode 1 or 0.
 */
class ModeConfirmClickListener implements DialogInterface.OnClickListener {

    final InsertLight2 activity;
    final String address;
    final int valueOn;
    final Cursor cursor;
    final int valueOff;

    ModeConfirmClickListener(InsertLight2 activity, String address, int valueOn, Cursor cursor, int valueOff) {
        this.activity = activity;
        this.address = address;
        this.valueOn = valueOn;
        this.cursor = cursor;
        this.valueOff = valueOff;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closed first so the dialog is gone before the commands are queued.
        dialog.cancel();

        if ( activity.radioSummer.isChecked() ) {
            new SendCommandTask(activity, address, valueOn).execute();
            // The mode is stored only when the cursor has a row; the command is sent regardless.
            if ( cursor.moveToFirst() )
                InsertLight2.lightDatabase.setHeatingSeason(1);
        }
        // A separate if, not else, so both commands are sent if both radios are checked.
        if ( activity.radioWinter.isChecked() ) {
            new SendCommandTask(activity, address, valueOff).execute();
            if ( cursor.moveToFirst() )
                InsertLight2.lightDatabase.setHeatingSeason(0);
        }
    }
}
