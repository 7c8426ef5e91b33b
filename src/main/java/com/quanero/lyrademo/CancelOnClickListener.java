/*
 * Dialog button handler whose only action is to cancel the dialog that was clicked.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;

class CancelOnClickListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    CancelOnClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
