/*
 * Fills the room name field with the dialog entry at the clicked index of the parent's options
 * array.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;

class OptionClickListener implements DialogInterface.OnClickListener {
    final OptionsLongClickListener parent;

    OptionClickListener(OptionsLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.roomNameInput.setText(parent.options[which]);
    }
}
