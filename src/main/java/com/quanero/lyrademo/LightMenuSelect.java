package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

/**
 * Handles a pick from the light options dialog; only the entry equal to lightName opens EditLight.
 */
class LightMenuSelect implements DialogInterface.OnClickListener {
    LightMenuSelect(LightMenuLongClick lightMenuLongClick) {
        this.menu = lightMenuLongClick;
    }

    final LightMenuLongClick menu;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Any option whose text differs from lightName is ignored here.
        if (this.menu.options[i].equals(this.menu.lightName)) {
            Intent intent = new Intent(this.menu.activity, EditLight.class);
            Cursor cursor = InsertLight2.lightDatabase.getLights();
            cursor.moveToFirst();
            // List position of the room's dimmer light, 1 if none is found
            int position = 1;
            // Scans every row; a later matching dimmer row overwrites an earlier one, so the last
            // match wins.
            for (int row = 0; row < cursor.getCount(); row++) {
                String room = cursor.getString(cursor.getColumnIndex("nomeStanza"));
                int dimmer = cursor.getInt(cursor.getColumnIndex("dimmer"));
                if (room.equals(this.menu.roomName) && dimmer == 1) {
                    position = cursor.getInt(cursor.getColumnIndex("posListView"));
                }
                cursor.moveToNext();
            }
            // The position is passed as text, for example 3 becomes "3".
            intent.putExtra("tasto", String.valueOf(position));
            // The result comes back to the activity under its requestCode.
            this.menu.activity.startActivityForResult(intent, this.menu.activity.requestCode);
        }
    }
}
