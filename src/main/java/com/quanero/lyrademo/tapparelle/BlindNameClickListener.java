package com.quanero.lyrademo.tapparelle;

import android.content.DialogInterface;

//Settare il nuovo nome sul tasto "tapparella" nella finestra "EditTapparella"
class BlindNameClickListener implements DialogInterface.OnClickListener
{
    BlindNameClickListener(BlindNameLongClickListener p)
    {
        this.parent = p;
    }

    final BlindNameLongClickListener parent;    // punta al padre

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    	//Ritorna all'activity con il nome
        parent.activity.nomeTapparella.setText(parent.activity.defaultBlindNames[which]);
    }
}
