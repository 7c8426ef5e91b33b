package com.quanero.lyrademo.clima;

import android.os.AsyncTask;

/**
 * Keeps the progress dialog on screen for two seconds and then dismisses it on the UI thread.
 */
public class WaitDialogTask extends AsyncTask<Void, Void, Void> {

    final InsertClima activity;

    public WaitDialogTask(InsertClima activity) {
        this.activity = activity;
    }

    protected Void waitTwoSeconds(Void... params) {

        try {
            // If the sleep is interrupted, the delay ends early and the dialog is still dismissed.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {

        return waitTwoSeconds(params);
    }


    //
    // If you implement the doInBackground() method, onPostExecute() will then receive the result of doInBackground().
    // The result of the background computation must be the input of onPost-Execute :
    //
    @Override
    protected void onPostExecute(Void result) {

        dismissDialog(result);
    }

    // Dismiss dialog
    protected void dismissDialog(Void result) {

        super.onPostExecute(result);
        // This runs on the UI thread, as onPostExecute does. progressDialog must have been
        // assigned before execute.
        activity.progressDialog.dismiss();
    }

} // ends AsyncTask WaitDialogTask
