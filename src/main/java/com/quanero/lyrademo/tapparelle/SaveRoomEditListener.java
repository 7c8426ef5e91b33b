package com.quanero.lyrademo.tapparelle;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.quanero.lyrademo.MyActivity;

//Fa il cambiamento nel data base quando si clicca il tasto "cambia" della finestra modifica stanza
class SaveRoomEditListener implements View.OnClickListener
{
    SaveRoomEditListener(EditStanzaTapparella activity, String roomName)
    {
        this.activity = activity;
        this.roomName = roomName;
    }

    final EditStanzaTapparella activity;
    final String roomName;

    @Override
    public void onClick(View v)
    {
    	// Trova l'id della stanza nel data base
        Cursor c = activity.database.queryShutterRooms();
        c.moveToFirst();
        int id = 0;
        // If roomName is absent, id stays 0 and updateRoom still runs with id 0. If the name
        // appears twice, the last match wins.
        for(int i = 0; i < c.getCount(); i++)
        {

            if(c.getString(c.getColumnIndex("nomeStanza")).equals(roomName))
            {
                id = c.getInt(c.getColumnIndex("id"));
            }

            c.moveToNext();
        }

        // modifica il legame tra vecchio nome stanza e nuovo nome stanza
        activity.database.updateShutterRoomById(id, roomName, activity.nomeEdit.getText().toString(), activity.selectedNumber);

        // The result is always OK, whether or not the room was found.
        Intent intent = new Intent(activity, MyActivity.class);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
