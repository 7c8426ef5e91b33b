/*
 * Mirrors every change of the number picker into EditStanzaIrrigazione.selectedValue as a decimal
 * string, which SaveStanzaClickListener later stores.
 */
package com.quanero.lyrademo.irrigazione;

import android.widget.NumberPicker;

class StanzaValuePickerListener implements NumberPicker.OnValueChangeListener {
    final EditStanzaIrrigazione activity;

    StanzaValuePickerListener(EditStanzaIrrigazione activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.selectedValue = String.valueOf(newVal);
    }
}
