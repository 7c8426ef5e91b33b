/*
 * Opens the irrigation form for a tapped area. It passes the stored sprinkler count, read as a
 * string, and the area name from the irrigation row whose name matches.
 */
package com.quanero.lyrademo;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanero.lyrademo.irrigazione.InsertIrrigazione;

class IrrigationItemClickListener implements AdapterView.OnItemClickListener {
    final ListView list;
    final SectionFragment fragment;

    IrrigationItemClickListener(SectionFragment fragment, ListView list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        Cursor c;
        int i;
        c = MyActivity.settingsDb.queryIrrigation();
        // Positions on the first row; with no rows the loop is skipped and nothing opens.
        c.moveToFirst();

        Reporter item = (Reporter) list.getItemAtPosition(position);

        for (i = 0; i < c.getCount(); i++) {
            // Each row whose area name equals the tapped item starts the form, once per matching
            // row.
            if (c.getString(c.getColumnIndex("nomeArea")).equals(item.getName())) {
                Intent intent = new Intent(this.fragment.getActivity(), InsertIrrigazione.class);
                intent.putExtra("numErogatori", c.getString(c.getColumnIndex("numErogatori")));
                intent.putExtra("nomeArea", item.getName());
                this.fragment.startActivity(intent);
            }
            c.moveToNext();
        }

    }
}
