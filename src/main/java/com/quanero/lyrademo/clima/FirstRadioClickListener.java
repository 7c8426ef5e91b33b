/*
 * Makes summerRadio the only checked season button, the state ConfirmChoiceClickListener reads
 * when choosing which value to send.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

class FirstRadioClickListener implements View.OnClickListener {

	final InsertClima insertClima;
	
	FirstRadioClickListener(InsertClima insertClima)
	{
		this.insertClima=insertClima;
	}
	
	@Override
	public void onClick(View v) 
	{
		insertClima.summerRadio.setChecked(true);
		insertClima.winterRadio.setChecked(false);
	}

}
