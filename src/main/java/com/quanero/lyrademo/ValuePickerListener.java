/*
 * Stores the picker's new value as a decimal string in the screen's groupAddress, so 12 becomes
 * "12", for the confirm step to read.
 */
package com.quanero.lyrademo;

import android.widget.NumberPicker;

class ValuePickerListener implements NumberPicker.OnValueChangeListener {

    final EditLight screen;

    ValuePickerListener(EditLight screen) {
        this.screen = screen;
    }

    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        this.screen.groupAddress = String.valueOf(newVal);
    }
}
