/*
 * Acts on the option chosen in a climate room's long-press dialog. Delete finds the room's id by
 * name in the heating-room query, deletes by id and name, then recreates the activity so the pages
 * rebuild from the database. Edit opens the climate room editor for a result under page 3's
 * request code. The choice is recognised by comparing the option text with the parent's labels, so
 * the labels must match the option strings exactly.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.quanero.lyrademo.clima.EditStanzaClima;

class ClimaOptionClickListener implements DialogInterface.OnClickListener {
    final Reporter item;
    final ClimaLongClickListener parent;

    ClimaOptionClickListener(ClimaLongClickListener parent, Reporter item) {
        this.parent = parent;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {

        if (this.parent.options[which].equals(this.parent.deleteLabel)) {

            // With the fragment detached the activity is null and the delete is skipped.
            if (this.parent.fragment.getActivity() != null) {
                String nomeStanza = this.item.getName();

                int i;
                Cursor c;
                int idModStanza = 0;
                c = MyActivity.settingsDb.queryHeatingRooms();

                c.moveToFirst();
                // The last matching row sets the id; if none matches it stays 0, and 0 is passed
                // to the delete together with the name.
                for (i = 0; i < c.getCount(); i++) {
                    if (nomeStanza.equals(c.getString(c.getColumnIndex("nomeStanza"))))
                        idModStanza = c.getInt(c.getColumnIndex("id"));
                    c.moveToNext();
                }

                // Errors from the delete are printed and otherwise ignored; the recreate still
                // happens.
                try {
                    MyActivity.settingsDb.deleteHeatingRoom(idModStanza, this.item.getName());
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
                Intent intent = new Intent(this.parent.fragment.getActivity(), EditStanzaClima.class);
                intent.putExtra("nomeStanza", this.item.getName());
                // The request code tells the fragment's result callback which editor returned.
                this.parent.fragment.startActivityForResult(intent, this.parent.fragment.requestCodePage3);
            }
        }
    }
}
