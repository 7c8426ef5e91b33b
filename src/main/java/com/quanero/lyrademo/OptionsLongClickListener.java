/*
 * A long press opens a dialog of the given names; choosing one fills the room name field via
 * OptionClickListener.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

class OptionsLongClickListener implements View.OnLongClickListener {
    final InsertRooms owner;
    final CharSequence[] options;

    OptionsLongClickListener(InsertRooms owner, CharSequence[] options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);
        builder.setTitle(R.string.scegli_nome).setItems(options, new OptionClickListener(this));
        builder.show();
        // False reports the long click as not consumed.
        return false;
    }
}
