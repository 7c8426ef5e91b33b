/*
 * Opens the shutter form for a tapped room. It passes the stored shutter count, read as a string,
 * and the room name from the shutter-room row whose name matches.
 */
package com.quanero.lyrademo;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanero.lyrademo.tapparelle.InsertTapparelle;

class ShutterItemClickListener implements AdapterView.OnItemClickListener {
    final ListView list;
    final SectionFragment fragment;

    ShutterItemClickListener(SectionFragment fragment, ListView list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        Cursor c;
        int i;
        c = MyActivity.settingsDb.queryShutterRooms();
        // Positions on the first row; with no rows the loop is skipped and nothing opens.
        c.moveToFirst();

        Reporter item = (Reporter) list.getItemAtPosition(position);

        for (i = 0; i < c.getCount(); i++) {
            // Each row whose room name equals the tapped item starts the form, once per matching
            // row.
            if (c.getString(c.getColumnIndex("nomeStanza")).equals(item.getName())) {
                Intent intent = new Intent(this.fragment.getActivity(), InsertTapparelle.class);
                intent.putExtra("numTapparelle", c.getString(c.getColumnIndex("numTapparelle")));
                intent.putExtra("nomeStanza", item.getName());
                this.fragment.startActivity(intent);
            }
            c.moveToNext();
        }

    }
}
