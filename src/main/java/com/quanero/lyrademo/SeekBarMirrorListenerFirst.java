/*
 * Copies each progress change of the seek bar it listens to onto the activity's lightSeekBar1,
 * whether the change came from the user or from code; touch start and stop do nothing.
 */
package com.quanero.lyrademo;

import android.widget.SeekBar;

class SeekBarMirrorListenerFirst implements SeekBar.OnSeekBarChangeListener {

    final InsertLight2 activity;

    SeekBarMirrorListenerFirst(InsertLight2 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.lightSeekBar1.setProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
