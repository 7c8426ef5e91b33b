/*
 * Opens the camera form prefilled from stored settings when a camera row in the list is tapped.
 * The tapped row's name is matched against every row of the camera query. The matching row's
 * addresses, port, credentials and address-choice flag are copied into the intent extras before
 * the form starts.
 */
package com.quanero.lyrademo;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quanero.lyrademo.telecamere.InsertCamera;

class CameraItemClickListener implements AdapterView.OnItemClickListener {
    final ListView list;
    final SectionFragment fragment;

    CameraItemClickListener(SectionFragment fragment, ListView list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Cursor c;
        int i;

        c = MyActivity.settingsDb.queryCameras();

        // The cursor starts before its first row, so it must be moved there before the loop reads
        // columns; with no rows the loop body never runs and nothing opens.
        c.moveToFirst();
        Reporter item = (Reporter) list.getItemAtPosition(position);

        for (i = 0; i < c.getCount(); i++) {
            // Each matching row starts its own activity, so two cameras stored under the same name
            // would open the form twice.
            if (c.getString(c.getColumnIndex("nomeTelecamera")).equals(item.getName())) {

                Intent intent = new Intent(this.fragment.getActivity(), InsertCamera.class);

                intent.putExtra("indirizzoIP", c.getString(c.getColumnIndex("indirizzoIP")));
                intent.putExtra("indirizzoAlfaNumIP", c.getString(c.getColumnIndex("alfaNumIndIP")));
                intent.putExtra("porta", c.getInt(c.getColumnIndex("porta")));
                intent.putExtra("nomeUtente", c.getString(c.getColumnIndex("nomeUtente")));
                intent.putExtra("password", c.getString(c.getColumnIndex("password")));
                intent.putExtra("scegliIP", c.getInt(c.getColumnIndex("scegliIP")));
                intent.putExtra("nomeTelecamera", item.getName());

                this.fragment.startActivity(intent);
            }
            c.moveToNext();
        }

    }
}
