/*
 * Handles a pick in the LightMenuLongClick4 dialog. If the picked option's text equals the stored
 * light name, it opens EditLight for a result; any other pick starts nothing.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

class LightMenuSelect4 implements DialogInterface.OnClickListener {
    LightMenuSelect4(LightMenuLongClick4 lightMenuLongClick4) {
        this.menu = lightMenuLongClick4;
    }

    final LightMenuLongClick4 menu;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.menu.options[i].equals(this.menu.lightName)) {
            Intent intent = new Intent(this.menu.activity, EditLight.class);
            // Of the selectors shown, only this one sends tasto "6".
            intent.putExtra("tasto", "6");
            this.menu.activity.startActivityForResult(intent, this.menu.activity.requestCode);
        }
    }
}
