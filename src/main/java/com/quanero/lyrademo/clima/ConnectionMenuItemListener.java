/*
 * Menu handler on InsertClima that rebuilds the connection. It switches the remote icon off,
 * closes the current connection with CloseConnectionTask and shows an indeterminate progress
 * dialog tracked by WaitDialogTask. One second later it posts a runnable that starts a new
 * ConnectTask.
 */
package com.quanero.lyrademo.clima;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.Toast;

import com.quanero.lyrademo.CloseConnectionTask;
import com.quanero.lyrademo.R;

class ConnectionMenuItemListener implements MenuItem.OnMenuItemClickListener {
	
	final InsertClima insertClima;
	
	ConnectionMenuItemListener(InsertClima insertClima)
	{
		this.insertClima=insertClima;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		insertClima.remoteMenuItem.setIcon(R.drawable.ic_action_remote_off);
		Cursor cursor=insertClima.database.querySettings();
		// With no settings row nothing happens beyond the icon change.
		if(cursor.moveToFirst())
		{
			// connessioneIP equal to 1 takes the remote branch; any other value shows the
			// local-connection toast first. Both runnables start ConnectTask with the same two
			// addresses.
			if(cursor.getInt(cursor.getColumnIndex("connessioneIP"))==1)
			{
				CloseConnectionTask stop= new CloseConnectionTask();
				stop.execute();
				
				String title = insertClima.getString(R.string.nuova_connessione);
				String message = insertClima.getString(R.string.aspetta_immagine);
				insertClima.progressDialog=ProgressDialog.show(insertClima.activityContext, title, message, true);
				WaitDialogTask waitDialog= new WaitDialogTask(insertClima);
				waitDialog.execute();
				
				Handler handler=new Handler();
				handler.postDelayed(new RemoteConnectionRunnable(ConnectionMenuItemListener.this), 1000);
			}
			else
			{
				Toast.makeText(insertClima, R.string.connessione_locale, Toast.LENGTH_LONG).show();
				
				CloseConnectionTask stop= new CloseConnectionTask();
				stop.execute();
							
				String title = insertClima.getString(R.string.nuova_connessione);
				String message = insertClima.getString(R.string.aspetta_immagine);
				insertClima.progressDialog=ProgressDialog.show(insertClima.activityContext, title, message, true);
			    WaitDialogTask waitDialog= new WaitDialogTask(insertClima);
				waitDialog.execute();
				
				Handler handler=new Handler();
				handler.postDelayed(new LocalConnectionRunnable(ConnectionMenuItemListener.this), 1000);
			}
		}
		// Returning false leaves the click unconsumed, so the activity's normal menu handling
		// still runs.
		return false;
	}
}
