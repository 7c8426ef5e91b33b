/*
 * On a long press, opens a titled dialog listing preset camera names for an AddCamera screen.
 * NameChoiceItemListener copies the picked entry into the name field.
 */
package com.quanero.lyrademo.telecamere;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

class NameChoiceLongClickListener implements View.OnLongClickListener {
    final AddCamera activity;
    final CharSequence[] choices;

    NameChoiceLongClickListener(AddCamera activity, CharSequence[] choices) {
        this.activity = activity;
        this.choices = choices;
    }

    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(R.string.scelta_nomi_default).setItems(this.choices, new NameChoiceItemListener(this));
            builder.show();
            // false leaves the long press unconsumed, so the view's further handling of the event
            // still runs.
            return false;
    }
}
