package com.quanero.lyrademo.tapparelle;

import android.widget.NumberPicker;

/**
 * Keeps the picked room count as a string; p3 is the new value.
 */
class TapparellaNumberListener implements NumberPicker.OnValueChangeListener {
    final AddTapparelle activity;

    TapparellaNumberListener(AddTapparelle addTapparelle) {
        this.activity = addTapparelle;
    }

    public void onValueChange(NumberPicker p1, int p2, int p3) {
        this.activity.selectedNumber = String.valueOf(p3);
    }
}
