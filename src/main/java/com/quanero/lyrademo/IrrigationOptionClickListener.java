/*
 * Acts on the choice made in an irrigation area's long-press dialog. Delete looks up the area's id
 * in the irrigation query by its name, deletes by id and name, and recreates the activity so the
 * lists reload. Edit opens the irrigation editor for a result under page 4's request code. The
 * chosen entry is recognised by equality with the parent's labels.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.quanero.lyrademo.irrigazione.EditStanzaIrrigazione;

class IrrigationOptionClickListener implements DialogInterface.OnClickListener {
    final Reporter item;
    final IrrigationLongClickListener parent;

    IrrigationOptionClickListener(IrrigationLongClickListener parent, Reporter item) {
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
                c = MyActivity.settingsDb.queryIrrigation();

                c.moveToFirst();
                // The last matching row gives the id; with no match it stays 0 and 0 goes to the
                // delete along with the name.
                for (i = 0; i < c.getCount(); i++) {
                    if (nomeStanza.equals(c.getString(c.getColumnIndex("nomeArea"))))
                        idModStanza = c.getInt(c.getColumnIndex("id"));
                    c.moveToNext();
                }

                // A delete failure is only printed; the activity is recreated regardless.
                try {
                    MyActivity.settingsDb.deleteIrrigation(idModStanza, this.item.getName());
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
            c = MyActivity.settingsDb.queryIrrigation();

            c.moveToFirst();
            for (i = 0; i < c.getCount(); i++) {
                if (nomeStanza.equals(c.getString(c.getColumnIndex("nomeArea"))))
                    idModStanza = c.getInt(c.getColumnIndex("id"));
                c.moveToNext();
            }
            if (this.parent.fragment.getActivity() != null) {
                Intent intent = new Intent(this.parent.fragment.getActivity(), EditStanzaIrrigazione.class);
                intent.putExtra("nomeStanza", this.item.getName());
                // The fragment's result callback sees requestCodePage4 when the editor returns.
                this.parent.fragment.startActivityForResult(intent, this.parent.fragment.requestCodePage4);
            }
        }
    }
}
