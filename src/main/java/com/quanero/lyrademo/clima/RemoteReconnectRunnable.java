package com.quanero.lyrademo.clima;

import com.quanero.lyrademo.ConnectTask;

/**
 * Same as LocalReconnectRunnable: starts a ConnectTask with the activity's current addresses.
 */
class RemoteReconnectRunnable implements Runnable {
	
	final ConnectionMenuListener outer;
	
	RemoteReconnectRunnable(ConnectionMenuListener listener)
	{
		outer=listener;
	}

	@Override
	public void run() 
	{
		// These are the same arguments as the local runnable, so the target depends only on these
		// activity fields.
		ConnectTask connect=new ConnectTask(outer.activity.wifiIpAddress, outer.activity.ipAddress);
		connect.execute();
	}
}
