/*
 * Reads connessioneIP from the first settings row and, whatever value it holds, runs the same
 * sequence: close the connection, show an indeterminate progress dialog, dismiss it about two
 * seconds later through DismissDialogTask, and post a reconnect one second later. Only the posted
 * runnable and an extra toast for a nonzero value differ.
 */
package com.quanero.lyrademo.telecamere;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import com.quanero.lyrademo.R;
import com.quanero.lyrademo.CloseConnectionTask;

/**
 * Menu handler for the Remote item (it turns the local icon off): closes the current connection,
 * shows a progress dialog, then reconnects after a delay.
 */
class LocalMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final InsertCamera camera;

    LocalMenuItemListener(InsertCamera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        String title;
        String body;
        // Created on the click thread, so the delayed runnables run on that thread's looper.
        Handler handler = new Handler();
        camera.Locale.setIcon(R.drawable.ic_action_local_off);
        Cursor c = camera.mDbhelper.querySettings();

        // With no settings row, only the icon changes.
        if (c.moveToFirst()) {
            if (c.getInt(c.getColumnIndex("connessioneIP")) == 0) {

                new CloseConnectionTask().execute(new String[0]);

                title = camera.getString(R.string.nuova_connessione);
                body = camera.getString(R.string.aspetta_immagine);
                // The dialog is shown on the application-wide InsertCamera.appContext rather than
                // on the activity.
                camera.progressDialog = ProgressDialog.show(InsertCamera.appContext, title, body, true);

                new DismissDialogTask(camera).execute(new Void[0]);

                handler.postDelayed(new LocalDelayRunnableA(this), 1000);

            } else {

                Toast.makeText(camera, R.string.connessione_remota, Toast.LENGTH_LONG).show();

                new CloseConnectionTask().execute(new String[0]);

                title = camera.getString(R.string.nuova_connessione);
                body = camera.getString(R.string.aspetta_immagine);
                camera.progressDialog = ProgressDialog.show(InsertCamera.appContext, title, body, true);

                new DismissDialogTask(camera).execute(new Void[0]);

                handler.postDelayed(new RemoteDelayRunnableA(this), 1000);
            }
        }
        // Returning false leaves the click unconsumed, so the menu's normal item handling still
        // runs.
        return false;
    }
}
