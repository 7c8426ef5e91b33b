/*
 * Long-press handler that shows a titled list dialog of options. Item taps go to
 * Preset7ClickListener, which reads options and expected back from this object to decide whether
 * to open EditLight for slot 7.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

class Preset7LongClick implements View.OnLongClickListener {

    final InsertLight2 activity;
    final CharSequence[] options;
    final String expected;

    Preset7LongClick(InsertLight2 activity, CharSequence[] options, String expected) {
        this.activity = activity;
        this.options = options;
        this.expected = expected;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder preset7picker = new AlertDialog.Builder(activity);
        preset7picker.setTitle(R.string.aggiungi_luci_op_possibili)
                .setItems(options, new Preset7ClickListener(this));
        preset7picker.show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
