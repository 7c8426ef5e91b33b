/*
 * Shows a list dialog of the given options on long-press. EditTap2ItemClickListener handles the
 * pick using this object's activity, options and currentName. Returning false leaves the long
 * click unconsumed.
 */
package com.quanero.lyrademo.tapparelle;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

class EditTap2LongClickListener implements View.OnLongClickListener {
    final InsertTapparelle activity;
    final String currentName;
    final CharSequence[] options;

    EditTap2LongClickListener(InsertTapparelle insertTapparelle, CharSequence[] options, String currentName) {
        this.activity = insertTapparelle;
        this.options = options;
        this.currentName = currentName;
    }

    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.aggiungi_luci_op_possibili).setItems(this.options, new EditTap2ItemClickListener(this));
        builder.show();
        return false;
    }
}
