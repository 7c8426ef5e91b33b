/*
 * Copies every new picker value into AddClima.pickerValue as decimal text, so a wheel moved to 42
 * leaves "42" there.
 */
package com.quanero.lyrademo.clima;

import android.widget.NumberPicker;

class ClimaPickerListener implements NumberPicker.OnValueChangeListener{
	
	final AddClima clima;
	
	ClimaPickerListener(AddClima addClima)
	{
		clima=addClima;
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) 
	{
		clima.pickerValue=String.valueOf(newVal);
	}
}
