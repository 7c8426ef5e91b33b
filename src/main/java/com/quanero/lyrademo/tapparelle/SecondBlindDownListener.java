package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

// Controlla quando è cliccato il tasto Giù della seconda tapparella e avvia l'asynctask per inviare i comandi al controllore


class SecondBlindDownListener implements View.OnClickListener {
    SecondBlindDownListener(InsertTapparelle activity, String roomName) {
        this.activity = activity;
        this.roomName = roomName;
    }

    final InsertTapparelle activity;
    final String roomName;

    /**
     * This is the same as BlindDownListener, but reads name2 and sets stateFlag4.
     */
    @Override
    public void onClick(View view) {
        Cursor c = activity.database.queryShutters();        // Legge la tabella tapparelle
        Cursor d = activity.database.queryShutterSettings();        // Legge gli indirizzi di gruppo move/stop            
        c.moveToFirst();
        d.moveToFirst();

        String blindName = (String) activity.name2.getText();        // Nome tapparella
        String command = "";        // comando vuoto

        // The stop is sent only when lastCommand is SU. lastCommand is shared with the first blind's
        // listeners.
        if (activity.lastCommand.equals("SU")) {    // Se l'ultimo comando era SU, invia prima lo stop

            for (int i = 0; i < c.getCount(); i++) {    // Scorre la tabella tapparelle

                if (c.getString(c.getColumnIndex("nomeTapparelle")).equals(blindName)    // Se carico il nome della tapparella ottenuto prima
                        && c.getString(c.getColumnIndex("nomeStanza")).equals(roomName)) {    // Se è stata scelta la stanza ovvero roomName
                    // If indGruppoMove is null, the command becomes "1/0/" plus the blind number.
                    // Otherwise the first move/stop row is used.
                    if (d.getString(d.getColumnIndex("indGruppoMove")) == null) {
                        command = "1/0/" + c.getInt(c.getColumnIndex("numTapparelle"));
                    } else {
                        command =
                                d.getString(d.getColumnIndex("indGruppoMove")) + "/" + d.getString(d.getColumnIndex("indGruppoStop")) + "/" +
                                        c.getInt(c.getColumnIndex("numTapparelle"));
                    }
                }
                c.moveToNext();
            }
            // An empty command is sent if no row matched.
            new StopCommandTask(activity, command, 1).execute(new String[0]);    // viene eseguita il task di invio dati
        }

        Cursor tapparella = activity.database.queryShutters();        // In tapparella si legge indirizzo : identificativo tapparelle
        String address = "";
        tapparella.moveToFirst();
        for (int i = 0; i < tapparella.getCount(); i++) {                // Scorre la tabella tapparelle        
            if (tapparella.getString(tapparella.getColumnIndex("nomeTapparelle")).equals(blindName)        // Trova le tapparelle di quella stanza
                    && tapparella.getString(tapparella.getColumnIndex("nomeStanza")).equals(roomName)) {

                // The last matching row's indGruppo is used, and the address stays empty if
                // nothing matches.
                address = tapparella.getString(tapparella.getColumnIndex("indGruppo"));        // Carica in address l'indirizzo della tapparella 
            }

            tapparella.moveToNext();
        }
        // Mode 1 sends true, which is the down direction in this pairing.
        GroupCommandTask op = new GroupCommandTask(activity, address, 1);        // Viene eseguito il task di invio dati
        op.execute(new String[0]);

        activity.stateFlag4 = true;
        activity.lastCommand = "GIU";    // Ora la tapparella scende
        c.close();
        d.close();
        tapparella.close();
    }
}
