package com.quanero.lyrademo;

import android.os.Handler;
import android.widget.SeekBar;

/**
 * Sends the dimmer level one second after the user lifts their finger, for the light named in
 * lightName10.
 */
class DimmerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final InsertLight2 activity;
    final String roomName;

    DimmerSeekBarListener(InsertLight2 activity, String roomName) {
        this.activity = activity;
        this.roomName = roomName;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }

    @Override
    public void onStartTrackingTouch( SeekBar seekBar ) {
        // Marks a user drag so the delayed send knows the change came from touch.
        activity.dimmerTouched = true;
    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar ) {

        // The cast assumes the view holds a plain String; a styled CharSequence would throw
        // ClassCastException.
        String name = (String) activity.lightName10.getText();

        // A drag that began before an earlier send ran is marked again at release.
        activity.dimmerTouched = true;
        Handler delaySend = new Handler();
        delaySend.postDelayed(new DelayedDimmerSend(this, name, seekBar), 1000);
    }
}
