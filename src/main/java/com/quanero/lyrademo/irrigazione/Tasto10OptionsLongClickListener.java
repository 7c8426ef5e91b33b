/*
 * Lists the given operations in a dialog on a long press. Tasto10SelectListener opens the edit
 * screen for button 10 only when the tapped entry equals the selected string kept here.
 */
package com.quanero.lyrademo.irrigazione;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

class Tasto10OptionsLongClickListener implements View.OnLongClickListener {
    final CharSequence options[];
    final String selected;
    final InsertIrrigazione activity;

    Tasto10OptionsLongClickListener(InsertIrrigazione activity, CharSequence options[], String selected) {
        this.activity = activity;
        this.options = options;
        // selected is the one option text that starts editing; tapping any other entry does
        // nothing.
        this.selected = selected;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.aggiungi_luci_op_possibili)
                .setItems(options, new Tasto10SelectListener(this));
        builder.show();
        return false;
    }
}
