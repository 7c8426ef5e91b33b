/*
 * Item handler for the list that Preset5LongClick shows. If the tapped option at index which
 * equals the owner's expected string, it starts EditLight with tasto set to 5 for a result under
 * the activity's requestCode; other choices do nothing.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

class Preset5ClickListener implements DialogInterface.OnClickListener {

    final Preset5LongClick owner;

    Preset5ClickListener(Preset5LongClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if ( owner.options[which].equals(owner.expected) ) {
            Intent editLight = new Intent(owner.activity, EditLight.class);
            editLight.putExtra("tasto", "5");
            owner.activity.startActivityForResult(editLight, owner.activity.requestCode);
        }
    }
}
