package com.quanero.lyrademo.tapparelle;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

// Setta il tasto "seleziona nome default" quando si clicca sul tasto "nome (longClick)"
class AddNameLongClickListener implements View.OnLongClickListener
{
    AddNameLongClickListener(AddTapparelle activity, CharSequence[] names)
    {
        this.activity = activity;
        this.names = names;
    }

    final AddTapparelle activity;
    final CharSequence[] names;

    /**
     * Opens a list of suggested names. The chosen entry is written into nomeEdit by
     * AddNameClickListener.
     */
    @Override
    public boolean onLongClick(View v)
    {
        // finestra di dialogo dove selezionare fra le opzioni suggerite
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        //Titolo finestra
        builder.setTitle(R.string.scelta_nomi_default).setItems(names, new AddNameClickListener(AddNameLongClickListener.this));
        builder.show();
        
        // Returning false leaves the long click unconsumed, so other handlers on the view may
        // still run.
        return false;
    }
}
