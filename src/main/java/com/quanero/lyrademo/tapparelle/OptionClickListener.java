/*
 * Handles a pick in the dialog built by OptionLongClickListener, opening EditTapparella for a
 * result only when the chosen item equals that listener's current option.
 */
package com.quanero.lyrademo.tapparelle;

import android.content.DialogInterface;
import android.content.Intent;

// Apre EditTapparella se è stata scelta l'opzione corrente
class OptionClickListener implements DialogInterface.OnClickListener
{

    OptionClickListener(OptionLongClickListener p)
    {
        this.parent = p;
    }

    final OptionLongClickListener parent;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which indexes the same options array the dialog was built from; any other item does
        // nothing.
        if(parent.options[which].equals(parent.currentOption))
        {
            Intent intent = new Intent(parent.activity, EditTapparella.class);
            intent.putExtra("tasto", "1");
            parent.activity.startActivityForResult(intent, parent.activity.requestCode);
        }
    }
}
