package com.quanero.lyrademo.telecamere;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Dialog confirm handler that sends the season command with the value matching the chosen radio
 * and saves the new season setting.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final InsertCamera camera;
    final String seasonAddress;
    final int summerValue;
    final Cursor cursor;
    final int winterValue;

    ConfirmDialogListener(InsertCamera camera,
                          String seasonAddress,
                          int summerValue,
                          Cursor cursor,
                          int winterValue) {
        this.camera = camera;
        this.seasonAddress = seasonAddress;
        this.summerValue = summerValue;
        this.cursor = cursor;
        this.winterValue = winterValue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.cancel();
        // summerRadio sends summerValue and stores 1; winterRadio sends winterValue and stores 0.
        if (this.camera.summerRadio.isChecked()) {
            new SendCommandTask(camera, seasonAddress, summerValue).execute(new String[0]);
            // The setting is written only when the cursor has at least one row.
            if (cursor.moveToFirst()) {
                this.camera.mDbhelper.setHeatingSeason(1);
            }
        }
        if (this.camera.winterRadio.isChecked()) {
            new SendCommandTask(camera, seasonAddress, winterValue).execute(new String[0]);
            if (cursor.moveToFirst()) {
                this.camera.mDbhelper.setHeatingSeason(0);
            }
        }
    }
}
