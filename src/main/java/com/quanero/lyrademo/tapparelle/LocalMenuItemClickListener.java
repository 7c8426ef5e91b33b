/*
 * Reacts to the local-mode menu item by turning its icon off, reading connessioneIP from the first
 * settings row, closing the current connection and showing a progress dialog alongside a
 * DismissDialogTask. One second later it reconnects. A value of 0 posts LocalConnectRunnable, and
 * any other value also shows the remote-connection toast and posts RemoteConnectRunnable, which
 * starts the same ConnectTask.
 */
package com.quanero.lyrademo.tapparelle;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import com.quanero.lyrademo.CloseConnectionTask;
import com.quanero.lyrademo.R;

class LocalMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final InsertTapparelle screen;

    LocalMenuItemClickListener(InsertTapparelle screen) {
        this.screen = screen;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        screen.localItem.setIcon(R.drawable.ic_action_local_off);
        // With an empty settings table moveToFirst fails, and only the icon change takes effect.
        Cursor manageIP7 = screen.database.querySettings();
        //assegna il punto di riferimento del cursore al primo record della tabella
        if (manageIP7.moveToFirst()) {
            if (manageIP7.getInt(manageIP7.getColumnIndex("connessioneIP")) == 0) {
                new CloseConnectionTask().execute();
                String title = screen.getString(R.string.nuova_connessione);
                String caricamento = screen.getString(R.string.aspetta_immagine);
                screen.progressDialog = ProgressDialog.show(InsertTapparelle.context, title, caricamento, true);
                new DismissDialogTask(screen).execute();
                // The Handler is bound to the calling UI thread's Looper, so the runnable starts
                // there after the 1000 ms delay.
                Handler locMode = new Handler();
                locMode.postDelayed(new LocalConnectRunnable(this), 1000);
            } else {
                Toast.makeText(screen, R.string.connessione_remota, Toast.LENGTH_LONG).show();
                new CloseConnectionTask().execute();
                String title = screen.getString(R.string.nuova_connessione);
                String caricamento = screen.getString(R.string.aspetta_immagine);
                screen.progressDialog = ProgressDialog.show(InsertTapparelle.context, title, caricamento, true);
                new DismissDialogTask(screen).execute();
                Handler locMode = new Handler();
                locMode.postDelayed(new RemoteConnectRunnable(this), 1000);
            }
        }
        // Returning false leaves the click unconsumed, so the normal menu handling still runs.
        return false;
    }

}
