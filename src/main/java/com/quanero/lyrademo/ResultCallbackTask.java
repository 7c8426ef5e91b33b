package com.quanero.lyrademo;

import android.os.AsyncTask;

/**
 * Delivers a result to the listener through onProgressUpdate, on the UI thread.
 */
public class ResultCallbackTask extends AsyncTask<Void, Boolean, Boolean> {

	private ResultCallback listener;

	public ResultCallbackTask(ResultCallback listener) {
		this.listener = listener;
	}

	// Reports a positive result to the listener on the UI thread.
	@Override
	protected Boolean doInBackground(Void... params) {
		// The only value ever published is true.
		publishProgress(true);

		// null is returned; the listener is reached only through publishProgress.
		return null;
	}

	@Override
	protected void onProgressUpdate(Boolean... values) {

		// A task cancelled before this runs never calls the listener.
		super.onProgressUpdate(values);
		// Only the first published value is passed on.
		listener.onResult(values[0]);
	}

}
