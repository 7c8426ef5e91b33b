/*
 * Offers the given name options in a dialog on a long press. StanzaNameSelectListener puts the
 * chosen text into EditStanzaIrrigazione.roomNameField.
 */
package com.quanero.lyrademo.irrigazione;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

class StanzaNameOptionsLongClickListener implements View.OnLongClickListener {
    final CharSequence options[];
    final EditStanzaIrrigazione activity;

    StanzaNameOptionsLongClickListener(EditStanzaIrrigazione activity,
                                       CharSequence options[]) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.scegli_nome)
                .setItems(options, new StanzaNameSelectListener(this));
        builder.show();
        // Returning false tells the view that the long press was not consumed.
        return false;
    }
}
