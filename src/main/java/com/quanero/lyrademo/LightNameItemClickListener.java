package com.quanero.lyrademo;

import android.content.DialogInterface;

class LightNameItemClickListener implements DialogInterface.OnClickListener {
    final LightNameLongClickListener owner;

    LightNameItemClickListener(LightNameLongClickListener owner) {
        this.owner = owner;
    }

    /**
     * The index i comes from the dialog list built from lightNames, so it is always within that
     * array.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    //puts the selected item above in the text field
    //to edit name further
        owner.owner.lightNameInput.setText(owner.owner.lightNames[i]);
    }
}
