/*
 * Handles the third shutter's down control, matched by the name3 text and the room. If lastCommand
 * is "SU", it first sends a stop built from the first settings row and the shutter number. It then
 * reads indGruppo from a fresh shutter cursor and sends the group command. It leaves stateFlag7
 * set and lastCommand at "GIU", which the up handlers test before sending their own stop.
 */
package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

/**
 * Click handler for the third shutter's down control; it mirrors ThirdBlindUpListener with "SU" and
 * group value 1.
 */
class ThirdBlindDownListener implements View.OnClickListener {

    /**
     * Screen providing the database, the name3 label and the shared lastCommand and stateFlag7
     * fields.
     */
    final InsertTapparelle screen;
    final String room;

    ThirdBlindDownListener(InsertTapparelle screen, String room) {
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
        String name = (String) screen.name3.getText();
        String p = "";
        // The stop command is sent only while lastCommand is "SU"; the group command below is always
        // sent.
        if (screen.lastCommand.equals("SU")) {
            // Each shutter row is checked, and the last one matching name and room wins. Because
            // manageGroup is not advanced, only its first row is read.
            for (i = 0; i < manageList.getCount(); i++) {
                if (manageList.getString(manageList.getColumnIndex("nomeTapparelle")).equals(name)
                        && manageList.getString(manageList.getColumnIndex("nomeStanza")).equals(room))
                    if (manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove")) == null) {
                        // With a null indGruppoMove and numTapparelle 1, this gives "1/0/1".
                        p = "1/0/" + (manageList.getInt(manageList.getColumnIndex("numTapparelle")));
                    } else {
                        p = (manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove")))
                                + "/" + (manageGroup.getString(manageGroup.getColumnIndex("indGruppoStop"))
                                + "/" + (manageList.getInt(manageList.getColumnIndex("numTapparelle"))));
                    }
                manageList.moveToNext();
            }
            new StopCommandTask(screen, p, 1).execute();
        }
        Cursor manageList1 = screen.database.queryShutters();
        p = "";
        manageList1.moveToFirst();
        // When nothing matches, p stays "" and the group command still goes out.
        for (i = 0; i < manageList1.getCount(); i++) {
            if (manageList1.getString(manageList1.getColumnIndex("nomeTapparelle")).equals(name)
                    && manageList1.getString(manageList1.getColumnIndex("nomeStanza")).equals(room))
                p = (manageList1.getString(manageList1.getColumnIndex("indGruppo")));
            manageList1.moveToNext();
        }
        // The value 1 marks down, against 0 in the up handlers.
        new GroupCommandTask(screen, p, 1).execute();
        screen.stateFlag7 = true;
        screen.lastCommand = "GIU";    // Ora la tapparella scende
        manageList.close();
        manageGroup.close();
        manageList1.close();
    }
}
