package com.quanero.lyrademo.irrigazione;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Sends the command for the checked season and stores it as 1 for heating or 0 for cooling.
 */
class ConfirmOptionDialogListener implements android.content.DialogInterface.OnClickListener
{
	final InsertIrrigazione activity;
	final String indGroup;
	final int heatingCommand;
	final Cursor seasonCursor;
	final int coolingCommand;

	ConfirmOptionDialogListener(InsertIrrigazione insertirrigazione, String s, int i, Cursor cursor, int j)
	{
		activity = insertirrigazione;
		indGroup = s;
		heatingCommand = i;
		seasonCursor = cursor;
		coolingCommand = j;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		// Both checks below run, so if both radios were somehow checked, both commands would be
		// sent.
		dialoginterface.cancel();
		if (activity.seasonRadio.isChecked())
		{
			// send the heating
			new SendIrrigationStateTask(activity, indGroup, heatingCommand).execute();
			// update the database
			if (seasonCursor.moveToFirst())
				activity.database.setHeatingSeason(1);
		}

		if (activity.seasonInvRadio.isChecked())
		{
			// send the cooling
			new SendIrrigationStateTask(activity, indGroup, coolingCommand).execute();
			// update the database
			if (seasonCursor.moveToFirst())
				activity.database.setHeatingSeason(0);
		}
	}
}
