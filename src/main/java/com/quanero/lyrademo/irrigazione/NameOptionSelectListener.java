/*
 * Copies the tapped entry of EditIrrigazione.erogatoreNames into the new-name field. The index
 * matches because the dialog is built from that same array.
 */
package com.quanero.lyrademo.irrigazione;

import android.content.DialogInterface;

class NameOptionSelectListener implements DialogInterface.OnClickListener {
    final NameOptionsLongClickListener holder;
    NameOptionSelectListener(NameOptionsLongClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        holder.activity.newNameField.setText(holder.activity.erogatoreNames[which]);
    }
}
