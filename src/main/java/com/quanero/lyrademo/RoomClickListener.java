/*
 * Opens a room on tap. It scans the stored rooms for those whose nomeStanza equals the tapped name
 * and starts InsertLight2 with that room's numLuci and name.
 */
package com.quanero.lyrademo;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class RoomClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ListView listView;
    final SectionFragment fragment;

    RoomClickListener(SectionFragment sectionFragment, ListView listViewRooms) {
        fragment = sectionFragment;
        listView = listViewRooms;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Reporter reporter = (Reporter) listView.getItemAtPosition(position);
        int i;


        final Cursor c;


        c = MyActivity.settingsDb.queryRooms();

        // With no rows, moveToFirst fails but the count is 0, so no row is read.
        c.moveToFirst();
        // The scan does not stop at a match, so a repeated name starts one InsertLight2 per
        // matching row.
        for (i = 0; i < c.getCount(); i++) {
            if (c.getString(c.getColumnIndex("nomeStanza")).equals(reporter.getName())) {
                final Intent intent = new Intent(fragment.getActivity(), InsertLight2.class);
                // adds data to the Intent
                intent.putExtra("numeroLuci", c.getString(c.getColumnIndex("numLuci")));
                intent.putExtra("nomeStanza", reporter.getName());
                fragment.startActivity(intent);
            }
            c.moveToNext();
        }
        c.close();
    }
}
