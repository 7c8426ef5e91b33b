/*
 * Waits two seconds in the background, then dismisses, on the UI thread, the dialog that
 * camera.progressDialog holds at that moment; callers set that field before executing this task.
 */
package com.quanero.lyrademo.telecamere;

import android.os.AsyncTask;

public class DismissDialogTask extends AsyncTask {
    final InsertCamera camera;

    public DismissDialogTask(InsertCamera camera)
    {
        this.camera = camera;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Callers must pass a Void array, as new Void[0], or this cast throws.
        return waitBeforeDismiss((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        dismissProgress((Void) result);
    }

    protected Void waitBeforeDismiss(Void... params) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void dismissProgress(Void result) {
        super.onPostExecute(result);
        this.camera.progressDialog.dismiss();
    }
}
