/*
 * Long-press handler that shows the options list titled aggiungi_luci_op_possibili and routes taps
 * to RoomDimmerPickListenerB. That listener reads options and expected back from this object and
 * opens EditLight for slot 10 on a match.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

class RoomDimmerPickLongClickB implements View.OnLongClickListener {

    final InsertLight2 activity;
    final CharSequence[] options;
    final String expected;
    final String room;

    RoomDimmerPickLongClickB(InsertLight2 activity, CharSequence[] options, String expected, String room) {
        this.activity = activity;
        this.options = options;
        this.expected = expected;
        this.room = room;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder roomDimmerPicker = new AlertDialog.Builder(activity);
        roomDimmerPicker.setTitle(R.string.aggiungi_luci_op_possibili)
                .setItems(options, new RoomDimmerPickListenerB(this));
        roomDimmerPicker.show();
        // Returning false reports the long press as not consumed by this handler.
        return false;
    }
}
