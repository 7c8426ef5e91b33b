package com.quanero.lyrademo.tapparelle;

import android.content.DialogInterface;

// Quando si clicca su un nome settalo come nuovo nome della stanza
class RoomNameClickListener implements DialogInterface.OnClickListener
{
    RoomNameClickListener(RoomNameLongClickListener p)
    {
        this.parent = p;
    }

    final RoomNameLongClickListener parent;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which is an index into the same names array that was shown.
        parent.activity.nomeEdit.setText(parent.names[which]);
    }
}
