/*
 * Handles a click on the fourth shutter's down control by finding that shutter's row by name and
 * room, sending a stop command first when the shutter was last sent up, and then sending the group
 * command with value 1. Afterwards lastCommand is "GIU", which the up handlers check before
 * sending their own stop.
 */
package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

/**
 * Down handler for the fourth shutter, named by name4; it sets stateFlag8.
 */
class FourthBlindDownListener implements View.OnClickListener {

    /**
     * Shared screen whose database, name4 label, lastCommand and stateFlag8 fields this handler
     * reads and writes.
     */
    final InsertTapparelle screen;
    /**
     * Matched against nomeStanza, so shutters with the same name in other rooms are ignored.
     */
    final String room;

    FourthBlindDownListener(InsertTapparelle screen, String room) {
        this.screen = screen;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        int i;
        Cursor manageList = screen.database.queryShutters();
        Cursor manageGroup = screen.database.queryShutterSettings();
        manageList.moveToFirst();
        manageGroup.moveToFirst();
        String name;
        name = (String) screen.name4.getText();
        String p = "";
        // The stop command is sent only while lastCommand is "SU"; the group command below is always
        // sent.
        if (screen.lastCommand.equals("SU")) {
            // Every shutter row is scanned, and the last row matching both name and room decides
            // p. With no match p stays "" and the stop command is still sent.
            for (i = 0; i < manageList.getCount(); i++) {
                if (manageList.getString(manageList.getColumnIndex("nomeTapparelle")).equals(name)
                        && manageList.getString(manageList.getColumnIndex("nomeStanza")).equals(room))
                    if (manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove")) == null) {
                        // Only the first settings row is read, since manageGroup is never
                        // advanced. With indGruppoMove null and numTapparelle 4, p is "1/0/4";
                        // with move "2" and stop "5" it would be "2/5/4".
                        p = "1/0/" + (manageList.getInt(manageList.getColumnIndex("numTapparelle")));
                    } else {
                        p = (manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove")))
                                + "/" + (manageGroup.getString(manageGroup.getColumnIndex("indGruppoStop")))
                                + "/" + (manageList.getInt(manageList.getColumnIndex("numTapparelle")));
                    }
                manageList.moveToNext();
            }
            new StopCommandTask(screen, p, 1).execute();
        }
        // A fresh cursor starts this scan from the first row, even when the stop scan has moved
        // manageList past its last row.
        Cursor manageList1 = screen.database.queryShutters();
        p = "";
        manageList1.moveToFirst();
        for (i = 0; i < manageList1.getCount(); i++) {
            if (manageList1.getString(manageList1.getColumnIndex("nomeTapparelle")).equals(name)
                    && manageList1.getString(manageList1.getColumnIndex("nomeStanza")).equals(room))
                p = (manageList1.getString(manageList1.getColumnIndex("indGruppo")));
            manageList1.moveToNext();
        }
        // 1 is the down value, as in ThirdBlindDownListener.
        new GroupCommandTask(screen, p, 1).execute();
        screen.stateFlag8 = true;
        screen.lastCommand = "GIU";    // Ora la tapparella scende
        manageList.close();
        manageGroup.close();
        manageList1.close();

    }
}
