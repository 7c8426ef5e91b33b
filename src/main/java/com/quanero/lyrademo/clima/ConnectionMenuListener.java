/*
 * Handles the reconnect menu item. It switches the local icon off, then reads the connessioneIP
 * setting to choose the branch. A value of 0 picks LocalReconnectRunnable; any other value first
 * shows a remote-connection toast and picks RemoteReconnectRunnable. Both runnables receive this
 * listener, so they reach the activity through its field. The progress dialog is shared with
 * WaitDialogTask through activity.progressDialog.
 */
package com.quanero.lyrademo.clima;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import com.quanero.lyrademo.CloseConnectionTask;
import com.quanero.lyrademo.R;

/**
 * Reconnects: closes the current connection, shows a wait dialog for two seconds, and after one
 * second posts the reconnect runnable for the connection type.
 */
class ConnectionMenuListener implements MenuItem.OnMenuItemClickListener {
    final InsertClima activity;

    ConnectionMenuListener(InsertClima act) {
        activity = act;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        activity.localMenuItem.setIcon(R.drawable.ic_action_local_off);
        // The cursor is closed at the end whichever branch runs; with no settings row only the
        // icon changes.
        Cursor remoteSettingCur = activity.database.querySettings();

        if (remoteSettingCur.moveToFirst()) {

            int remoteConnection = remoteSettingCur.getInt(remoteSettingCur
                    .getColumnIndex("connessioneIP"));

            if (remoteConnection == 0) { // Connessione locale

                // Close connection task
                new CloseConnectionTask().execute();

                String title = activity.getString(R.string.nuova_connessione);
                String message = activity.getString(R.string.aspetta_immagine);
                // The dialog must be stored on the activity before WaitDialogTask starts, because
                // that task dismisses it through activity.progressDialog after its two-second
                // wait.
                activity.progressDialog = ProgressDialog.show(InsertClima.activityContext,
                        title, message, true);

                new WaitDialogTask(activity).execute();

                // The Handler posts to the calling thread one second later, while the dialog is
                // still showing.
                new Handler().postDelayed(new LocalReconnectRunnable(this), 1000);

            } else { // Connessione remota
                Toast.makeText(activity, R.string.connessione_remota,
                        Toast.LENGTH_LONG).show();

                // Close connection task
                new CloseConnectionTask()
                        .execute();

                String title = activity.getString(R.string.nuova_connessione);
                String message = activity.getString(R.string.aspetta_immagine);
                // The same ordering holds here: store the dialog first, then start the task that
                // dismisses it.
                activity.progressDialog = ProgressDialog.show(InsertClima.activityContext,
                        title, message, true);

                new WaitDialogTask(activity)
                        .execute();

                new Handler().postDelayed(new RemoteReconnectRunnable(this), 1000);
            }

        }

        remoteSettingCur.close();
        // false leaves the menu item click unconsumed.
        return false;
    }
}
