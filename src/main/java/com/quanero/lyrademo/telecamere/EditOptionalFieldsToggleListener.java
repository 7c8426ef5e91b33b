package com.quanero.lyrademo.telecamere;

import android.view.View;

class EditOptionalFieldsToggleListener implements View.OnClickListener {
    final EditStanzaCamera activity;

    EditOptionalFieldsToggleListener(EditStanzaCamera activity) {
        this.activity = activity;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE. The port field and label show only while the checkbox
     * is checked.
     */
    public void onClick(View view) {
        if (this.activity.cbInserisciPorta.isChecked()) {
            this.activity.etPorta.setVisibility(0);
            this.activity.tvPorta.setVisibility(0);
        } else {
            this.activity.etPorta.setVisibility(8);
            this.activity.tvPorta.setVisibility(8);
        }
    }
}
