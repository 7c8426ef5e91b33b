/*
 * Closes the shared KNX connection off the UI thread, detaching the communicator before the link
 * and skipping whichever is null.
 */
package com.quanero.lyrademo;

import android.os.AsyncTask;

public class CloseConnectionTask extends AsyncTask<String, Void, Void> {

    @Override
    protected Void doInBackground(String... voids) {

        if(MyActivity.remoteControl != null)
            MyActivity.remoteControl.detach();
        if(MyActivity.knxLink != null)
            MyActivity.knxLink.close();
        return null;
    }

}
