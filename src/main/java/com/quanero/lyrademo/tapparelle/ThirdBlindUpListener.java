package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

/**
 * Click handler for the third shutter's up control; the shutter is picked by the name shown in
 * name3 and the room given at construction.
 */
class ThirdBlindUpListener implements View.OnClickListener {

    final InsertTapparelle screen;
    final String room;

    ThirdBlindUpListener(InsertTapparelle screen, String room) {
        this.screen = screen;
        this.room = room;
    }

    /**
     * When the last command was "GIU", a stop goes out first; the group command for up is always
     * sent after it.
     */
    @Override
    public void onClick(View v) {
        int i;
        Cursor manageList = screen.database.queryShutters();
        Cursor manageGroup = screen.database.queryShutterSettings();
        manageList.moveToFirst();
        // Only the first settings row is read, since manageGroup is never moved from it.
        manageGroup.moveToFirst();
        String name = (String) screen.name3.getText();
        String p = "";
        // The stop command is sent only while lastCommand is "GIU"; the group command below is sent
        // either way.
        if (screen.lastCommand.equals("GIU")) {
            for (i = 0; i < manageList.getCount(); i++) {
                // When several rows match name and room, the last match wins; with no match p
                // stays "" and is still sent.
                if (manageList.getString(manageList.getColumnIndex("nomeTapparelle")).equals(name)
                        && manageList.getString(manageList.getColumnIndex("nomeStanza")).equals(room))
                    if (manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove")) == null) {
                        // Example: numTapparelle 4 gives "1/0/4".
                        p = "1/0/" + (manageList.getInt(manageList.getColumnIndex("numTapparelle")));
                    } else {
                        // Example: indGruppoMove "1", indGruppoStop "2" and numTapparelle 4 give
                        // "1/2/4".
                        p = manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove"))
                                + "/" + (manageGroup.getString(manageGroup.getColumnIndex("indGruppoStop")))
                                + "/" + manageList.getInt(manageList.getColumnIndex("numTapparelle"));
                    }
                manageList.moveToNext();
            }
            // The last argument 1 is the same for stop commands from every handler in this
            // package.
            new StopCommandTask(screen, p, 1).execute();
        }
        // A new cursor is used because, after the stop branch, manageList already stands past its
        // last row.
        Cursor manageList1 = screen.database.queryShutters();
        p = "";
        manageList1.moveToFirst();
        for (i = 0; i < manageList1.getCount(); i++) {
            // Here p is the shutter's own indGruppo column, not built from the settings row. The
            // last match wins, and with no match "" is sent.
            if (manageList1.getString(manageList1.getColumnIndex("nomeTapparelle")).equals(name)
                    && manageList1.getString(manageList1.getColumnIndex("nomeStanza")).equals(room))
                p = (manageList1.getString(manageList1.getColumnIndex("indGruppo")));
            manageList1.moveToNext();
        }
        // Up sends the group command with 0; the down handlers send 1.
        new GroupCommandTask(screen, p, 0).execute();
        // Set here and cleared by ThirdBlindStopListener.
        screen.stateFlag5 = true;
        // Set after both tasks are started, whatever their outcome.
        screen.lastCommand = "SU";    // Ora la tapparella è su
        manageList.close();
        manageGroup.close();
        manageList1.close();
    }
}
