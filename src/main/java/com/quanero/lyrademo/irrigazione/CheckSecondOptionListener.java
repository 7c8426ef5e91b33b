package com.quanero.lyrademo.irrigazione;

import android.view.View;

/**
 * Makes the two season radios exclusive: it selects winterRadio and clears the other one.
 */
class CheckSecondOptionListener implements android.view.View.OnClickListener
{
	final InsertIrrigazione activity;

	CheckSecondOptionListener(InsertIrrigazione insertirrigazione)
	{
		activity = insertirrigazione;
	}

	@Override
	public void onClick(View view)
	{
		activity.winterRadio.setChecked(true);
		activity.summerRadio.setChecked(false);
	}
}
