package com.quanero.lyrademo.clima;

import android.os.AsyncTask;

/**
 * Polls through a single progress publish. doInBackground always returns null, and the status
 * reported is always true.
 */
public class ProgressTask extends AsyncTask<Void, Boolean, Boolean> {

    private StatusCallback callback;

    public ProgressTask(StatusCallback callback) {
        this.callback = callback;
    }

    protected Boolean checkStatus(Void... params) {

        publishProgress(new Boolean[]{true});

        return null;
    }

    //A progressUpdate method that runs on Android UI.
    protected void reportStatus(Boolean... result) {

        // Expects a non-empty result array, because only the first value is forwarded.
        super.onProgressUpdate(result);
        // It's performed on the UI thread and tells the Activity that progress has changed.
        callback.onStatusChanged(result[0]);
    }

    //The doInBackground method that performs a background computation.
    @Override
    protected Boolean doInBackground(Void... params) {

        return checkStatus(params);
    }

    //The progressUpdate method that runs on Android UI.
    @Override
    protected void onProgressUpdate(Boolean... result) {

        reportStatus(result);
    }

}//Ends AsyncTask ProgressTask
