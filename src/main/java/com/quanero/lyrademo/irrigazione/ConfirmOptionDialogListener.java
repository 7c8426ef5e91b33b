package com.quanero.lyrademo.irrigazione;

import android.content.DialogInterface;
import android.database.Cursor;

/**
 * Sends the command for the checked season and stores it as 1 for summer or 0 for winter.
 */
class ConfirmOptionDialogListener implements android.content.DialogInterface.OnClickListener
{
	final InsertIrrigazione activity;
	final String indGroup;
	final int summerCommand;
	final Cursor seasonCursor;
	final int winterCommand;

	ConfirmOptionDialogListener(InsertIrrigazione insertirrigazione, String indGroup, int summerCommand, Cursor seasonCursor, int winterCommand)
	{
		activity = insertirrigazione;
		this.indGroup = indGroup;
		this.summerCommand = summerCommand;
		this.seasonCursor = seasonCursor;
		this.winterCommand = winterCommand;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		// Both checks below run, so if both radios were somehow checked, both commands would be
		// sent.
		dialoginterface.cancel();
		if (activity.summerRadio.isChecked())
		{
			// send the summer command
			new SendIrrigationStateTask(activity, indGroup, summerCommand).execute();
			// update the database
			if (seasonCursor.moveToFirst())
				activity.database.setHeatingSeason(1);
		}

		if (activity.winterRadio.isChecked())
		{
			// send the winter command
			new SendIrrigationStateTask(activity, indGroup, winterCommand).execute();
			// update the database
			if (seasonCursor.moveToFirst())
				activity.database.setHeatingSeason(0);
		}
	}
}
