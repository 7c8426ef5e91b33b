/*
 * Handles the add-room button. With fewer than two stored rooms and a free typed name, it returns
 * the name and chosen type to the caller, inserts the room and finishes the screen. With two or
 * more rooms it only shows a limit toast.
 */
package com.quanero.lyrademo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

class AddRoomClickListener implements View.OnClickListener {
    final InsertRooms owner;

    AddRoomClickListener(InsertRooms owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int posizione;

        final Cursor c = owner.database.queryRooms();

        if (c.getCount() < 2) {
            // A taken name leaves the screen open with no message and nothing stored.
            if (!owner.isRoomNameTaken(owner.roomNameInput.getText().toString())) {
                Intent resultIntent = new Intent(owner, MyActivity.class);
                // adds data to the Intent
                resultIntent.putExtra("nomeStanza", owner.roomNameInput.getText().toString());
                resultIntent.putExtra("numLuce", owner.roomType);
                owner.setResult(Activity.RESULT_OK, resultIntent);
                posizione = c.getCount();
                // The new id is one past the last row's id, e.g. a last id of 4 gives 5; with no
                // rows it stays at the row count, 0.
                int newId = posizione;
                if(c.moveToLast())
                    newId = c.getInt(c.getColumnIndex("id")) + 1;

                int count = c.getCount();

                owner.database.insertRoom(owner.roomNameInput.getText().toString(), newId, count, Integer.parseInt(owner.roomType),null, false);
                owner.database.close();
                owner.finish();
            }
        }
        else {
            Toast.makeText(owner, R.string.insertRooms_toast_num_stanze_limite, Toast.LENGTH_LONG).show();
        }
    }
}
