package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

/**
 * Opens EditLight with the list position of the room's dimmer light when the chosen option matches
 * expected.
 */
class RoomDimmerPickListener implements DialogInterface.OnClickListener {

    final RoomDimmerPickLongClick owner;

    RoomDimmerPickListener(RoomDimmerPickLongClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Compares the CharSequence option to a String, so the option must be a String with equal
        // text for this to match.
        if ( owner.options[which].equals(owner.expected) ) {
            Intent editLight = new Intent(owner.activity, EditLight.class);
            Cursor cursor = InsertLight2.dbHelper.getLights();
            cursor.moveToFirst();
            // Falls back to position 1 when the room has no row with dimmer equal to 1; with
            // several, the last row read wins.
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
