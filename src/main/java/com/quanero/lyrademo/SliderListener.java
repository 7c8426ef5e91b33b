package com.quanero.lyrademo;

import android.os.Handler;
import android.widget.SeekBar;

/**
 * Seek bar listener for the first slider; sends the dimmer level after the drag ends.
 */
class SliderListener implements SeekBar.OnSeekBarChangeListener {
    SliderListener(InsertLight2 activity, String roomName) {
        this.activity = activity;
        this.roomName = roomName;
    }

    final InsertLight2 activity;
    final String roomName;
    // This slider's own flag, so a release of another slider does not cancel this one's send.
    boolean seeking;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks a drag in progress so the delayed task knows a send is still pending.
        this.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String label = (String) this.activity.lightName3.getText();
        // The label is read now, at release, and the send runs one second later on this thread's
        // looper.
        // A drag that began before an earlier send ran is marked again at release.
        this.seeking = true;
        new Handler().postDelayed(new SliderUpdateTask(this, label, seekBar), 1000);
    }
}
