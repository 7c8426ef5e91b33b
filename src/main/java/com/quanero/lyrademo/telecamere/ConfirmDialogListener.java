package com.quanero.lyrademo.telecamere;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Dialog confirm handler that sends the camera command with the id matching the chosen radio and
 * saves the new connection setting.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final InsertCamera camera;
    final String cameraName;
    final int localId;
    final Cursor cursor;
    final int remoteId;

    ConfirmDialogListener(InsertCamera camera,
                          String cameraName,
                          int localId,
                          Cursor cursor,
                          int remoteId) {
        this.camera = camera;
        this.cameraName = cameraName;
        this.localId = localId;
        this.cursor = cursor;
        this.remoteId = remoteId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        dialog.cancel();
        // seasonRadio sends localId and stores 1; winterRadio sends remoteId and stores 0.
        if (this.camera.radio.isChecked()) {
            new SendCommandTask(camera, cameraName, localId).execute(new String[0]);
            // The setting is written only when the cursor has at least one row.
            if (cursor.moveToFirst()) {
                this.camera.mDbhelper.setHeatingSeason(1);
            }
        }
        if (this.camera.radio2.isChecked()) {
            new SendCommandTask(camera, cameraName, remoteId).execute(new String[0]);
            if (cursor.moveToFirst()) {
                this.camera.mDbhelper.setHeatingSeason(0);
            }
        }
    }
}
