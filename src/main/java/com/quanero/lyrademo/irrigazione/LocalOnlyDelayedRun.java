/*
 * Queued by LocalConnectionMenuListener when connessioneIP is 0. It starts a ConnectTask with the
 * activity's Wi-Fi and IP addresses, read when it runs.
 */
package com.quanero.lyrademo.irrigazione;

import com.quanero.lyrademo.ConnectTask;

class LocalOnlyDelayedRun implements Runnable
{
	final LocalConnectionMenuListener listener;

	LocalOnlyDelayedRun(LocalConnectionMenuListener localconnectionmenulistener)
	{
		listener = localconnectionmenulistener;
	}

	@Override
	public void run()
	{
		new ConnectTask(listener.activity.wifiIpAddress, listener.activity.ipAddress).execute();
	}
}
