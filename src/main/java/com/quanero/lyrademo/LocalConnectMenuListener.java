/*
 * Handles the local-connection menu item. It swaps the icon, closes the current KNX connection in
 * the background, shows a progress dialog handed to DelayedDismissTask, and recreates the activity
 * one second later.
 */
package com.quanero.lyrademo;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

class LocalConnectMenuListener implements MenuItem.OnMenuItemClickListener {
    final MyActivity activity;

    LocalConnectMenuListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.localItem.setIcon(R.drawable.ic_action_local_off);
        Cursor c = MyActivity.settingsDb.querySettings();
        // Without a settings row only the icon changes; the cursor is closed either way.
        if (c.moveToFirst()) {
            // connessioneIP 0 takes the quiet path; any other value first shows the
            // connessione_remota toast, then runs the same steps.
            if (c.getInt(c.getColumnIndex("connessioneIP")) == 0) {
                new CloseConnectionTask().execute();
                String title = activity.getString(R.string.nuova_connessione);
                String message = activity.getString(R.string.aspetta_immagine);
                activity.progressDialog = ProgressDialog.show(MyActivity.appContext, title, message, true);
                new DelayedDismissTask(activity).execute();
                // The recreate is posted 1000 ms later on this thread's looper, so it runs after
                // this handler has returned.
                new Handler().postDelayed(new LocalRecreateRunnable(this), 1000);

            } else {
                Toast.makeText(activity, R.string.connessione_remota, Toast.LENGTH_LONG).show();
                new CloseConnectionTask().execute();
                String title = activity.getString(R.string.nuova_connessione);
                String message = activity.getString(R.string.aspetta_immagine);
                activity.progressDialog = ProgressDialog.show(MyActivity.appContext, title, message, true);
                new DelayedDismissTask(activity).execute();
                new Handler().postDelayed(new RemoteRecreateRunnable(this), 1000);
            }
        }
        c.close();
        // Returning false leaves the click unconsumed, so the menu's normal handling still runs.
        return false;
    }
}
