/*
 * Click handler that checks radioSummer and clears radioWinter, so ModeConfirmClickListener then
 * sees summer as the chosen mode.
 */
package com.quanero.lyrademo;

import android.view.View;

class SelectModeOneClick implements View.OnClickListener {

    final InsertLight2 activity;

    SelectModeOneClick(InsertLight2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.radioSummer.setChecked(true);
        activity.radioWinter.setChecked(false);
    }
}
