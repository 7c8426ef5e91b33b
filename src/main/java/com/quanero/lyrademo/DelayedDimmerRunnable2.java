package com.quanero.lyrademo;

import android.database.Cursor;
import android.widget.SeekBar;

	/**
	 * Delayed sender for dimmer 2: it finds the group by light name and room, then sends the
	 * slider progress.
	 */
	class DelayedDimmerRunnable2 implements Runnable {
			final LightSeekBarStopListener2 parent;
			final String lightName;
			final SeekBar seekBar;

			DelayedDimmerRunnable2(LightSeekBarStopListener2 parent, final String lightName, SeekBar seekBar) {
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
		            
		        	// parent.roomName holds the room. The last match wins, and no match gives "".
		        	if (attivaLuce.getString(attivaLuce.getColumnIndex("nomiLuce")).equals(lightName)
		      			&& attivaLuce.getString(attivaLuce.getColumnIndex("nomeStanza")).equals(parent.roomName)) {
		         				indiceGruppo = attivaLuce.getString(attivaLuce.getColumnIndex("indGruppo"));
		        }
		            attivaLuce.moveToNext();
		        }
		        attivaLuce.close();
		        // The result of this expression is discarded, so it has no effect on what is sent.
		        String.valueOf(parent.activity.progressDialog);
		    	// Sends only while the slider's flag is set, then clears it, so releases within one
		    	// second collapse into one send.
		    	if (parent.seekBarTouched) {
			    	new DimmerSendTask(parent.activity, indiceGruppo, seekBar.getProgress()).execute();
		    	}
		    	parent.seekBarTouched = false;
			}
	}
