/*
 * Shows a dialog of choices when a view of InsertLight2 is long-pressed; the dialog is titled from
 * a string resource and lists the options array. LightTastoSelect handles the pick and compares it
 * against the stored choice string.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

class LightTastoLongClick implements View.OnLongClickListener {
    LightTastoLongClick(InsertLight2 activity, CharSequence[] options, String choice) {
        this.activity = activity;
        this.options = options;
        this.choice = choice;
    }

    final InsertLight2 activity;
    final CharSequence[] options;
    final String choice;

    @Override
    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.aggiungi_luci_op_possibili).setItems(this.options, new LightTastoSelect(this));
        builder.show();
        // Returning false tells the framework the long press was not consumed.
        return false;
    }
}
