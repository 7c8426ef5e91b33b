/*
 * On a long press, shows a titled dialog listing the given default names. A pick goes to
 * AddClimaItemSelectListener, which reads this object's activity and items.
 */
package com.quanero.lyrademo.clima;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

class AddClimaItemsLongClickListener implements View.OnLongClickListener {
    final AddClima activity;
    final CharSequence[] items;

    AddClimaItemsLongClickListener(AddClima act, CharSequence[] list) {
        activity = act;
        items = list;
    }

    @Override
    public boolean onLongClick(View v) {

        AlertDialog.Builder namesBuilder = new AlertDialog.Builder(activity);
        namesBuilder.setTitle(R.string.scelta_nomi_default)
                .setItems(items, new AddClimaItemSelectListener(this));
        namesBuilder.show();
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
