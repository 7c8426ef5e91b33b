/*
 * Stores each new picker value on the room screen as roomType in decimal text, e.g. 3 becomes "3".
 */
package com.quanero.lyrademo;

import android.widget.NumberPicker;

class NumberPickerListener implements NumberPicker.OnValueChangeListener {
    final InsertRooms owner;

    NumberPickerListener(InsertRooms owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        owner.roomType = String.valueOf(newVal);
    }
}
