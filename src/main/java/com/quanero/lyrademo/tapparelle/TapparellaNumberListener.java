package com.quanero.lyrademo.tapparelle;

import android.widget.NumberPicker;

/**
 * Keeps the picked room count as a string; newVal is the new value.
 */
class TapparellaNumberListener implements NumberPicker.OnValueChangeListener {
    final AddTapparelle activity;

    TapparellaNumberListener(AddTapparelle addTapparelle) {
        this.activity = addTapparelle;
    }

    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.activity.selectedNumber = String.valueOf(newVal);
    }
}
