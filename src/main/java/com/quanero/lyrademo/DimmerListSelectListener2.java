package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

	/**
	 * Opens EditLight for the room's dimmer, passing its list position as "tasto".
	 */
	class DimmerListSelectListener2 implements DialogInterface.OnClickListener {
		final DimmerOptionsLongClickListener2 parent;

		DimmerListSelectListener2(DimmerOptionsLongClickListener2 parent) {
			this.parent = parent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (parent.options[which].equals(parent.selectedOption)) {
				Intent i = new Intent(parent.activity, EditLight.class);
				Cursor luce = InsertLight2.lightDatabase.getAllLights();
				luce.moveToFirst();
				// The default of 1 is used when no row in the room has dimmer == 1.
				int tasto = 1;
				
	    		// Rows are scanned in full and the last matching dimmer row's posListView is used.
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
