package com.quanero.lyrademo;

import android.os.Handler;
import android.widget.SeekBar;

	/**
	 * On seekbar touch listener;
	 * 
	 *
	 */
	class LightSeekBarStopListener2 implements SeekBar.OnSeekBarChangeListener {
		/**
		 * Slider listener for dimmer 2. It sends only after the touch ends, using the name in
		 * lightName2.
		 */
		final InsertLight2 activity;
	    final String roomName;
	    boolean seekBarTouched;

		LightSeekBarStopListener2(InsertLight2 activity, final String roomName) {
			this.activity = activity;
	        this.roomName = roomName;
		}
			
		@Override
		public void onProgressChanged(SeekBar dim, int incremento,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
    		// This slider's own flag, so a release of dimmer 1 does not cancel this one's send.
    		seekBarTouched = true;
    	}

		@Override
		public void onStopTrackingTouch(SeekBar dim) {
			String chLuce = (String) activity.lightName2.getText();

			// A drag that began before an earlier send ran is marked again at release.
			seekBarTouched = true;
			Handler h = new Handler();
			// The progress is read 1000 ms after release, by DelayedDimmerRunnable2.
			h.postDelayed(new DelayedDimmerRunnable2(LightSeekBarStopListener2.this, chLuce, dim), 1000);
			
		}

	}
