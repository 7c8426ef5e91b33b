/*
 * Menu handler that restarts the link to the controller. It dims the remote icon and reads
 * connessioneIP from the first settings row. In both branches it closes the current connection,
 * shows a progress dialog that DismissDialogTask receives, and after 1000 ms runs a ConnectTask
 * with the activity's Wi-Fi and IP addresses. A value other than 1 also shows the local-connection
 * toast. With no settings row, nothing happens beyond the icon change.
 */
package com.quanero.lyrademo.irrigazione;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import com.quanero.lyrademo.CloseConnectionTask;
import com.quanero.lyrademo.R;

class RemoteConnectionMenuListener implements android.view.MenuItem.OnMenuItemClickListener
{
	final InsertIrrigazione activity;

	RemoteConnectionMenuListener(InsertIrrigazione insertirrigazione)
	{
		activity = insertirrigazione;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuitem)
	{
		activity.remoteItem.setIcon(R.drawable.ic_action_remote_off);

		// execute the query
		Cursor settingsCursor = activity.database.querySettings();

		// if first row
		if (settingsCursor.moveToFirst())
		{
			// check the stored connection type
			if (settingsCursor.getInt(settingsCursor.getColumnIndex("connessioneIP")) == 1)
			{
				new CloseConnectionTask().execute();

				String title = activity.getString(R.string.nuova_connessione);
				String msg = activity.getString(R.string.aspetta_immagine);
				activity.progressDialog = ProgressDialog.show(InsertIrrigazione.instance, title, msg, true);

				new DismissDialogTask(activity).execute();

				// reconnect after a short delay
				final Handler handler = new Handler();
				// The 1000 ms delay lets the close task start before the new ConnectTask is
				// created.
				handler.postDelayed(new RemoteMenuDelayedRun(this), 1000);
			}
			else
			{
				Toast.makeText(activity, R.string.connessione_locale, Toast.LENGTH_LONG).show();

				new CloseConnectionTask().execute();

				String title = activity.getString(R.string.nuova_connessione);
				String msg = activity.getString(R.string.aspetta_immagine);
				activity.progressDialog = ProgressDialog.show(InsertIrrigazione.instance, title, msg, true);

				new DismissDialogTask(activity).execute();

				// reconnect after a short delay
				final Handler handler = new Handler();
				handler.postDelayed(new LocalMenuDelayedRun(this), 1000);
			}
		}
		// Returning false leaves the click unconsumed, so normal menu handling still runs.
		return false;
	}
}
