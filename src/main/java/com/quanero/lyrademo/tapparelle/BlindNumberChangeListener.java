package com.quanero.lyrademo.tapparelle;

import android.widget.NumberPicker;

//Gestisce il cambiamento sui numberPicker della finestra EditTapparella
class BlindNumberChangeListener implements NumberPicker.OnValueChangeListener
{
    BlindNumberChangeListener(EditTapparella p)
    {
        this.activity = p;
    }

    final EditTapparella activity;

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        // This is kept as a string and later passed to buildIndirizzo and the result intent.
        activity.selectedNumber = String.valueOf(newVal);   // setta il numero selezionato
    }
}
