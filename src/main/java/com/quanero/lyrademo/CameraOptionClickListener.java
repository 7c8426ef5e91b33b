/*
 * Handles the option picked in a camera's long-press dialog by comparing the chosen text with the
 * parent's delete and edit labels. Delete looks up the camera's id by name, removes that row and
 * recreates the activity so the lists reload. Edit opens the edit screen for a result under the
 * fragment's page 5 request code. Both branches read their labels and fragment from the long-click
 * listener that built the dialog.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.quanero.lyrademo.telecamere.EditStanzaCamera;

class CameraOptionClickListener implements DialogInterface.OnClickListener {
    final Reporter item;
    final CameraLongClickListener parent;

    CameraOptionClickListener(CameraLongClickListener parent, Reporter item) {
        this.parent = parent;
        this.item = item;
    }

    public void onClick(DialogInterface dialog, int which) {

        // which is the position of the tapped entry in the dialog's list, looked up here in the
        // parent's options array.
        if (this.parent.options[which].equals(this.parent.deleteLabel)) {

            // getActivity returns null once the fragment is detached; then nothing is deleted.
            if (this.parent.fragment.getActivity() != null) {
                String nomeTelecamera = this.item.getName();
                int i;

                Cursor c;

                c = MyActivity.settingsDb.queryCameras();

                c.moveToFirst();
                int idElimTelecamera = 0;
                // The last row whose name matches sets the id; if none matches, the id stays 0 and
                // 0 is what gets passed to deleteCamera.
                for (i = 0; i < c.getCount(); i++) {
                    if (nomeTelecamera.equals(c.getString(c.getColumnIndex("nomeTelecamera"))))
                        idElimTelecamera = c.getInt(c.getColumnIndex("id"));
                    c.moveToNext();
                }

                // A failing delete is only printed; the activity is still recreated below.
                try {
                    MyActivity.settingsDb.deleteCamera(idElimTelecamera);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.parent.fragment.getActivity().recreate();
            }
        }

        if (this.parent.options[which].equals(this.parent.editLabel)) {
            String nomeTelecamera = this.item.getName();

            int i;
            Cursor c;

            c = MyActivity.settingsDb.queryCameras();

            c.moveToFirst();
            int idModTelecamera = 0;
            for (i = 0; i < c.getCount(); i++) {
                if (nomeTelecamera.equals(c.getString(c.getColumnIndex("nomeTelecamera"))))
                    idModTelecamera = c.getInt(c.getColumnIndex("id"));
                c.moveToNext();
            }
            if (this.parent.fragment.getActivity() != null) {
                Intent intent = new Intent(this.parent.fragment.getActivity(), EditStanzaCamera.class);
                intent.putExtra("nomeStanza", this.item.getName());
                // Started for a result, so the fragment's result callback receives
                // requestCodePage5 when the edit screen closes.
                this.parent.fragment.startActivityForResult(intent, this.parent.fragment.requestCodePage5);
            }
        }
    }
}
