/*
 * Makes winterRadio the only checked season button, so ConfirmChoiceClickListener sends its second
 * value and stores season 0.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

class SecondRadioClickListener implements View.OnClickListener {
	
	final InsertClima insertClima;
	
	SecondRadioClickListener(InsertClima insertClima)
	{
		this.insertClima=insertClima;
	}

	@Override
	public void onClick(View v) 
	{
		insertClima.winterRadio.setChecked(true);
		insertClima.summerRadio.setChecked(false);
	}
}
