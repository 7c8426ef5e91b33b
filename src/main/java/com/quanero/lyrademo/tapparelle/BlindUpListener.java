package com.quanero.lyrademo.tapparelle;

import android.database.Cursor;
import android.view.View;

// Controlla quando è cliccato il tasto Up della prima tapparella e avvia l'asynctask per inviare i comandi al controllore

class BlindUpListener implements View.OnClickListener {
    BlindUpListener(InsertTapparelle activity, String roomName) {
        this.activity = activity;
        this.roomName = roomName;
    }

    final InsertTapparelle activity;
    final String roomName;

    /**
     * When the last command was GIU, a stop command goes out before the up command, so the blind
     * is not driven up while it is still moving down.
     */
    @Override
    public void onClick(View view) {
        Cursor c = activity.database.queryShutters(); // Legge la tabella tapparelle
        Cursor d = activity.database.queryShutterSettings(); // Legge gli indirizzi di gruppo move/stop            
        c.moveToFirst();    // Si va all'inizio del cursore 
        d.moveToFirst();

        String blindName = (String) activity.name1.getText();    // Nome tapparella
        String command = "";    // comando vuoto

        // The command is built only on a GIU state. After STOP or SU, no stop is sent and only the
        // group command below runs.
        if (activity.lastCommand.equals("GIU")) {    // Se l'ultimo comando era GIU, invia prima lo stop

            for (int i = 0; i < c.getCount(); i++) {    // Scorre la tabella tapparelle

                if (c.getString(c.getColumnIndex("nomeTapparelle")).equals(blindName)     // Se carico il nome della tapparella ottenuto prima
                        && c.getString(c.getColumnIndex("nomeStanza")).equals(roomName)) {    // Se è stata scelta la stanza ovvero roomName
                    // When indGruppoMove is null, a fixed "1/0/" prefix is used. For example,
                    // numTapparelle 3 gives "1/0/3".
                    if (d.getString(d.getColumnIndex("indGruppoMove")) == null) {
                        command = "1/0/" + c.getInt(c.getColumnIndex("numTapparelle"));
                    } else {
                        // Only the first row of the move/stop cursor is read, so every blind uses
                        // the same move and stop pair, for example "2/5/3".
                        command = d.getString(d.getColumnIndex("indGruppoMove")) + "/" + d.getString(d.getColumnIndex("indGruppoStop")) + "/" +
                                c.getInt(c.getColumnIndex("numTapparelle"));
                    }
                }
                c.moveToNext();   // Va al prossimo record Tapparelle
            }
            // If no row matches the blind and room names, command stays empty and is still sent.
            new StopCommandTask(activity, command, 1).execute(new String[0]);    // viene eseguita il task di invio dati
        }

        Cursor tapparella = activity.database.queryShutters();    // In tapparella si legge l'indirizzo : identificativo delle tapparelle

        String address = "";
        tapparella.moveToFirst();
        for (int i = 0; i < tapparella.getCount(); i++) {    // Scorre la tabella tapparelle       
            if (tapparella.getString(tapparella.getColumnIndex("nomeTapparelle")).equals(blindName)    // Scorre i campi delle tapparelle
                    && tapparella.getString(tapparella.getColumnIndex("nomeStanza")).equals(roomName)) {        // Va solo nella stanza scelta

                // If several rows match, the last matching row's indGruppo wins.
                address = tapparella.getString(tapparella.getColumnIndex("indGruppo"));    // Carica in address l'indirizzo della tapparella 
            }

            tapparella.moveToNext();
        }

        // Mode 0 makes GroupCommandTask pass false to the controller. The down listeners pass mode
        // 1, which sends true.
        GroupCommandTask op = new GroupCommandTask(activity, address, 0);
        op.execute(new String[0]);   // viene eseguita il task di invio dati


        // lastCommand is shared by both blinds of the activity, so the next click on either blind
        // reads this state.
        activity.stateFlag1 = true;
        activity.lastCommand = "SU";    // Ora la tapparella è su
        c.close();
        d.close();
        tapparella.close();
    }
}
