/*
 * Copies each new NumberPicker value, as a decimal string, into the EditStanzaTapparella
 * activity's selectedNumber, so only the latest value is kept.
 */
package com.quanero.lyrademo.tapparelle;

import android.widget.NumberPicker;

// Gestisce il cambiamento del valore sul NumberPicker
class RoomNumberChangeListener implements NumberPicker.OnValueChangeListener
{
    RoomNumberChangeListener(EditStanzaTapparella activity)
    {
        this.activity = activity;
    }

    final EditStanzaTapparella activity;

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        activity.selectedNumber = String.valueOf(newVal);
    }
}
