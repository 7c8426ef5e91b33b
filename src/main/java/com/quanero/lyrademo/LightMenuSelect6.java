/*
 * Handles a pick in the LightMenuLongClick6 dialog. If the picked option's text equals the stored
 * light name, it opens EditLight for a result; any other pick starts nothing.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

class LightMenuSelect6 implements DialogInterface.OnClickListener {
    LightMenuSelect6(LightMenuLongClick6 lightMenuLongClick6) {
        this.menu = lightMenuLongClick6;
    }

    final LightMenuLongClick6 menu;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.menu.options[i].equals(this.menu.lightName)) {
            Intent intent = new Intent(this.menu.activity, EditLight.class);
            // Of the selectors shown, only this one sends tasto "8".
            intent.putExtra("tasto", "8");
            this.menu.activity.startActivityForResult(intent, this.menu.activity.requestCode);
        }
    }
}
