/*
 * Checks the summer radio and unchecks winterRadio, so after a click
 * ConfirmSelectionDialogListener sees just one season checked and sends one command.
 */
package com.quanero.lyrademo.tapparelle;

import android.view.View;

class SeasonRadioClickListener implements View.OnClickListener {
    final InsertTapparelle activity;

    SeasonRadioClickListener(InsertTapparelle insertTapparelle) {
        this.activity = insertTapparelle;
    }

    public void onClick(View view) {
        this.activity.summerRadio.setChecked(true);
        this.activity.winterRadio.setChecked(false);
    }
}
