package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

// Controlla quando è cliccato il tasto Up della seconda tapparella e avvia l'asynctask per inviare i comandi al controllore


class SecondBlindUpListener implements View.OnClickListener {
    SecondBlindUpListener(InsertTapparelle activity, String roomName) {
        this.activity = activity;
        this.roomName = roomName;
    }

    final InsertTapparelle activity;
    final String roomName;

    /**
     * This matches BlindUpListener, but reads name2 and sets stateFlag2.
     */
    @Override
    public void onClick(View view) {
        Cursor c = activity.database.queryShutters();    // Legge la tabella tapparelle
        Cursor d = activity.database.queryShutterSettings();    // Legge gli indirizzi di gruppo move/stop            
        c.moveToFirst();
        d.moveToFirst();

        String blindName = (String) activity.name2.getText();    // Nome tapparella
        String command = "";    // comando vuoto


        // A stop goes out first only when the last state was GIU. lastCommand is shared with the
        // first blind.
        if (activity.lastCommand.equals("GIU")) {
            for (int i = 0; i < c.getCount(); i++) {    // Scorre la tabella tapparelle

                if (c.getString(c.getColumnIndex("nomeTapparelle")).equals(blindName)     // Se carico il nome della tapparella ottenuto prima
                        && c.getString(c.getColumnIndex("nomeStanza")).equals(roomName)) {    // Se è stata scelta la stanza ovvero roomName
                    // A null indGruppoMove gives "1/0/" plus numTapparelle. For example,
                    // numTapparelle 2 gives "1/0/2".
                    if (d.getString(d.getColumnIndex("indGruppoMove")) == null) {
                        command = "1/0/" + c.getInt(c.getColumnIndex("numTapparelle"));
                    } else {
                        command = d.getString(d.getColumnIndex("indGruppoMove")) + "/" + d.getString(d.getColumnIndex("indGruppoStop")) + "/" +
                                c.getInt(c.getColumnIndex("numTapparelle"));
                    }
                }
                c.moveToNext();
            }
            // The command may be empty if no row matched, and it is still sent.
            new StopCommandTask(activity, command, 1).execute(new String[0]);   // viene eseguita il task di invio dati
        }

        Cursor tapparella = activity.database.queryShutters();    // In tapparella si legge l'indirizzo : identificativo delle tapparelle

        String address = "";
        tapparella.moveToFirst();
        for (int i = 0; i < tapparella.getCount(); i++) {    // Scorre la tabella tapparelle       
            if (tapparella.getString(tapparella.getColumnIndex("nomeTapparelle")).equals(blindName)    // Scorre i campi delle tapparelle
                    && tapparella.getString(tapparella.getColumnIndex("nomeStanza")).equals(roomName)) {        // Va solo nella stanza scelta

                // Rows are matched on both the blind name and the room. The last matching row's
                // indGruppo is used.
                address = tapparella.getString(tapparella.getColumnIndex("indGruppo"));    // Carica in address l'indirizzo della tapparella 
            }

            tapparella.moveToNext();
        }

        // Mode 0 sends false to the controller, which is the up direction in this pairing.
        GroupCommandTask op = new GroupCommandTask(activity, address, 0);
        op.execute(new String[0]);   // viene eseguita il task di invio dati


        // stateFlag2 is shared with SecondBlindStopListener, which clears it.
        activity.stateFlag2 = true;
        activity.lastCommand = "SU";    // Ora la tapparella è su
        c.close();
        d.close();
        tapparella.close();
    }
}
