package com.quanero.lyrademo.telecamere;

import android.view.View;

class AuthToggleListener implements View.OnClickListener {
    final AddCamera activity;

    AuthToggleListener(AddCamera activity) {
        this.activity = activity;
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE. The credential fields and labels are shown only while
     * the checkbox is checked.
     */
    public void onClick(View view) {
        if (this.activity.cbPassword.isChecked()) {
            this.activity.etUsername.setVisibility(0);
            this.activity.etPassword.setVisibility(0);
            this.activity.tvUsername.setVisibility(0);
            this.activity.tvPassword.setVisibility(0);
        } else {
            this.activity.etUsername.setVisibility(8);
            this.activity.etPassword.setVisibility(8);
            this.activity.tvUsername.setVisibility(8);
            this.activity.tvPassword.setVisibility(8);
        }
    }
}
