/*
 * Click handler that checks radioWinter and clears radioSummer, so ModeConfirmClickListener then
 * sees winter as the chosen mode.
 */
package com.quanero.lyrademo;

import android.view.View;

class SelectModeTwoClick implements View.OnClickListener {

    final InsertLight2 activity;

    SelectModeTwoClick(InsertLight2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        activity.radioWinter.setChecked(true);
        activity.radioSummer.setChecked(false);
    }
}
