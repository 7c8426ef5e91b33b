/*
 * Runs the same sequence as LocalMenuItemListener, but dims the Remote icon and tests
 * connessioneIP against 1. The matching value posts RemoteDelayRunnableB; any other value shows
 * the connessione_locale toast and posts LocalDelayRunnableB. Both runnables start the same
 * ConnectTask.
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
 * Menu handler for the Local item, mirroring LocalMenuItemListener, with a stored value of 1 meaning
 * remote.
 */
class RemoteMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final InsertCamera camera;

    RemoteMenuItemListener(InsertCamera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        String title;
        String body;
        // Created on the click thread, so the posted runnables run on that thread's looper.
        Handler handler = new Handler();
        camera.Remote.setIcon(R.drawable.ic_action_remote_off);
        Cursor c = camera.mDbhelper.querySettings();

        // An empty settings table changes only the icon.
        if (c.moveToFirst()) {
            if (c.getInt(c.getColumnIndex("connessioneIP")) == 1) {

                new CloseConnectionTask().execute(new String[0]);

                title = camera.getString(R.string.nuova_connessione);
                body = camera.getString(R.string.aspetta_immagine);
                camera.progressDialog = ProgressDialog.show(InsertCamera.appContext, title, body, true);

                // DismissDialogTask closes this dialog about two seconds on, after the reconnect
                // posted for one second later.
                new DismissDialogTask(camera).execute(new Void[0]);

                handler.postDelayed(new RemoteDelayRunnableB(this), 1000);
            } else {
                Toast.makeText(camera, R.string.connessione_locale, Toast.LENGTH_LONG).show();

                new CloseConnectionTask().execute(new String[0]);

                title = camera.getString(R.string.nuova_connessione);
                body = camera.getString(R.string.aspetta_immagine);
                this.camera.progressDialog = ProgressDialog.show(InsertCamera.appContext, title, body, true);

                new DismissDialogTask(camera).execute(new Void[0]);

                handler.postDelayed(new LocalDelayRunnableB(this), 1000);
            }
        }
        // Returning false leaves the click unconsumed for the menu's normal handling.
        return false;
    }
}
