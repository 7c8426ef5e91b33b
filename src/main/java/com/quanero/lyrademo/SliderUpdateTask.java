/*
 * SliderListener posts this task one second after release, with the label of lightName3. It finds
 * that light's group address in the listener's room, then sends the slider level through
 * DimmerSendTask if the drag is still flagged.
 */
package com.quanero.lyrademo;

import android.database.Cursor;
import android.widget.SeekBar;

class SliderUpdateTask implements Runnable {
    SliderUpdateTask(SliderListener sliderListener, String text, SeekBar seekBar) {
        this.owner = sliderListener;
        this.text = text;
        this.seekBar = seekBar;
    }

    final SliderListener owner;
    final String text;
    final SeekBar seekBar;

    @Override
    public void run() {
        Cursor cursor = InsertLight2.lightDatabase.queryLights();
        cursor.moveToFirst();
        String groupAddress = "";
        // Every row is checked. If several rows match, the last one wins; if none match, the
        // address keeps its initial value.
        for (int i = 0; i < cursor.getCount(); i++) {
            String light = cursor.getString(cursor.getColumnIndex("nomiLuce"));
            String room = cursor.getString(cursor.getColumnIndex("nomeStanza"));
            if (light.equals(this.text) && room.equals(this.owner.roomName)) {
                groupAddress = cursor.getString(cursor.getColumnIndex("indGruppo"));
            }
            cursor.moveToNext();
        }
        cursor.close();
        String.valueOf(this.owner.activity.progressDialog);
        // Send the level only if the drag has not been handled yet
        if (this.owner.seeking) {
            new DimmerSendTask(this.owner.activity, groupAddress, this.seekBar.getProgress()).execute(new String[0]);
        }
        // Two releases half a second apart post two tasks. The first task sends and clears the
        // flag, so the second skips unless a new drag has started.
        this.owner.seeking = false;
    }
}
