/*
 * Acts on the option picked in a room's long-press dialog, recognising it by equality with the
 * parent's delete and edit labels. Delete finds the room's id by name in the room query, deletes
 * by id and name, and recreates the activity so the pages rebuild. Edit opens EditRoom for a
 * result under page 1's request code.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

class RoomOptionClickListener implements DialogInterface.OnClickListener {
    final Reporter item;
    final RoomLongClickListener parent;

    RoomOptionClickListener(RoomLongClickListener parent, Reporter item) {
        this.parent = parent;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {

        if (this.parent.options[which].equals(this.parent.deleteLabel)) {

            // No activity means the fragment is detached; the delete is then skipped.
            if (this.parent.fragment.getActivity() != null) {
                String nomeStanza = this.item.getName();

                int i;
                Cursor c;
                int idModStanza = 0;
                c = MyActivity.settingsDb.queryRooms();

                c.moveToFirst();
                // The last matching row wins; with no match the id stays 0 and 0 is passed with
                // the name.
                for (i = 0; i < c.getCount(); i++) {
                    if (nomeStanza.equals(c.getString(c.getColumnIndex("nomeStanza"))))
                        idModStanza = c.getInt(c.getColumnIndex("id"));
                    c.moveToNext();
                }

                // Delete errors are printed only; the recreate below still runs.
                try {
                    MyActivity.settingsDb.deleteRoom(idModStanza, this.item.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.parent.fragment.getActivity().recreate();
            }
        }

        if (this.parent.options[which].equals(this.parent.editLabel)) {
            String nomeStanza = this.item.getName();

            int i;
            Cursor c;
            int idModStanza = 0;
            c = MyActivity.settingsDb.queryRooms();

            c.moveToFirst();
            for (i = 0; i < c.getCount(); i++) {
                if (nomeStanza.equals(c.getString(c.getColumnIndex("nomeStanza"))))
                    idModStanza = c.getInt(c.getColumnIndex("id"));
                c.moveToNext();
            }
            if (this.parent.fragment.getActivity() != null) {
                Intent intent = new Intent(this.parent.fragment.getActivity(), EditRoom.class);
                intent.putExtra("nomeStanza", this.item.getName());
                // requestCodePage1 lets the fragment's result callback tell this editor apart from
                // the others.
                this.parent.fragment.startActivityForResult(intent, this.parent.fragment.requestCodePage1);
            }
        }
    }
}
