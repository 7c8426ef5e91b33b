/*
 * Keeps EditStanzaClima.pickerValue as the decimal text of the picker's latest value, which
 * UpdateClimaListener later parses with Integer.valueOf.
 */
package com.quanero.lyrademo.clima;

import android.widget.NumberPicker;

class EditPickerValueListener implements NumberPicker.OnValueChangeListener {
    final EditStanzaClima activity;

    EditPickerValueListener(EditStanzaClima act) {
        activity = act;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        activity.pickerValue = String.valueOf(newVal);
    }
}
