package com.quanero.lyrademo.tapparelle;

import android.content.DialogInterface;

// Quando si clicca su un nome settalo come nuovo nome della stanza

class AddNameClickListener implements DialogInterface.OnClickListener{
    AddNameClickListener(AddNameLongClickListener parent){
        this.parent = parent;
    }
    // Listener che ha aperto il dialogo e contiene l'activity
    final AddNameLongClickListener parent;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same names array shown in the dialog, so it is always in range.
        parent.activity.nomeEdit.setText(parent.names[which]);    // Setta il nome della stanza con il nome selezionato 
    }
}
