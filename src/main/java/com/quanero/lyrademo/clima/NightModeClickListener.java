/*
 * Handles the night-mode button on InsertClima with the same flow as the comfort and standby
 * listeners but with the night values. Each click toggles nightSetpointShown, shows the room's
 * tempNotte setpoint in turquoise, lights only the night button and sets nightSetpointEnabled
 * while clearing the other two. It then sends mode 3 to modeAddress and stores modes 0, 1, 0. When
 * the toggle turns off, it shows the room's measured temperaturaLetta in black instead.
 */
package com.quanero.lyrademo.clima;

import android.database.Cursor;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.quanero.lyrademo.R;

class NightModeClickListener implements View.OnClickListener {
	
	final InsertClima insertClima;
	
	NightModeClickListener(InsertClima insertClima)
	{
		this.insertClima=insertClima;
	}

	@Override
	public void onClick(View v) 
	{
		insertClima.measuredTempShown=false;
		insertClima.nightSetpointShown=!insertClima.nightSetpointShown;
		
		double temperaturaLetta = 0;
		Cursor cursor1=insertClima.database.queryHeatingRooms();
		
		// With no heating rooms at all the setpoint falls back to setpointEst of the first
		// settings row; if that table is empty too, getDouble on the unpositioned cursor throws.
		if(cursor1.moveToFirst())
		{
			for(int i=0;i<cursor1.getCount();i++)
			{
				if(cursor1.getString(cursor1.getColumnIndex("nomeStanza")).equals(insertClima.roomName))
				{
					temperaturaLetta=cursor1.getDouble(cursor1.getColumnIndex("tempNotte"));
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
		// Example: 18.0 prints as "18.0", length 4, so "18" is doubled; a one-digit 7.5 doubles
		// only "7".
		String temp=String.valueOf(temperaturaLetta);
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
		
		insertClima.nightButton.setBackgroundResource(R.drawable.notte_on);
		insertClima.comfortButton.setBackgroundResource(R.drawable.comfort);
		insertClima.standbyButton.setBackgroundResource(R.drawable.standby);
		
		insertClima.nightSetpointEnabled=true;
		insertClima.comfortSetpointEnabled=false;
		insertClima.standbySetpointEnabled=false;
		
		SetModeTask setMode= new SetModeTask(insertClima, insertClima.modeAddress, 3);
		setMode.execute();
		insertClima.database.setRoomModes(0, 1, 0, insertClima.roomName);
		
		// touchReleased is read only a few lines below, so that redraw depends only on
		// nightSetpointShown.
		insertClima.touchReleased=true;
		
		if(insertClima.nightSetpointShown==false)
		{
			insertClima.measuredTempShown=true;
			double rTemp = 0;
			Cursor cursor2=insertClima.database.queryHeatingRooms();
			if(cursor2.moveToFirst())
			{
				for(int i=0;i<cursor2.getCount();i++)
				{
					// The last row named roomName wins; an unmatched room shows 0.0.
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
				// Length 6 doubles four characters, e.g. "-100.5" shows "-100" enlarged.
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
