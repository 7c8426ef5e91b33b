package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * On a long press of a shutter row, shows a dialog of the given options and hands the choice, with
 * the pressed item, to a ShutterOptionClickListener.
 */
class ShutterLongClickListener implements AdapterView.OnItemLongClickListener {
    final SectionFragment fragment;
    final ListView list;
    /**
     * Dialog entries; the handler acts only on those equal to deleteLabel or editLabel.
     */
    final CharSequence[] options;
    final String editLabel;
    final String deleteLabel;

    ShutterLongClickListener(SectionFragment fragment, ListView list, CharSequence[] options, String deleteLabel, String editLabel) {
        this.fragment = fragment;
        this.list = list;
        this.options = options;
        this.editLabel = editLabel;
        this.deleteLabel = deleteLabel;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

        // Read before the dialog opens so the handler keeps the pressed room.
        Reporter item = (Reporter) list.getItemAtPosition(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
        builder.setTitle(R.string.aggiungi_stanza_op_possibili)
                .setItems(this.options, new ShutterOptionClickListener(this, item));
        builder.show();

        // Returns true, so the long press is consumed and the item click is not also delivered.
        return true;
    }
}
