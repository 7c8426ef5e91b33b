/*
 * Shows a dialog on a long press, listing the option texts it was built with.
 * DefaultNameSelectListener reads this object's options and activity fields and writes the picked
 * text into the AddIrrigazione name field.
 */
package com.quanero.lyrademo.irrigazione;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

class DefaultNameOptionsLongClickListener implements View.OnLongClickListener {
    final CharSequence options[];
    final AddIrrigazione activity;

    DefaultNameOptionsLongClickListener(AddIrrigazione activity,
                                        CharSequence options[]) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.scelta_nomi_default)
                .setItems(options, new DefaultNameSelectListener(this));
        builder.show();
        // Returning false tells the view that the long press was not consumed.
        return false;
    }
}
