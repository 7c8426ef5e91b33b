/*
 * Lets the two season radios act as a group: clicking checks winterRadio and unchecks summerRadio.
 */
package com.quanero.lyrademo;

import android.view.View;

class RadioSelectSecondListener implements View.OnClickListener {
    final MyActivity activity;

    RadioSelectSecondListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.winterRadio.setChecked(true);
        activity.summerRadio.setChecked(false);
    }
}
