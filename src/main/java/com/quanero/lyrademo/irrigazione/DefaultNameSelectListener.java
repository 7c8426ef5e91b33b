/*
 * Writes the tapped entry of the default-name dialog into the activity's name field, using the
 * index the dialog reports to look it up in the holder's options array.
 */
package com.quanero.lyrademo.irrigazione;

import android.content.DialogInterface;

class DefaultNameSelectListener implements DialogInterface.OnClickListener {
    final DefaultNameOptionsLongClickListener holder;
    DefaultNameSelectListener(DefaultNameOptionsLongClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        holder.activity.nameField.setText(holder.options[which]);
    }
}
