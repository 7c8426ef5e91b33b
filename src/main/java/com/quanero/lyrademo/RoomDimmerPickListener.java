/*
 * Item handler for the dialog that RoomDimmerPickLongClick shows. It looks up the tapped option by
 * index in the owner's options array, and on a match starts EditLight for a result under the
 * activity's requestCode.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens EditLight for dimmer slot 9 when the chosen option matches expected.
 */
class RoomDimmerPickListener implements DialogInterface.OnClickListener {

    final RoomDimmerPickLongClick owner;

    RoomDimmerPickListener(RoomDimmerPickLongClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any option other than expected is ignored, so the dialog then just closes with no
        // action.
        if ( owner.options[which].equals(owner.expected) ) {
            Intent editLight = new Intent(owner.activity, EditLight.class);
            editLight.putExtra("tasto", "9");
            owner.activity.startActivityForResult(editLight, owner.activity.requestCode);
        }
    }
}
