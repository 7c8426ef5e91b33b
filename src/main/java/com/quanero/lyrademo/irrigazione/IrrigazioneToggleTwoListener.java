/*
 * Toggles the valve shown by irrigationButton9 in the given area. On each click it reads the label
 * irrigationName9 and scans every sprinkler row for one whose nomeErogatore and nomeArea both
 * match, taking its indGruppo as the address. It then sends 1 or 0 to that address depending on
 * valve9On, and flips the flag and the button background.
 */
package com.quanero.lyrademo.irrigazione;

import android.database.Cursor;
import android.view.View;

import com.quanero.lyrademo.R;

class IrrigazioneToggleTwoListener implements android.view.View.OnClickListener
{
	final InsertIrrigazione activity;
	final String areaName;

	IrrigazioneToggleTwoListener(InsertIrrigazione insertirrigazione, String areaName)
	{
		activity = insertirrigazione;
		this.areaName = areaName;
	}

	@Override
	public void onClick(View view)
	{
		String irrigazioneEditName = (String) activity.irrigationName9.getText();

		// Querying database irrigazione table
		Cursor irrigazioneCursor = activity.database.querySprinklers();
		String irrigazioneAddress = "";
		irrigazioneCursor.moveToFirst();
		// search the right sprinkler
		for (int i = 0; i < irrigazioneCursor.getCount(); i++)
		{
			if (irrigazioneCursor.getString(irrigazioneCursor.getColumnIndex("nomeErogatore"))
					.equals(irrigazioneEditName)
					&& irrigazioneCursor.getString(irrigazioneCursor.getColumnIndex("nomeArea"))
							.equals(areaName))
			{
				// If several rows match, the last one wins; if none match, the address stays empty
				// and the command is still queued with it.
				irrigazioneAddress =
					irrigazioneCursor.getString(irrigazioneCursor
							.getColumnIndex("indGruppo"));
			}
			irrigazioneCursor.moveToNext();
		}
		irrigazioneCursor.close();

		if (!activity.valve9On)
		{
			// send the turn on command
			new SendIrrigationCommandTask(activity, irrigazioneAddress, 1).execute();
			// The background and flag change as soon as the task is queued, not when it finishes.
			activity.irrigationButton9.setBackgroundResource(R.drawable.irr_press_on);
			activity.valve9On = true;
		}
		else
		{
			// send the turn off command
			new SendIrrigationCommandTask(activity, irrigazioneAddress, 0).execute();
			activity.irrigationButton9.setBackgroundResource(R.drawable.irr_press);
			activity.valve9On = false;
		}
	}
}
