/*
 * Opens a dialog on long press listing the given items, and the choice is handled by a
 * ListSelect9Listener built around this listener.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

class LightNameDialogLongClickListener implements View.OnLongClickListener {
    final InsertLight2 owner;
    final CharSequence[] items;
    final String name;

    LightNameDialogLongClickListener(InsertLight2 owner, CharSequence[] items, String name){
        this.owner=owner;
        this.items=items;
        this.name=name;
    }


    @Override
    public boolean onLongClick(View view) {
        //a single, long tap activates a dialog
        //that lists the possible options

        AlertDialog.Builder builder = new AlertDialog.Builder(owner);

        builder.setTitle(R.string.aggiungi_luci_op_possibili).setItems(items, new ListSelect9Listener(this));

        builder.show();
        // Returning false tells the framework that the long press was not consumed.
        return false;

    }
}
