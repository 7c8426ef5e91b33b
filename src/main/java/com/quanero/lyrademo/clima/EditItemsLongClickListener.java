/*
 * On a long press, shows a titled list of the given default names over EditStanzaClima. A pick is
 * handled by EditItemSelectListener, which reads this object's activity and items.
 */
package com.quanero.lyrademo.clima;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

class EditItemsLongClickListener implements View.OnLongClickListener {
    final EditStanzaClima activity;
    final CharSequence[] items;

    EditItemsLongClickListener(EditStanzaClima act, CharSequence[] list) {
        activity = act;
        items = list;
    }

    @Override
    public boolean onLongClick(View v) {

        AlertDialog.Builder namesBuilder = new AlertDialog.Builder(activity);
        namesBuilder.setTitle(R.string.scelta_nomi_default)
                .setItems(items, new EditItemSelectListener(this));
        namesBuilder.show();
        // false means the long click is not marked as consumed.
        return false;
    }
}
