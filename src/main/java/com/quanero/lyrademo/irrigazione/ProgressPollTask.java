/*
 * Publishes one true flag from its background step. onProgressUpdate then runs on the UI thread
 * and passes that flag to the listener, so each execution ends in a single onProgress(true) call.
 */
package com.quanero.lyrademo.irrigazione;

import android.os.AsyncTask;

public class ProgressPollTask extends AsyncTask<Void, Boolean, Boolean> {
    private ProgressListener listener;

    @Override
    protected Boolean doInBackground(Void... params) {
        return runTask(params);
    }

    @Override
    protected void onProgressUpdate(Boolean[] values) {
        handleProgress(values);
    }

    public ProgressPollTask(ProgressListener listener) {
        this.listener = listener;
    }

    protected Boolean runTask(Void... params) {
        publishProgress(true);
        // The result is null; the signal reaches callers only through the listener.
        return null;
    }

    protected void handleProgress(Boolean[] values) {
        super.onProgressUpdate(values);
        listener.onProgress(values[0]);
    }
}
