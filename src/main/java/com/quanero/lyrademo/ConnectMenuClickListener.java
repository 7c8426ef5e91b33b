/*
 * Handles a menu tap that restarts the local link. When the first settings row has connessioneIP
 * equal to 0, it starts CloseConnectionTask and shows a progress dialog, which ProgressDismissTask
 * closes after two seconds. One second after the tap, DelayedConnectRunnable starts ConnectTask.
 * Otherwise it shows a toast.
 */
package com.quanero.lyrademo;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

class ConnectMenuClickListener implements MenuItem.OnMenuItemClickListener {

    final InsertLight2 activity;

    ConnectMenuClickListener(InsertLight2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.localMenuItem.setIcon(R.drawable.ic_action_local_off);

        Cursor cursor = InsertLight2.lightDatabase.querySettings();
        if (cursor.moveToFirst()) {
            // Only a stored value of 0 allows the local reconnect. Any other value shows
            // connessione_remota, and an empty settings table shows controllo_remoto.
            if (cursor.getInt(cursor.getColumnIndex("connessioneIP")) == 0) {
                new CloseConnectionTask().execute();
                String wait = activity.getString(R.string.nuova_connessione);
                String imageGet = activity.getString(R.string.aspetta_immagine);
                activity.progressDialog = ProgressDialog.show(InsertLight2.appContext, wait, imageGet, true);
                // progressDialog is assigned on the line above, before the dismiss task starts,
                // because that task dismisses whatever the field holds when its two seconds end.
                new ProgressDismissTask(activity).execute();
                Handler delayConnectionHandler = new Handler();
                // The Handler posts to the current thread's looper, so ConnectTask starts 1000 ms
                // after CloseConnectionTask was started, not alongside it.
                delayConnectionHandler.postDelayed(new DelayedConnectRunnable(this), 1000);
            } else {
                Toast.makeText(activity, R.string.connessione_remota, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, R.string.controllo_remoto, Toast.LENGTH_LONG).show();
        }
        // The cursor is closed on every path, including the empty-table branch.
        cursor.close();
        // Returning false leaves the menu event unconsumed.
        return false;
    }
}
