/*
 * Shows or hides the optional port input and its label on an AddCamera screen, following
 * cbInserisciPorta at each click.
 */
package com.quanero.lyrademo.telecamere;

import android.view.View;

class OptionalFieldsToggleListener implements View.OnClickListener {
    final AddCamera activity;

    OptionalFieldsToggleListener(AddCamera activity) {
        this.activity = activity;
    }

    /**
     * The port field shows only while its checkbox is
     * checked.
     */
    public void onClick(View view) {
        if (this.activity.cbInserisciPorta.isChecked()) {
            this.activity.etPorta.setVisibility(View.VISIBLE);
            this.activity.tvPorta.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the widgets out of the layout as well, so no empty gap is left.
            this.activity.etPorta.setVisibility(View.GONE);
            this.activity.tvPorta.setVisibility(View.GONE);
        }
    }
}
