/*
 * On a long press, opens a titled dialog that lists preset camera names for an EditStanzaCamera
 * screen. EditNameChoiceItemListener then writes the picked name into the name field.
 */
package com.quanero.lyrademo.telecamere;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

class EditNameChoiceLongClickListener implements View.OnLongClickListener {
    final EditStanzaCamera activity;
    final CharSequence[] choices;

    EditNameChoiceLongClickListener(EditStanzaCamera activity, CharSequence[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.scelta_nomi_default).setItems(this.choices, new EditNameChoiceItemListener(this));
            builder.show();
            // Returning false leaves the long press marked as not consumed, so the view's other
            // handling of the event still takes place.
            return false;
    }
}
