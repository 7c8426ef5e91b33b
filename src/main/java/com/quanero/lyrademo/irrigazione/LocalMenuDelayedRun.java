/*
 * Queued by RemoteConnectionMenuListener when connessioneIP is not 1. It starts a ConnectTask with
 * the activity's Wi-Fi and IP addresses, read when it runs.
 */
package com.quanero.lyrademo.irrigazione;

import com.quanero.lyrademo.ConnectTask;

class LocalMenuDelayedRun implements Runnable
{
	final RemoteConnectionMenuListener listener;

	LocalMenuDelayedRun(RemoteConnectionMenuListener remoteconnectionmenulistener)
	{
		listener = remoteconnectionmenulistener;
	}

	@Override
	public void run()
	{
		new ConnectTask(listener.activity.wifiIpAddress, listener.activity.ipAddress).execute();
	}
}
