/*
 * Handles a pick in the dialog built by OptionsLongClickListener10: an entry equal to its
 * selectedOption starts EditLight for a result with "tasto" set to "10".
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * ListSelect10Listener implements DialogInterface.OnClickListener.
 */
class ListSelect10Listener implements DialogInterface.OnClickListener {
    final OptionsLongClickListener10 parent;

    ListSelect10Listener(OptionsLongClickListener10 parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which indexes parent.options, the same array listed in the dialog; any other entry does
        // nothing.
        if (parent.options[which].equals(parent.selectedOption)) {
            Intent i = new Intent(parent.activity, EditLight.class);
            i.putExtra("tasto", "10");
            parent.activity.startActivityForResult(i, parent.activity.requestCode);
        }
    }

}
