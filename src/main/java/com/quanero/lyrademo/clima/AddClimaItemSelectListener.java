/*
 * Fills the AddClima name field with the default name the user picked from the list dialog.
 */
package com.quanero.lyrademo.clima;

import android.content.DialogInterface;

class AddClimaItemSelectListener implements DialogInterface.OnClickListener {
    final AddClimaItemsLongClickListener listener;

    AddClimaItemSelectListener(AddClimaItemsLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the position in the items array that the dialog was built from.
        listener.activity.nameEditText.setText(listener.items[which]);
    }
}
