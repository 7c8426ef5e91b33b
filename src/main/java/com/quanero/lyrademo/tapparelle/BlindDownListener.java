package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

// Controlla quando è cliccato il tasto Giù della prima tapparella e avvia l'asynctask per inviare i comandi al controllore

class BlindDownListener implements View.OnClickListener {
    BlindDownListener(InsertTapparelle activity, String roomName) {
        this.activity = activity;
        this.roomName = roomName;
    }

    final InsertTapparelle activity;
    final String roomName;

    /**
     * This mirrors BlindUpListener with the directions swapped. A stop is sent first only if the
     * last state was SU, then the group command goes out with mode 1.
     */
    @Override
    public void onClick(View view) {
        Cursor c = activity.database.queryShutters();   // Legge la tabella tapparelle
        Cursor d = activity.database.queryShutterSettings();   // Legge gli indirizzi di gruppo move/stop            
        c.moveToFirst();
        d.moveToFirst();

        String blindName = (String) activity.name1.getText();    // Nome tapparella
        String command = "";    // comando vuoto

        // A pre-stop is sent only on a direct SU to GIU reversal. After STOP or GIU, only the
        // group command runs.
        if (activity.lastCommand.equals("SU")) {    // Se l'ultimo comando era SU, invia prima lo stop

            for (int i = 0; i < c.getCount(); i++) {    // Scorre la tabella tapparelle

                if (c.getString(c.getColumnIndex("nomeTapparelle")).equals(blindName)     // Se carico il nome della tapparella ottenuto prima
                        && c.getString(c.getColumnIndex("nomeStanza")).equals(roomName)) {    // Se è stata scelta la stanza ovvero roomName
                    // Only the first move/stop row is consulted, whichever blind matched.
                    if (d.getString(d.getColumnIndex("indGruppoMove")) == null) {
                        command = "1/0/" + c.getInt(c.getColumnIndex("numTapparelle"));
                    } else {
                        command = d.getString(d.getColumnIndex("indGruppoMove")) + "/" + d.getString(d.getColumnIndex("indGruppoStop")) + "/" +
                                c.getInt(c.getColumnIndex("numTapparelle"));
                    }
                }
                c.moveToNext();
            }
            new StopCommandTask(activity, command, 1).execute(new String[0]);   // viene eseguita il task di invio dati
        }

        Cursor tapparella = activity.database.queryShutters();    // In tapparella si legge indirizzo : identificativo tapparelle
        String address = "";
        tapparella.moveToFirst();
        for (int i = 0; i < tapparella.getCount(); i++) {    // Scorre la tabella tapparelle        
            if (tapparella.getString(tapparella.getColumnIndex("nomeTapparelle")).equals(blindName)    // Trova le tapparelle di quella stanza
                    && tapparella.getString(tapparella.getColumnIndex("nomeStanza")).equals(roomName)) {


                // The last matching row decides the address. With no match, the address stays
                // empty.
                address = tapparella.getString(tapparella.getColumnIndex("indGruppo"));    // Carica in address l'indirizzo della tapparella 
            }

            tapparella.moveToNext();
        }
        // Mode 1 makes GroupCommandTask pass true. The up listeners use mode 0, which passes
        // false.
        GroupCommandTask op = new GroupCommandTask(activity, address, 1);    // Viene eseguito il task di invio dati
        op.execute(new String[0]);

        // Down sets stateFlag3, not stateFlag1, so the up and down flags are tracked separately.
        activity.stateFlag3 = true;
        activity.lastCommand = "GIU";    // Ora la tapparella scende
        c.close();
        d.close();
        tapparella.close();

    }
}
