/*
 * Handles the standby-mode button on InsertClima and shares its fields with the comfort and night
 * listeners. Each click toggles standbySetpointShown, shows the room's tempStanby setpoint in
 * turquoise and lights only the standby button. It sets standbySetpointEnabled and clears the
 * other two flags, sends mode 2 to modeAddress and records modes 0, 0, 1 for the room. A click
 * that turns the toggle off then replaces the setpoint with the measured temperaturaLetta in
 * black, so repeated clicks alternate the two readings.
 */
package com.quanero.lyrademo.clima;

import android.database.Cursor;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.quanero.lyrademo.R;

class StandbyModeClickListener implements View.OnClickListener {
	
	final InsertClima insertClima;
	
	StandbyModeClickListener(InsertClima insertClima)
	{
		this.insertClima=insertClima;
	}

	@Override
	public void onClick(View v) 
	{
		// Cleared on every click and set again only in the measured-temperature branch below.
		insertClima.measuredTempShown=false;
		insertClima.standbySetpointShown=!insertClima.standbySetpointShown;
		
		double temperaturaLetta = 0;
		Cursor cursor1=insertClima.database.queryHeatingRooms();
		
		// An empty room table falls back to setpointEst from the first settings row; a non-empty
		// table without a matching room leaves 0.
		if(cursor1.moveToFirst())
		{
			for(int i=0;i<cursor1.getCount();i++)
			{
				if(cursor1.getString(cursor1.getColumnIndex("nomeStanza")).equals(insertClima.roomName))
				{
					temperaturaLetta=cursor1.getDouble(cursor1.getColumnIndex("tempStanby"));
				}
				cursor1.moveToNext();
			}
		}
		else
		{
			Cursor cursor2=insertClima.database.queryHeatingSettings();
			cursor2.moveToFirst();
			temperaturaLetta=cursor2.getDouble(cursor2.getColumnIndex("setpointEst"));
			cursor2.close();
		}
		cursor1.close();
		String temp=String.valueOf(temperaturaLetta);
		// Example: 22.5 gives "22.5", length 4, so "22" is doubled; 100.0 gives length 5 and
		// doubles "100".
		SpannableString ss=new SpannableString(temp);
		// enlarge the integer part of the temperature
		if(temp.length()==3)
		{
			ss.setSpan(new RelativeSizeSpan(2f), 0, 1, 0); 
		}
		if(temp.length()==4)
		{
			ss.setSpan(new RelativeSizeSpan(2f), 0, 2, 0);
		}
		if(temp.length()==5)
		{
			ss.setSpan(new RelativeSizeSpan(2f), 0, 3, 0);
		}
		insertClima.tempLettaView.setTextColor(insertClima.getResources().getColor(R.color.color_turquoise));
		insertClima.tempLettaView.setText(ss);
		
		insertClima.standbyButton.setBackgroundResource(R.drawable.standby_on);
		insertClima.nightButton.setBackgroundResource(R.drawable.notte);
		insertClima.comfortButton.setBackgroundResource(R.drawable.comfort);
		
		insertClima.standbySetpointEnabled=true;
		insertClima.comfortSetpointEnabled=false;
		insertClima.nightSetpointEnabled=false;
		
		// Mode 2 is sent and stored on each click regardless of the toggle's new state.
		SetModeTask setMode= new SetModeTask(insertClima, insertClima.modeAddress, 2);
		setMode.execute();
		insertClima.database.setRoomModes(0, 0, 1, insertClima.roomName);
		
		// Set right before its check, so the redraw below depends only on standbySetpointShown.
		insertClima.touchReleased=true;
		
		if(insertClima.standbySetpointShown==false)
		{
			insertClima.measuredTempShown=true;
			double rTemp = 0;
			Cursor cursor2=insertClima.database.queryHeatingRooms();
			if(cursor2.moveToFirst())
			{
				for(int i=0;i<cursor2.getCount();i++)
				{
					if(cursor2.getString(cursor2.getColumnIndex("nomeStanza")).equals(insertClima.roomName))
					{
						rTemp=cursor2.getDouble(cursor2.getColumnIndex("temperaturaLetta"));
					}
					cursor2.moveToNext();
				}
			}
			cursor2.close();
			if(insertClima.touchReleased)
			{
				String readTemp=String.valueOf(rTemp);
				SpannableString span=new SpannableString(readTemp);
				if(readTemp.length()==3)
				{
					span.setSpan(new RelativeSizeSpan(2f), 0, 1, 0); 
				}
				if(readTemp.length()==4)
				{
					span.setSpan(new RelativeSizeSpan(2f), 0, 2, 0);
				}
				if(readTemp.length()==5)
				{
					span.setSpan(new RelativeSizeSpan(2f), 0, 3, 0);
				}
				// Unlike the setpoint display above, the measured value also handles length 6,
				// e.g. "-100.5".
				if(readTemp.length()==6)
				{
					span.setSpan(new RelativeSizeSpan(2f), 0, 4, 0);
				}
				insertClima.tempLettaView.setTextColor(Color.BLACK);
				insertClima.tempLettaView.setText(span);
			}
		}
	}
}
