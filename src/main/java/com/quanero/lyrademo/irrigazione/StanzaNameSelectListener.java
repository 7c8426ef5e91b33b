/*
 * Copies the tapped option into roomNameField, looking it up by index in the same options array
 * the holder passed to the dialog.
 */
package com.quanero.lyrademo.irrigazione;

import android.content.DialogInterface;

class StanzaNameSelectListener implements DialogInterface.OnClickListener {
    final StanzaNameOptionsLongClickListener holder;
    StanzaNameSelectListener(StanzaNameOptionsLongClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
         holder.activity.roomNameField.setText(holder.options[which]);
    }
}
