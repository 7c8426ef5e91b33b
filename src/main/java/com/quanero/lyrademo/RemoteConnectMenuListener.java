/*
 * Handles the remote-connection menu item. It swaps the icon, closes the current KNX connection in
 * the background, shows a progress dialog handed to DelayedDismissTask, and recreates the activity
 * one second later.
 */
package com.quanero.lyrademo;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

class RemoteConnectMenuListener implements MenuItem.OnMenuItemClickListener {
    final MyActivity activity;

    RemoteConnectMenuListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.remoteItem.setIcon(R.drawable.ic_action_remote_off);
        Cursor c = MyActivity.settingsDb.querySettings();
        // With no settings row only the icon changes; the cursor is still closed below.
        if (c.moveToFirst()) {
            // connessioneIP 1 takes the quiet path; any other value first shows the
            // connessione_locale toast, then runs the same steps.
            if (c.getInt(c.getColumnIndex("connessioneIP")) == 1) {
                new CloseConnectionTask().execute();
                String title = activity.getString(R.string.nuova_connessione);
                String message = activity.getString(R.string.aspetta_immagine);
                activity.progressDialog = ProgressDialog.show(MyActivity.appContext, title, message, true);
                new DelayedDismissTask(activity).execute();
                // The recreate waits 1000 ms on this thread's looper, so it runs well after this
                // method returns.
                new Handler().postDelayed(new RemoteOnlineRecreateRunnable(this), 1000);
            } else {
                Toast.makeText(activity, R.string.connessione_locale, Toast.LENGTH_LONG).show();
                new CloseConnectionTask().execute();
                String title = activity.getString(R.string.nuova_connessione);
                String message = activity.getString(R.string.aspetta_immagine);
                activity.progressDialog = ProgressDialog.show(MyActivity.appContext, title, message, true);
                new DelayedDismissTask(activity).execute();
                new Handler().postDelayed(new LocalOnlineRecreateRunnable(this), 1000);
            }
        }
        c.close();
        // False leaves the click unconsumed for the menu's usual processing.
        return false;
    }
}
