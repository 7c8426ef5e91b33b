/*
 * Handles a pick in the LightMenuLongClick2 dialog. If the picked option's text equals the stored
 * light name, it opens EditLight for a result; any other pick starts nothing.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

class LightMenuSelect2 implements DialogInterface.OnClickListener {
    LightMenuSelect2(LightMenuLongClick2 lightMenuLongClick2) {
        this.menu = lightMenuLongClick2;
    }

    final LightMenuLongClick2 menu;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.menu.options[i].equals(this.menu.lightName)) {
            Intent intent = new Intent(this.menu.activity, EditLight.class);
            // Of the selectors shown, only this one sends tasto "4".
            intent.putExtra("tasto", "4");
            this.menu.activity.startActivityForResult(intent, this.menu.activity.requestCode);
        }
    }
}
