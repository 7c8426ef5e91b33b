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
        if (this.activity.userPasswordCheckBox.isChecked()) {
            this.activity.usernameField.setVisibility(0);
            this.activity.passwordField.setVisibility(0);
            this.activity.usernameLabel.setVisibility(0);
            this.activity.passwordLabel.setVisibility(0);
        } else {
            this.activity.usernameField.setVisibility(8);
            this.activity.passwordField.setVisibility(8);
            this.activity.usernameLabel.setVisibility(8);
            this.activity.passwordLabel.setVisibility(8);
        }
    }
}
