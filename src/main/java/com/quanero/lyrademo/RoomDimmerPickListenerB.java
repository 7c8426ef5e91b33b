package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

/**
 * Opens EditLight with the position of the room's last dimmer light when the expected option is
 * chosen.
 */
class RoomDimmerPickListenerB implements DialogInterface.OnClickListener {

    final RoomDimmerPickLongClickB owner;

    RoomDimmerPickListenerB(RoomDimmerPickLongClickB owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The option must be a String with equal text to match expected.
        if ( owner.options[which].equals(owner.expected) ) {
            Intent editLight = new Intent(owner.activity, EditLight.class);
            Cursor cursor = InsertLight2.dbHelper.getLights();
            cursor.moveToFirst();
            // Stays 1 when no row in the room has dimmer equal to 1; otherwise the last such row's
            // position wins.
            int k = 1;
            // position of the last dimmer light in this room
            for (int i = 0; i < cursor.getCount(); i++) {
                String s = cursor.getString(cursor.getColumnIndex("nomeStanza"));
                if (s.equals(owner.room)) {
                    if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1)
                        k = cursor.getInt(cursor.getColumnIndex("posListView"));
                }
                cursor.moveToNext();
            }
            String j = String.valueOf(k);
            editLight.putExtra("tasto", j);
            owner.activity.startActivityForResult(editLight, owner.activity.requestCode);
        }
    }
}
