/*
 * Dialog button handler that cancels the dialog it is attached to and does nothing else.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final MyActivity activity;

    CancelDialogClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
