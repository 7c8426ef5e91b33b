package com.quanero.lyrademo;

import android.os.Handler;
import android.widget.SeekBar;

/**
 * Seek bar listener for the fourth slider; sends the level one second after release.
 */
class SliderListener4 implements SeekBar.OnSeekBarChangeListener {
    SliderListener4(InsertLight2 activity, String roomName) {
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
        // Marks a drag in progress for the delayed task.
        this.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        String label = (String) this.activity.lightName6.getText();
        // The label is read at release; the send runs one second later.
        // A drag that began before an earlier send ran is marked again at release.
        this.seeking = true;
        new Handler().postDelayed(new SliderUpdateTask4(this, label, seekBar), 1000);
    }
}
