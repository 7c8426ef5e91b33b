/*
 * Opens a dialog of room options when a room row is long-pressed, handing the chosen index and the
 * pressed entry to RoomOptionClickListener.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class RoomLongClickListener implements AdapterView.OnItemLongClickListener {
    final SectionFragment fragment;
    final ListView list;
    /**
     * Holds the edit label first and the delete label second, as SectionFragment builds
     * roomOptions.
     */
    final CharSequence[] options;
    final String editLabel;
    final String deleteLabel;

    RoomLongClickListener(SectionFragment fragment, ListView list, CharSequence[] options, String deleteLabel, String editLabel) {
        this.fragment = fragment;
        this.list = list;
        this.options = options;
        this.editLabel = editLabel;
        this.deleteLabel = deleteLabel;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

        // The row must be a Reporter, which ReporterAdapter supplies.
        Reporter item = (Reporter) list.getItemAtPosition(position);

        // Built on the fragment's activity, so the fragment must still be attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
        builder.setTitle(R.string.aggiungi_stanza_op_possibili)
                .setItems(this.options, new RoomOptionClickListener(this, item));
        builder.show();

        // Returning true consumes the long click, so the regular click handler does not also
        // fire.
        return true;
    }

}
