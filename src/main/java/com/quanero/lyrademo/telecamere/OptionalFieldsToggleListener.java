package com.quanero.lyrademo.telecamere;

import android.view.View;

class OptionalFieldsToggleListener implements View.OnClickListener {
    final AddCamera activity;

    OptionalFieldsToggleListener(AddCamera activity) {
        this.activity = activity;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE. The port field shows only while its checkbox is
     * checked.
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
