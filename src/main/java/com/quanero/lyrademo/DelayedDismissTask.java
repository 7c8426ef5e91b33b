/*
 * Keeps the activity's progress dialog on screen for two seconds, then closes it.
 */
package com.quanero.lyrademo;

import android.os.AsyncTask;

public class DelayedDismissTask extends AsyncTask<Void, Void, Void> {

    MyActivity activity;

    public DelayedDismissTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Pause for 2 seconds.
        try {
            // The sleep runs on the background thread, so the UI stays responsive; an interrupt
            // only cuts the wait short.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // onPostExecute runs on the UI thread, where dismissing the dialog is allowed.
        dismissDialog(result);
    }

    protected void dismissDialog(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
    }
}
