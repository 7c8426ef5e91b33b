/*
 * Handles a pick in the default-name dialog of an AddCamera screen by writing the chosen entry
 * into its camera-name field.
 */
package com.quanero.lyrademo.telecamere;

import android.content.DialogInterface;

class NameChoiceItemListener implements DialogInterface.OnClickListener {
    final NameChoiceLongClickListener longClickListener;

    NameChoiceItemListener(NameChoiceLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void onClick(DialogInterface d, int which) {
        // which indexes the same choices array the dialog list was built from.
        this.longClickListener.activity.etCameraname.setText(this.longClickListener.choices[which]);
    }
}
