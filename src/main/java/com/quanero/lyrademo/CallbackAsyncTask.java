/*
 * Publishes a single true progress value from the background thread and hands it, on the UI
 * thread, to the callback's onResult.
 */
package com.quanero.lyrademo;

import android.os.AsyncTask;

public class CallbackAsyncTask extends AsyncTask<Void, Boolean, Boolean> {

    private ResultCallback2 callback;

    public CallbackAsyncTask(ResultCallback2 callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground( Void... voids ) {
        publishProgress(true);
        // The task's own result is null; the true value reaches the caller only through progress.
        return null;
    }

    @Override
    protected void onProgressUpdate(Boolean... values) {
        super.onProgressUpdate(values);
        callback.onResult(values[0]);
    }
}
