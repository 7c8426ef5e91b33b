/*
 * Lists the activity's erogatoreNames in a dialog on a long press. NameOptionSelectListener copies
 * the chosen name into the new-name field.
 */
package com.quanero.lyrademo.irrigazione;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

class NameOptionsLongClickListener implements View.OnLongClickListener {
    final EditIrrigazione activity;

    NameOptionsLongClickListener(EditIrrigazione activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.scelta_nomi_default)
                .setItems(activity.erogatoreNames, new NameOptionSelectListener(this));
        builder.show();
        return false;
    }
}
