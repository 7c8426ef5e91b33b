/*
 * Handles a pick in the default-name dialog of an EditStanzaCamera screen by copying the chosen
 * entry into that screen's camera-name field.
 */
package com.quanero.lyrademo.telecamere;

import android.content.DialogInterface;

class EditNameChoiceItemListener implements DialogInterface.OnClickListener {
    final EditNameChoiceLongClickListener longClickListener;

    EditNameChoiceItemListener(EditNameChoiceLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void onClick(DialogInterface d, int which) {
        // which is the index of the tapped row in the same choices array the dialog was built
        // from.
        this.longClickListener.activity.etCameraname.setText(this.longClickListener.choices[which]);
    }
}
