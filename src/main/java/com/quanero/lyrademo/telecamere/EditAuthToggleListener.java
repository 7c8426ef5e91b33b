/*
 * Does the same visibility toggle as the AddCamera version, but for an EditStanzaCamera screen.
 * Each click reads its cbPassword checkbox and shows or hides the username and password inputs and
 * their labels as one group.
 */
package com.quanero.lyrademo.telecamere;

import android.view.View;

class EditAuthToggleListener implements View.OnClickListener {
    /**
     * The screen read on every click. Nothing is cached, so the checkbox's current checked state
     * is the only input that matters.
     */
    final EditStanzaCamera activity;

    EditAuthToggleListener(EditStanzaCamera activity) {
        this.activity = activity;
    }

    /**
     * The credential fields and labels are shown only while
     * the checkbox is checked.
     */
    public void onClick(View view) {
        if (this.activity.cbPassword.isChecked()) {
            this.activity.etUsername.setVisibility(View.VISIBLE);
            this.activity.etPassword.setVisibility(View.VISIBLE);
            this.activity.tvUsername.setVisibility(View.VISIBLE);
            this.activity.tvPassword.setVisibility(View.VISIBLE);
        } else {
            this.activity.etUsername.setVisibility(View.GONE);
            this.activity.etPassword.setVisibility(View.GONE);
            this.activity.tvUsername.setVisibility(View.GONE);
            this.activity.tvPassword.setVisibility(View.GONE);
        }
    }
}
