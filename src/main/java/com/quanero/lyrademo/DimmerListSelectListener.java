package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

	/**
	 * Opens EditLight for the room's dimmer, passing its list position as "tasto".
	 */
	class DimmerListSelectListener implements DialogInterface.OnClickListener {
		final DimmerOptionsLongClickListener parent;

		DimmerListSelectListener(DimmerOptionsLongClickListener parent) {
			this.parent = parent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (parent.options[which].equals(parent.selectedOption)) {
				Intent i = new Intent(parent.activity, EditLight.class);
				Cursor luce = InsertLight2.lightDatabase.getAllLights();
				luce.moveToFirst();
				// If the room has no row with dimmer == 1, tasto stays 1.
				int tasto = 1;
				
	    		// If several dimmer rows match the room, the last one's posListView is used.
	    		for (int j = 0; j < luce.getCount(); j++) {
	    			if (luce.getString(luce.getColumnIndex("nomeStanza")).equals(parent.roomName)
	    			&& luce.getInt(luce.getColumnIndex("dimmer")) == 1) {
	    				tasto =  luce.getInt(luce.getColumnIndex("posListView"));
	    			}
	    			luce.moveToNext();
	    		}			
				i.putExtra("tasto", String.valueOf(tasto));
				parent.activity.startActivityForResult(i, parent.activity.requestCode);
			} 
		}

	}
