/*
 * Item handler for the dialog that RoomDimmerPickLongClickB shows. It looks up the tapped option
 * by index in the owner's options array, and on a match starts EditLight for a result under the
 * activity's requestCode.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens EditLight for dimmer slot 10 when the expected option is chosen.
 */
class RoomDimmerPickListenerB implements DialogInterface.OnClickListener {

    final RoomDimmerPickLongClickB owner;

    RoomDimmerPickListenerB(RoomDimmerPickLongClickB owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any option other than expected is ignored, so the dialog then just closes with no
        // action.
        if ( owner.options[which].equals(owner.expected) ) {
            Intent editLight = new Intent(owner.activity, EditLight.class);
            editLight.putExtra("tasto", "10");
            owner.activity.startActivityForResult(editLight, owner.activity.requestCode);
        }
    }
}
