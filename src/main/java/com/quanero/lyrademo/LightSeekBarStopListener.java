package com.quanero.lyrademo;

import android.os.Handler;
import android.widget.SeekBar;

	/**
	 * On seekbar touch listener;
	 * 
	 *
	 */
	class LightSeekBarStopListener implements SeekBar.OnSeekBarChangeListener {
		/**
		 * Slider listener for dimmer 1. It sends nothing while dragging, only once the touch ends.
		 */
		final InsertLight2 activity;
	    final String roomName;
	    boolean seekBarTouched;

		LightSeekBarStopListener(InsertLight2 activity, final String roomName) {
			this.activity = activity;
	        this.roomName = roomName;
		}
			
		@Override
		public void onProgressChanged(SeekBar dim, int incremento,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
            // This slider's own flag, cleared by the delayed runnable once it has run.
            seekBarTouched = true;
    	}

		@Override
		public void onStopTrackingTouch(SeekBar dim) {
	    	// dopo un secondo invia il valore corrente dello slider al gruppo della luce
				            			
			String chLuce = (String) activity.lightName1.getText();

			// A drag that began before an earlier send ran is marked again at release.
			seekBarTouched = true;
			Handler h = new Handler();
			// 1000 ms later the runnable reads the slider's progress at that moment, not at
			// release.
			h.postDelayed(new DelayedDimmerRunnable(LightSeekBarStopListener.this, chLuce, dim), 1000);
				
			
		}

	}
