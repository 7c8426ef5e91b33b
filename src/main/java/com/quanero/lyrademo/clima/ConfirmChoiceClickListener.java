/*
 * Dialog button handler for the season choice on InsertClima. It cancels the dialog, then sends
 * firstValue to seasonAddress if summerRadio is checked or secondValue if winterRadio is, and
 * records season 1 or 0 respectively.
 */
package com.quanero.lyrademo.clima;

import android.content.DialogInterface;
import android.database.Cursor;

class ConfirmChoiceClickListener implements DialogInterface.OnClickListener {
	
	final InsertClima insertClima;
	final String seasonAddress;
	final int firstValue;
	final Cursor cursor;
	final int secondValue;
	
	ConfirmChoiceClickListener(InsertClima insertClima, String seasonAddress, int firstValue, Cursor cursor, int secondValue)
	{
		this.insertClima=insertClima;
		this.seasonAddress=seasonAddress;
		this.firstValue=firstValue;
		this.cursor=cursor;
		this.secondValue=secondValue;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
		if(insertClima.summerRadio.isChecked())
		{
			SetPowerTask setPower= new SetPowerTask(insertClima, seasonAddress, firstValue);
			setPower.execute();
			// The database is updated only if the caller's cursor has a row; the value is sent
			// either way.
			if(cursor.moveToFirst())
			{
				insertClima.database.setHeatingSeason(1);
			}
		}
		if(insertClima.winterRadio.isChecked())
		{
			SetPowerTask setPower= new SetPowerTask(insertClima, seasonAddress, secondValue);
			setPower.execute();
			if(cursor.moveToFirst())
			{
				insertClima.database.setHeatingSeason(0);
			}
		}
	}
}
