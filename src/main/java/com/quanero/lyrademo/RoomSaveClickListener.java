package com.quanero.lyrademo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

/**
 * Renames the room that was named roomName when the screen opened, using the typed name and the
 * picked type.
 */
class RoomSaveClickListener implements View.OnClickListener {
    final EditRoom owner;
    final String roomName;

    RoomSaveClickListener(EditRoom owner, String roomName){
        this.owner=owner;
        this.roomName=roomName;
    }

    @Override
    public void onClick(View view) {
        //first the entered room name is checked
        if (!owner.isRoomNameTaken(owner.roomNameInput.getText().toString())) {
            //then a cursors fetches data from the DB
            Cursor roomsCursor = owner.database.queryRooms();

            roomsCursor.moveToFirst();
            //initializes a variable for the room id
            int RoomId = 0;
            for (int i = 0; i < roomsCursor.getCount(); i++) {
                //through the for cycle, we find the room
                //selected, whose data is to be changed
                if (roomsCursor.getString(roomsCursor.getColumnIndex("nomeStanza")).equals(roomName)) {
                    // If several rows share the name, the last match wins.
                    RoomId = roomsCursor.getInt(roomsCursor.getColumnIndex("id"));
                }
                roomsCursor.moveToNext();
            }
            //finally we can update the database with the fields in the layout
            owner.database.updateRoomById(RoomId,
                    roomName, owner.roomNameInput.getText().toString(), owner.roomType);

            Intent returnIntent = new Intent(owner, MyActivity.class);

            owner.setResult(Activity.RESULT_OK, returnIntent);
            owner.finish();
        }
    }
}
