/*
 * Dialog button handler that finishes the whole activity, not just the dialog, when pressed.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    FinishActivityClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
