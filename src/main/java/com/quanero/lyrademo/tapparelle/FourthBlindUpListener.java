/*
 * Handles the fourth shutter's up control. When lastCommand is "GIU", it first sends a stop for
 * the shutter matched by the name4 text and the room, built from the first settings row. It then
 * looks up the shutter's indGruppo and sends the group command with 0. Afterwards lastCommand is
 * "SU", which makes the down handlers send their own stop first.
 */
package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

/**
 * Same as ThirdBlindUpListener, but for the fourth shutter, whose name is read from name4, and it
 * sets stateFlag6.
 */
class FourthBlindUpListener implements View.OnClickListener {

    final InsertTapparelle screen;
    final String room;

    FourthBlindUpListener(InsertTapparelle screen, String room) {
        this.screen = screen;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        Cursor manageList = screen.database.queryShutters();
        Cursor manageGroup = screen.database.queryShutterSettings();
        manageList.moveToFirst();
        manageGroup.moveToFirst();
        String name;
        name = (String) screen.name4.getText();
        String p = "";
        int i;
        // The stop command is sent only while lastCommand is "GIU"; the group command is sent either
        // way.
        if (screen.lastCommand.equals("GIU")) {
            // The last row matching both name and room sets p, and manageGroup stays on its first
            // row throughout.
            for (i = 0; i < manageList.getCount(); i++) {
                if (manageList.getString(manageList.getColumnIndex("nomeTapparelle")).equals(name)
                        && manageList.getString(manageList.getColumnIndex("nomeStanza")).equals(room))
                    if (manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove")) == null) {
                        // For example, a null indGruppoMove with numTapparelle 3 gives "1/0/3".
                        p = "1/0/" + (manageList.getInt(manageList.getColumnIndex("numTapparelle")));
                    } else {
                        p = manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove"))
                                + "/" + (manageGroup.getString(manageGroup.getColumnIndex("indGruppoStop")))
                                + "/" + (manageList.getInt(manageList.getColumnIndex("numTapparelle")));
                    }
                manageList.moveToNext();
            }
            new StopCommandTask(screen, p, 1).execute();
        }
        // A second cursor is needed because the stop scan may have moved manageList past its last
        // row.
        Cursor manageList1 = screen.database.queryShutters();
        p = "";
        manageList1.moveToFirst();
        // With no matching row p stays "", and the group command is still sent.
        for (i = 0; i < manageList1.getCount(); i++) {
            if (manageList1.getString(manageList1.getColumnIndex("nomeTapparelle")).equals(name)
                    && manageList1.getString(manageList1.getColumnIndex("nomeStanza")).equals(room))
                p = (manageList1.getString(manageList1.getColumnIndex("indGruppo")));
            manageList1.moveToNext();
        }
        // 0 is the up value, as in ThirdBlindUpListener.
        new GroupCommandTask(screen, p, 0).execute();
        // Cleared by FourthBlindStopListener.
        screen.stateFlag6 = true;
        screen.lastCommand = "SU";    // Ora la tapparella è su
        manageList.close();
        manageGroup.close();
        manageList1.close();


    }
}
