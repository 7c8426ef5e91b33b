/*
 * Handles the fourth shutter's stop control. It finds the shutter by the name4 text and the room,
 * builds a stop address from the first settings row and the shutter number, and sends it. It then
 * sets lastCommand to "STOP", which neither the up nor the down handler tests, so their next click
 * sends no extra stop first.
 */
package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

/**
 * Stop handler for the fourth shutter, named by name4; it sends only the stop command.
 */
class FourthBlindStopListener implements View.OnClickListener {

    final InsertTapparelle screen;
    final String room;

    FourthBlindStopListener(InsertTapparelle screen, String room) {
        this.screen = screen;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        int i;
        String name;
        name = (String) screen.name4.getText();
        Cursor manageList1 = screen.database.queryShutters();
        Cursor manageGroup = screen.database.queryShutterSettings();
        String p1 = "";
        manageList1.moveToFirst();
        manageGroup.moveToFirst();
        int j = manageList1.getCount();
        // The last row matching both name and room fixes p1. With no match the stop command still
        // goes out with an empty address.
        for (i = 0; i < j; i++) {
            if (manageList1.getString(manageList1.getColumnIndex("nomeTapparelle")).equals(name)
                    && manageList1.getString(manageList1.getColumnIndex("nomeStanza")).equals(room))
                if (manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove")) == null) {
                    // With indGruppoMove null and numTapparelle 2, p1 is "1/0/2"; otherwise the
                    // settings' move and stop values lead the string.
                    p1 = "1/0/" + (manageList1.getInt(manageList1.getColumnIndex("numTapparelle")));
                } else {
                    p1 = (manageGroup.getString(manageGroup.getColumnIndex("indGruppoMove")))
                            + "/" + (manageGroup.getString(manageGroup.getColumnIndex("indGruppoStop"))
                            + "/" + (manageList1.getInt(manageList1.getColumnIndex("numTapparelle"))));
                }
            manageList1.moveToNext();
        }
        new StopCommandTask(screen, p1, 1).execute();
        // Clears the flag set by FourthBlindUpListener.
        screen.stateFlag6 = false;
        screen.lastCommand = "STOP"; // Aggiorna lo stato
        manageList1.close();
        manageGroup.close();

    }
}
