package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

// Controlla quando è cliccato il tasto Stop della prima tapparella e avvia l'asynctask per inviare comandi al controllore

class BlindStopListener implements View.OnClickListener {
    BlindStopListener(InsertTapparelle activity, String roomName) {
        this.activity = activity;
        this.roomName = roomName;
    }

    final InsertTapparelle activity;
    final String roomName;

    /**
     * Stop is always sent, whatever the current lastCommand is. The command is built the same way as
     * the pre-stop in the up and down listeners.
     */
    @Override
    public void onClick(View view) {
        String blindName = (String) activity.name1.getText();  // Nome tapparella
        String command = "";
        Cursor c = activity.database.queryShutters();	// In c si trova nome tapparella
        Cursor d = activity.database.queryShutterSettings();	// In d si trova indirizzo
        c.moveToFirst();
        d.moveToFirst();
        for (int i = 0; i < c.getCount(); i++) {  // trova le tapparelle a la cui stanza appartiene
            if (c.getString(c.getColumnIndex("nomeTapparelle")).equals(blindName)
                    && c.getString(c.getColumnIndex("nomeStanza")).equals(roomName)) {
                // A null indGruppoMove falls back to "1/0/" followed by the blind number.
                // Otherwise the move and stop values from the first row of d are used.
                if (d.getString(d.getColumnIndex("indGruppoMove")) == null) {
                    command = "1/0/" + c.getInt(c.getColumnIndex("numTapparelle"));
                } else {
                    command = d.getString(d.getColumnIndex("indGruppoMove")) + "/" + d.getString(d.getColumnIndex("indGruppoStop")) + "/" +
                            c.getInt(c.getColumnIndex("numTapparelle"));
                }
            }

            c.moveToNext();
        }

        // An empty command is still sent when no blind matches blindName and roomName.
        new StopCommandTask(activity, command, 1).execute(new String[0]);  // avvia il task di invio dati, con modo 1
        // Stop clears stateFlag1, while up and down set their own flags to true.
        activity.stateFlag1 = false;
        activity.lastCommand = "STOP"; // Aggiorna lo stato
        c.close();
        d.close();
    }
}
