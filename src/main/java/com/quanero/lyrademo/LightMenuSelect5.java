/*
 * Handles a pick in the LightMenuLongClick5 dialog. If the picked option's text equals the stored
 * light name, it opens EditLight for a result; any other pick starts nothing.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

class LightMenuSelect5 implements DialogInterface.OnClickListener {
    LightMenuSelect5(LightMenuLongClick5 lightMenuLongClick5) {
        this.menu = lightMenuLongClick5;
    }

    final LightMenuLongClick5 menu;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.menu.options[i].equals(this.menu.lightName)) {
            Intent intent = new Intent(this.menu.activity, EditLight.class);
            // Of the selectors shown, only this one sends tasto "7".
            intent.putExtra("tasto", "7");
            this.menu.activity.startActivityForResult(intent, this.menu.activity.requestCode);
        }
    }
}
