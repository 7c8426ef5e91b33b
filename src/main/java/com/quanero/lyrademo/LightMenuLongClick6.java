/*
 * Shows a dialog of choices when a light view of InsertLight2 is long-pressed; the dialog is
 * titled from a string resource and lists the options array. LightMenuSelect6 handles the pick and
 * reads this object's fields.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

class LightMenuLongClick6 implements View.OnLongClickListener {
    LightMenuLongClick6(InsertLight2 activity, CharSequence[] options, String lightName, String roomName) {
        this.activity = activity;
        this.options = options;
        this.lightName = lightName;
        this.roomName = roomName;
    }

    final InsertLight2 activity;
    final CharSequence[] options;
    final String lightName;
    final String roomName;

    @Override
    public boolean onLongClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.aggiungi_luci_op_possibili).setItems(this.options, new LightMenuSelect6(this));
        builder.show();
        // Returning false tells the framework the long press was not consumed.
        return false;
    }
}
