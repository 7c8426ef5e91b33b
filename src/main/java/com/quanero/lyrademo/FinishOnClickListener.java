/*
 * Dialog button handler that closes the owning activity through finish when its button is pressed.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    FinishOnClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
