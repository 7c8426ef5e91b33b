/*
 * Shows, on a long press of a climate row, a dialog listing the given options. The choice is
 * handled by a ClimaOptionClickListener that reads this object's fragment, options and labels.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ClimaLongClickListener implements AdapterView.OnItemLongClickListener {
    final SectionFragment fragment;
    final ListView list;
    /**
     * Entries shown in the dialog; an entry acts only if its text equals deleteLabel or editLabel.
     */
    final CharSequence[] options;
    final String editLabel;
    final String deleteLabel;

    ClimaLongClickListener(SectionFragment fragment, ListView list, CharSequence[] options, String deleteLabel, String editLabel) {
        this.fragment = fragment;
        this.list = list;
        this.options = options;
        this.editLabel = editLabel;
        this.deleteLabel = deleteLabel;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {

        // The row item is captured now so the option handler still knows which room was pressed.
        Reporter item = (Reporter) list.getItemAtPosition(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
        builder.setTitle(R.string.aggiungi_stanza_op_possibili)
                .setItems(this.options, new ClimaOptionClickListener(this, item));
        builder.show();

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

}
