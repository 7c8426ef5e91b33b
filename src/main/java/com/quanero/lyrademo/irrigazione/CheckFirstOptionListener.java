package com.quanero.lyrademo.irrigazione;

import android.view.View;

/**
 * Makes the two season radios exclusive: it selects summerRadio and clears the other one.
 */
class CheckFirstOptionListener implements android.view.View.OnClickListener
{
	final InsertIrrigazione activity;

	CheckFirstOptionListener(InsertIrrigazione insertirrigazione)
	{
		activity = insertirrigazione;
	}

	@Override
	public void onClick(View view)
	{
		activity.summerRadio.setChecked(true);
		activity.winterRadio.setChecked(false);
	}
}
