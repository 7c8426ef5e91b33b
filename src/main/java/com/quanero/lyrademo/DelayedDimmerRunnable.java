package com.quanero.lyrademo;

import android.database.Cursor;
import android.widget.SeekBar;

	/**
	 * Runs after the slider is released: it finds the light's group and sends the current progress
	 * as the dimmer level.
	 */
	class DelayedDimmerRunnable implements Runnable {
			final LightSeekBarStopListener parent;
			final String lightName;
			final SeekBar seekBar;

			DelayedDimmerRunnable(LightSeekBarStopListener parent, final String lightName, SeekBar seekBar) {
				this.parent = parent;
		        this.lightName = lightName;
		        this.seekBar = seekBar;
			}
		    @Override
			public void run() {
		    	Cursor attivaLuce = parent.activity.lightDatabase.queryLights();
		    	attivaLuce.moveToFirst();
		        String indiceGruppo = "";
		        
		        for (int i = 0; i < attivaLuce.getCount(); i++) {
		            
		        	// parent.roomName holds the room. The last match wins and no match leaves "".
		        	if (attivaLuce.getString(attivaLuce.getColumnIndex("nomiLuce")).equals(lightName)
		      			&& attivaLuce.getString(attivaLuce.getColumnIndex("nomeStanza")).equals(parent.roomName)) {
		         				indiceGruppo = attivaLuce.getString(attivaLuce.getColumnIndex("indGruppo"));
		        }
		            attivaLuce.moveToNext();
		        }
		        attivaLuce.close();
	    		// Sends only if the slider's flag is still set. Because the flag is cleared right
	    		// after, overlapping releases give one send.
	    		if (parent.seekBarTouched) {
			    	new DimmerSendTask(parent.activity, indiceGruppo, seekBar.getProgress()).execute();
	    		}
	    		parent.seekBarTouched = false;
			}
		  
	}
