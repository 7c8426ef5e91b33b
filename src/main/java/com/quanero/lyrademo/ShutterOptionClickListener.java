/*
 * Acts on the choice made in a shutter room's long-press dialog. Delete looks up the room's id in
 * the shutter-room query by its name, deletes by id and name, and recreates the activity so the
 * lists reload. Edit opens the shutter editor for a result under page 2's request code. The chosen
 * entry is recognised by equality with the parent's labels.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.quanero.lyrademo.tapparelle.EditStanzaTapparella;

class ShutterOptionClickListener implements DialogInterface.OnClickListener {
    final Reporter item;
    final ShutterLongClickListener parent;

    ShutterOptionClickListener(ShutterLongClickListener parent, Reporter item) {
        this.parent = parent;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {

        if (this.parent.options[which].equals(this.parent.deleteLabel)) {

            // A detached fragment has no activity, and then nothing is deleted.
            if (this.parent.fragment.getActivity() != null) {
                String nomeStanza = this.item.getName();

                int i;
                Cursor c;
                int idModStanza = 0;
                c = MyActivity.settingsDb.queryShutterRooms();

                c.moveToFirst();
                // The last matching row gives the id; with no match it stays 0 and 0 goes to the
                // delete along with the name.
                for (i = 0; i < c.getCount(); i++) {
                    if (nomeStanza.equals(c.getString(c.getColumnIndex("nomeStanza"))))
                        idModStanza = c.getInt(c.getColumnIndex("id"));
                    c.moveToNext();
                }

                // A delete failure is only printed; the activity is recreated regardless.
                try {
                    MyActivity.settingsDb.deleteShutterRoom(idModStanza, this.item.getName());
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
            c = MyActivity.settingsDb.queryShutterRooms();

            c.moveToFirst();
            for (i = 0; i < c.getCount(); i++) {
                if (nomeStanza.equals(c.getString(c.getColumnIndex("nomeStanza"))))
                    idModStanza = c.getInt(c.getColumnIndex("id"));
                c.moveToNext();
            }
            if (this.parent.fragment.getActivity() != null) {
                Intent intent = new Intent(this.parent.fragment.getActivity(), EditStanzaTapparella.class);
                intent.putExtra("nomeStanza", this.item.getName());
                // The fragment's result callback sees requestCodePage2 when the editor returns.
                this.parent.fragment.startActivityForResult(intent, this.parent.fragment.requestCodePage2);
            }
        }
    }
}
