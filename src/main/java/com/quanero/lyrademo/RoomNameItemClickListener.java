package com.quanero.lyrademo;

import android.content.DialogInterface;

class RoomNameItemClickListener implements DialogInterface.OnClickListener {
    final RoomNameLongClickListener owner;

    RoomNameItemClickListener(RoomNameLongClickListener owner){
        this.owner=owner;
    }

    /**
     * The index i points into owner.items, the same array the dialog lists.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    //puts the selected item above in the text field
    //to edit name further
        owner.owner.roomNameInput.setText(owner.items[i]);
    }
}
