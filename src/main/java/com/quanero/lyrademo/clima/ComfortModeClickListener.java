/*
 * Handles the comfort-mode button on InsertClima and shares its flags and views with the night and
 * standby listeners. Each click toggles comfortSetpointShown and shows the room's stored comfort
 * setpoint in turquoise. It also lights only the comfort button, sets comfortSetpointEnabled and
 * clears the other two flags, sends mode 1 to modeAddress and stores modes 1, 0, 0 for the room.
 * When the toggle has just turned off, the view is redrawn in black with the room's measured
 * temperature, so clicks alternate between setpoint and reading while mode 1 is resent each time.
 */
package com.quanero.lyrademo.clima;

import android.database.Cursor;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.quanero.lyrademo.R;

class ComfortModeClickListener implements View.OnClickListener {
	
	final InsertClima insertClima;
	
	ComfortModeClickListener(InsertClima insertClima)
	{
		this.insertClima=insertClima;
	}

	@Override
	public void onClick(View v) 
	{
		insertClima.measuredTempShown=false;
		insertClima.comfortSetpointShown=!insertClima.comfortSetpointShown;
		
		double temperaturaLetta = 0;
		Cursor cursor1=insertClima.database.queryHeatingRooms();
		
		if(cursor1.moveToFirst())
		{
			for(int i=0;i<cursor1.getCount();i++)
			{
				// Every row is checked and the last one named roomName wins; if none matches, the
				// value stays 0 and shows as "0.0".
				if(cursor1.getString(cursor1.getColumnIndex("nomeStanza")).equals(insertClima.roomName))
				{
					temperaturaLetta=cursor1.getDouble(cursor1.getColumnIndex("tempComfort"));
				}
				cursor1.moveToNext();
			}
		}
		else
		{
			// With an empty room table, "setpointEst" from the settings is used. This throws if
			// settings are empty too.
			Cursor cursor2=insertClima.database.queryHeatingSettings();
			cursor2.moveToFirst();
			temperaturaLetta=cursor2.getDouble(cursor2.getColumnIndex("setpointEst"));
			cursor2.close();
		}
		
		cursor1.close();
		String temp=String.valueOf(temperaturaLetta);
		// Example: 21.5 prints as "21.5", length 4, so "21" is doubled; 5.0 gives "5"; a
		// six-character string gets no span.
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
		
		insertClima.comfortButton.setBackgroundResource(R.drawable.comfort_on);
		insertClima.standbyButton.setBackgroundResource(R.drawable.standby);
		insertClima.nightButton.setBackgroundResource(R.drawable.notte);
		
		insertClima.comfortSetpointEnabled=true;
		insertClima.nightSetpointEnabled=false;
		insertClima.standbySetpointEnabled=false;
		
		// The mode is sent through SetModeTask and written to the database on every click,
		// whichever way the toggle went.
		SetModeTask setMode= new SetModeTask(insertClima, insertClima.modeAddress, 1);
		setMode.execute();
		insertClima.database.setRoomModes(1, 0, 0, insertClima.roomName);
		
		// Always true when checked below, so that branch depends only on comfortSetpointShown.
		insertClima.touchReleased=true;
		
		if(insertClima.comfortSetpointShown==false)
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
				// This branch also accepts length 6, doubling the first four characters, e.g.
				// "-100.5" enlarges "-100".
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
