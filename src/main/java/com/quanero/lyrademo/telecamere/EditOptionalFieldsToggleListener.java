/*
 * Shows or hides the optional port input and its label on an EditStanzaCamera screen, following
 * cbInserisciPorta as it stands at each click.
 */
package com.quanero.lyrademo.telecamere;

import android.view.View;

class EditOptionalFieldsToggleListener implements View.OnClickListener {
    final EditStanzaCamera activity;

    EditOptionalFieldsToggleListener(EditStanzaCamera activity) {
        this.activity = activity;
    }

    /**
     * The port field and label show only while the checkbox
     * is checked.
     */
    public void onClick(View view) {
        if (this.activity.cbInserisciPorta.isChecked()) {
            this.activity.etPorta.setVisibility(View.VISIBLE);
            this.activity.tvPorta.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also removes the widgets from the layout, so the rows below
            // move up.
            this.activity.etPorta.setVisibility(View.GONE);
            this.activity.tvPorta.setVisibility(View.GONE);
        }
    }
}
