/*
 * Lets the two season radios act as a group: clicking checks summerRadio and unchecks winterRadio.
 */
package com.quanero.lyrademo;

import android.view.View;

class RadioSelectFirstListener implements View.OnClickListener {
    final MyActivity activity;

    RadioSelectFirstListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.summerRadio.setChecked(true);
        activity.winterRadio.setChecked(false);
    }
}
