/*
 * Checks the winter radio and unchecks summerRadio, so after a click
 * ConfirmSelectionDialogListener sees just one season checked and sends one command.
 */
package com.quanero.lyrademo.tapparelle;

import android.view.View;

class SeasonInvRadioClickListener implements View.OnClickListener {
    final InsertTapparelle activity;

    SeasonInvRadioClickListener(InsertTapparelle insertTapparelle) {
        this.activity = insertTapparelle;
    }

    public void onClick(View view) {
        this.activity.winterRadio.setChecked(true);
        this.activity.summerRadio.setChecked(false);
    }
}
