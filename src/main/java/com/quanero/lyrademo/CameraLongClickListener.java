/*
 * Opens a dialog of camera options when a camera row is long-pressed, and passes the chosen index
 * and the pressed entry to CameraOptionClickListener.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class CameraLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final SectionFragment fragment;
    final ListView listView;
    /**
     * Holds the edit label first and the delete label second, as SectionFragment builds it.
     */
    final CharSequence[] options;
    final String deleteLabel;
    final String editLabel;

    CameraLongClickListener(SectionFragment sectionFragment, ListView listViewCamere, CharSequence[] cameraOptions, String deleteTelecamera, String updateTelecamera) {
        fragment = sectionFragment;
        listView = listViewCamere;
        options = cameraOptions;
        deleteLabel = deleteTelecamera;
        editLabel = updateTelecamera;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast requires the list's adapter to hold Reporter objects, as ReporterAdapter does.
        Reporter reporter = (Reporter) listView.getItemAtPosition(position);

        // The dialog is built on the fragment's activity, so the fragment must still be attached
        // when the press arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());

        builder.setTitle(R.string.aggiungi_stanza_op_possibili)
                .setItems(options, new CameraOptionClickListener(this, reporter));
        builder.show();
        // Returning true keeps a normal click from also firing after the long press.
        return true;
    }
}
