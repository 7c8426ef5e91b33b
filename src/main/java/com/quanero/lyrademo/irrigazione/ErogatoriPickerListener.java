/*
 * Keeps EditIrrigazione.selectedValue in step with the number picker, storing each new value as
 * its decimal string, so 3 becomes "3".
 */
package com.quanero.lyrademo.irrigazione;

import android.widget.NumberPicker;

class ErogatoriPickerListener implements NumberPicker.OnValueChangeListener {
    final EditIrrigazione activity;

    ErogatoriPickerListener(EditIrrigazione activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.selectedValue = String.valueOf(newVal);
    }
}
