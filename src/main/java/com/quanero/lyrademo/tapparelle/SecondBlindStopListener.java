package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

// Controlla quando è cliccato il tasto Stop della seconda tapparella e avvia l'asynctask per inviare comandi al controllore

class SecondBlindStopListener implements View.OnClickListener {
    SecondBlindStopListener(InsertTapparelle activity, String roomName) {
        this.activity = activity;
        this.roomName = roomName;
    }

    final InsertTapparelle activity;
    final String roomName;

    /**
     * This is the same as BlindStopListener, but it matches the name2 label and clears stateFlag2.
     */
    @Override
    public void onClick(View view) {
        String blindName = (String) activity.name2.getText();    // Nome tapparella
        Cursor c = activity.database.queryShutters();    // In c si trova nome tapparella
        Cursor d = activity.database.queryShutterSettings();    // In d si trova indirizzo
        String command = "";
        c.moveToFirst();
        d.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {  // trova le tapparelle a la cui stanza appartiene


            if (c.getString(c.getColumnIndex("nomeTapparelle")).equals(blindName)
                    && c.getString(c.getColumnIndex("nomeStanza")).equals(roomName)) {
                // Only the first row of d is read, so the move and stop pair is the same for every
                // blind.
                if (d.getString(d.getColumnIndex("indGruppoMove")) == null) {
                    command = "1/0/" + c.getInt(c.getColumnIndex("numTapparelle"));
                } else {
                    command = d.getString(d.getColumnIndex("indGruppoMove")) + "/" + d.getString(d.getColumnIndex("indGruppoStop")) + "/"
                            + c.getInt(c.getColumnIndex("numTapparelle"));
                }
            }

            c.moveToNext();
        }

        // The stop is sent even if command stayed empty because nothing matched.
        new StopCommandTask(activity, command, 1).execute(new String[0]);    // avvia il task di invio dati, con modo 1
        activity.stateFlag2 = false;
        // Setting STOP means the next up or down click on either blind sends no pre-stop.
        activity.lastCommand = "STOP";     // Aggiorna lo stato
        c.close();
        d.close();
    }
}
