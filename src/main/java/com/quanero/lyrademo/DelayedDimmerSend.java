package com.quanero.lyrademo;

import android.database.Cursor;
import android.widget.SeekBar;

/**
 * Finds the group address of the named light in the listener's room, then sends the bar's current
 * level there.
 */
class DelayedDimmerSend implements Runnable {

    final DimmerSeekBarListener owner;
    final String lightName;
    final SeekBar seekBar;

    DelayedDimmerSend(DimmerSeekBarListener owner, String lightName, SeekBar seekBar) {
        this.owner = owner;
        this.lightName = lightName;
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        Cursor cursor = InsertLight2.lightDatabase.queryLights();
        cursor.moveToFirst();
        // Stays empty when no row matches both light and room, and the send then goes to an empty
        // address.
        String address = "";
        // group address of this light in this room
        for (int i = 0; i < cursor.getCount(); i++) {
            String s = cursor.getString(cursor.getColumnIndex("nomiLuce"));

            if ( s.equals(lightName) ) {
                String si = cursor.getString(cursor.getColumnIndex("nomeStanza"));

                // With several matching rows, the last one's address is kept.
                if ( si.equals(owner.roomName) )
                    address = cursor.getString(cursor.getColumnIndex("indGruppo"));
            }
            cursor.moveToNext();
        }
        cursor.close();

        String s = String.valueOf(owner.activity.progressDialog);
        if ( owner.activity.dimmerTouched )
            new DimmerSendTask(owner.activity, address, seekBar.getProgress()).execute();
        // Cleared after each run, so queued runnables from quick repeated drags send only once;
        // a drag still under way when this runs marks the flag again at its release.
        owner.activity.dimmerTouched = false;
    }
}
