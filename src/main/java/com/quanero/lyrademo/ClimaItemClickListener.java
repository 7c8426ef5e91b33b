/*
 * Opens the climate form for a tapped room, prefilled from the heating-room row whose name equals
 * the tapped item. That row's address, number and device choice go into the intent extras along
 * with the room name.
 */
package com.quanero.lyrademo;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanero.lyrademo.clima.InsertClima;

class ClimaItemClickListener implements AdapterView.OnItemClickListener {

    final ListView list;
    final SectionFragment fragment;

    ClimaItemClickListener(SectionFragment fragment, ListView list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        Cursor c;
        int i;
        c = MyActivity.settingsDb.queryHeatingRooms();
        // Moves onto the first row before reading; an empty result skips the loop and opens
        // nothing.
        c.moveToFirst();

        Reporter item = (Reporter) list.getItemAtPosition(position);

        for (i = 0; i < c.getCount(); i++) {
            // Every matching row opens its own form, so duplicate room names launch it once per
            // row.
            if (c.getString(c.getColumnIndex("nomeStanza")).equals(item.getName())) {
                Intent intent = new Intent(this.fragment.getActivity(), InsertClima.class);
                intent.putExtra("indirizzoClima", c.getString(c.getColumnIndex("indirizzoClima")));
                intent.putExtra("nomeStanza", item.getName());
                intent.putExtra("numeroClima", c.getInt(c.getColumnIndex("numeroClima")));
                intent.putExtra("sceltaDisp", c.getInt(c.getColumnIndex("sceltaDisp")));
                this.fragment.startActivity(intent);
            }
            c.moveToNext();
        }

    }
}
