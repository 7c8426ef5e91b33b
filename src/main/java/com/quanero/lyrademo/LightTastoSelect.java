/*
 * Handles a pick in the LightTastoLongClick dialog. If the picked option's text equals the stored
 * choice, it opens EditLight for a result; any other pick starts nothing.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

class LightTastoSelect implements DialogInterface.OnClickListener {
    LightTastoSelect(LightTastoLongClick lightTastoLongClick) {
        this.menu = lightTastoLongClick;
    }

    final LightTastoLongClick menu;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.menu.options[i].equals(this.menu.choice)) {
            Intent intent = new Intent(this.menu.activity, EditLight.class);
            // Of the selectors shown, only this one sends tasto "2".
            intent.putExtra("tasto", "2");
            this.menu.activity.startActivityForResult(intent, this.menu.activity.requestCode);
        }
    }
}
