/*
 * Handles a pick in the LightMenuLongClick3 dialog. If the picked option's text equals the stored
 * light name, it opens EditLight for a result; any other pick starts nothing.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

class LightMenuSelect3 implements DialogInterface.OnClickListener {
    LightMenuSelect3(LightMenuLongClick3 lightMenuLongClick3) {
        this.menu = lightMenuLongClick3;
    }

    final LightMenuLongClick3 menu;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.menu.options[i].equals(this.menu.lightName)) {
            Intent intent = new Intent(this.menu.activity, EditLight.class);
            // Of the selectors shown, only this one sends tasto "5".
            intent.putExtra("tasto", "5");
            this.menu.activity.startActivityForResult(intent, this.menu.activity.requestCode);
        }
    }
}
