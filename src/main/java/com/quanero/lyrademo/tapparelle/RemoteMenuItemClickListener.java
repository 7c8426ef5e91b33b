/*
 * Reacts to the remote-mode menu item by turning its icon off, reading connessioneIP from the
 * first settings row, closing the current connection and showing a progress dialog alongside a
 * DismissDialogTask. A value of 1 posts RemoteModeRunnable after one second. Any other value shows
 * the local-connection toast first and posts ConnectStarterRunnable instead.
 */
package com.quanero.lyrademo.tapparelle;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import com.quanero.lyrademo.CloseConnectionTask;
import com.quanero.lyrademo.R;

class RemoteMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final InsertTapparelle screen;

    RemoteMenuItemClickListener(InsertTapparelle screen) {
        this.screen = screen;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        screen.remoteItem.setIcon(R.drawable.ic_action_remote_off);
        // If the settings table is empty, nothing beyond the icon change happens.
        Cursor manageIP7 = screen.database.querySettings();
        //assegna il punto di riferimento del cursore al primo record della tabella
        if (manageIP7.moveToFirst()) {
            if (manageIP7.getInt(manageIP7.getColumnIndex("connessioneIP")) == 1) {
                new CloseConnectionTask().execute();
                String title = screen.getString(R.string.nuova_connessione);
                String caricamento = screen.getString(R.string.aspetta_immagine);
                screen.progressDialog = ProgressDialog.show(InsertTapparelle.context, title, caricamento, true);
                new DismissDialogTask(screen).execute();
                // This Handler uses the UI thread's Looper, so the posted runnable runs there 1000
                // ms later.
                Handler remMode = new Handler();
                remMode.postDelayed(new RemoteModeRunnable(this), 1000);
            } else {
                Toast.makeText(screen, R.string.connessione_locale, Toast.LENGTH_LONG).show();
                new CloseConnectionTask().execute();
                String title = screen.getString(R.string.nuova_connessione);
                String caricamento = screen.getString(R.string.aspetta_immagine);
                screen.progressDialog = ProgressDialog.show(InsertTapparelle.context, title, caricamento, true);
                new DismissDialogTask(screen).execute();
                Handler remMode = new Handler();
                remMode.postDelayed(new ConnectStarterRunnable(this), 1000);
            }
        }
        // Returning false lets the normal menu handling see the click as well.
        return false;
    }
}
