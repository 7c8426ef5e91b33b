/*
 * Waits two seconds on a background thread, then dismisses the progress dialog of
 * InsertIrrigazione. onPostExecute runs on the UI thread after doInBackground returns, so the
 * dismiss always happens after the wait.
 */
package com.quanero.lyrademo.irrigazione;

import android.os.AsyncTask;

public class DismissDialogTask extends AsyncTask<Void, Void, Void> {
    final InsertIrrigazione activity;

    public DismissDialogTask(InsertIrrigazione activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return pause(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        dismissDialog(aVoid);
    }

    protected Void pause(Void... params) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void dismissDialog(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.progressDialog.dismiss();
    }
}
