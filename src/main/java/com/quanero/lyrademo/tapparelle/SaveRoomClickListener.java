package com.quanero.lyrademo.tapparelle;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;

//Salva la stanza inserita in AddTapparelle
class SaveRoomClickListener implements View.OnClickListener
{
    SaveRoomClickListener(AddTapparelle activity)
    {
        this.activity = activity;
    }

    final AddTapparelle activity;

    @Override
    public void onClick(View v)
    {
        // This keeps a limit of two rooms, so a save is allowed only while fewer than two exist.
        Cursor c = activity.database.queryShutterRooms();    // Legge le stanze registrate nel database

        if(c.getCount() < 2)    // Se ci sono meno di due stanze salva la nuova stanza
        {
            Intent intent = new Intent(activity, MyActivity.class);

            intent.putExtra("nomeStanza", activity.nomeEdit.getText().toString());    // passa il nome della stanza
            intent.putExtra("numTapparelle", activity.selectedNumber);    // Numero di tapparelle

            // The OK result is set before the duplicate check. If the name already exists, the
            // activity stays open and nothing is inserted.
            activity.setResult(Activity.RESULT_OK, intent);    // Restituisci il risultato
            if(!activity.checkStanzaExists(activity.nomeEdit.getText().toString()))    // Se non esiste già una stanza con questo nome
            {
                int em = c.getCount();    // Numero di stanze
                // The new id is the last row's id plus one. With no rooms it is 0. For example,
                // ids 0 and 4 give 5.
                if(c.moveToLast())        // Se ci sono stanze
                {
                    em = c.getInt(c.getColumnIndex("id")) + 1; // Id successivo all'ultimo
                }
                // This throws NumberFormatException if selectedNumber is null or not numeric.
                int num = Integer.valueOf(activity.selectedNumber);     // Numero di tapparelle
                // The current room count, 0 or 1, is passed as the third argument.
                activity.database.insertShutterRoom(activity.nomeEdit.getText().toString(),em, c.getCount(), 0,
                        num);    // Faccio il salvataggio 

                // The database is closed before finish, so this activity must not use it
                // afterwards.
                activity.database.close();    // Chiudo il database

                activity.finish();        // Finisco l'attività
            }
        }
        else
        {
        	//Toast dice che si è raggiunto il limite di stanze
            Toast toast = Toast.makeText(activity, R.string.insertRooms_toast_num_stanze_limite, Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
