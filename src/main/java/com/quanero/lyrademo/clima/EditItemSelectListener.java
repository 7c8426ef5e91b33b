/*
 * Puts the default name the user picked into EditStanzaClima's name field. which is the position
 * in the owning listener's items array.
 */
package com.quanero.lyrademo.clima;

import android.content.DialogInterface;

class EditItemSelectListener implements DialogInterface.OnClickListener {
    final EditItemsLongClickListener listener;

    EditItemSelectListener(EditItemsLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.nameEditText.setText(listener.items[which]);
    }
}
