package com.quanero.lyrademo.tapparelle;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

//Carica i suggerimenti del nome della stanza
class RoomNameLongClickListener implements View.OnLongClickListener
{
    RoomNameLongClickListener(EditStanzaTapparella activity, CharSequence[] names)
    {
        this.activity = activity;
        this.names = names;
    }

    final EditStanzaTapparella activity;
    final CharSequence[] names;

    /**
     * The chosen suggestion is written into nomeEdit by RoomNameClickListener.
     */
    @Override
    public boolean onLongClick(View v)
    {
        // finestra di dialogo dove da selezionare fra le opzioni suggerite
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.scegli_nome).setItems(names, new RoomNameClickListener(RoomNameLongClickListener.this));
        builder.show();

        // Returning false does not consume the long click.
        return false;
    }
}
