/*
 * Copies each new picker value into AddIrrigazione.selectedValue as a decimal string, so moving to
 * 2 stores "2".
 */
package com.quanero.lyrademo.irrigazione;

import android.widget.NumberPicker;

class AddIrrigazioneValueListener implements NumberPicker.OnValueChangeListener
{
	final AddIrrigazione activity;

	AddIrrigazioneValueListener(AddIrrigazione addirrigazione)
	{
		activity = addirrigazione;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal)
	{
		activity.selectedValue = String.valueOf(newVal);
	}
}
