package com.quanero.lyrademo.tapparelle;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

// Crea un menu a tendina quando si tiene premuto un nome della tapparella in EditTapparella
class BlindNameLongClickListener implements View.OnLongClickListener
{
    BlindNameLongClickListener(EditTapparella p)
    {
        this.activity = p;  // punta all'activity richiesta dal padre
    }

    final EditTapparella activity;

    @Override
    public boolean onLongClick(View v)
    {
        // creazione menu a tendina
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Names come from activity.defaultBlindNames. BlindNameClickListener indexes the same
        // array.
        builder.setTitle(R.string.scelta_nomi_default).setItems(activity.defaultBlindNames, new BlindNameClickListener(BlindNameLongClickListener.this));
        builder.show(); // mostralo

        // Returning false does not consume the long click.
        return false;
    }
}
