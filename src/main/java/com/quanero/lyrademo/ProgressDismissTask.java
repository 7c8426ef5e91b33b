/*
 * Waits two seconds on a background thread, then dismisses the activity's progressDialog on the UI
 * thread. The field must already hold a dialog when the wait ends.
 */
package com.quanero.lyrademo;

import android.os.AsyncTask;

public class ProgressDismissTask extends AsyncTask<Void, Void, Void> {

    final InsertLight2 activity;

    public ProgressDismissTask(InsertLight2 activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // If the thread is interrupted, the wait ends early and the dialog is still dismissed.
        try { Thread.sleep(2000); } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.progressDialog.dismiss();
    }
}
