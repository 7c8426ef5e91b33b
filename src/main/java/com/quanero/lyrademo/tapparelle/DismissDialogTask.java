/*
 * Waits two seconds on a background thread, then dismisses the progress dialog of the
 * InsertTapparelle activity from onPostExecute.
 */
package com.quanero.lyrademo.tapparelle;

import android.os.AsyncTask;

// Attende due secondi e poi chiude il dialogo di avanzamento
public class DismissDialogTask extends AsyncTask
{
    final InsertTapparelle activity;

    public DismissDialogTask(InsertTapparelle activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return waitBeforeDismiss();
    }

    @Override
    protected void onPostExecute(Object o)
    {
        // Runs on the UI thread once the sleep has finished, so the dialog closes about two
        // seconds after execute; the null result is only passed along.
        finishDismiss((Void)o);
    }

    protected Void waitBeforeDismiss(final Void... p)
    {
        try
        {
            Thread.sleep(2000);
        } catch (InterruptedException e)
        {
            // An interrupt just prints the trace and returns, so the dialog is dismissed early.
            e.printStackTrace();
        }
        return null;
    }

    protected void finishDismiss(Void v)
    {
        super.onPostExecute(v);
        activity.progressDialog.dismiss();
    }
}
