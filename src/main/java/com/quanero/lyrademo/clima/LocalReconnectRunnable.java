/*
 * Starts a ConnectTask with the wifiIpAddress and ipAddress of the activity held by the given
 * ConnectionMenuListener, read at run time.
 */
package com.quanero.lyrademo.clima;

import com.quanero.lyrademo.ConnectTask;

class LocalReconnectRunnable implements Runnable {
	
	final ConnectionMenuListener outer;
	
	LocalReconnectRunnable(ConnectionMenuListener listener)
	{
		outer=listener;
	}
	
	@Override
	public void run() 
	{
		ConnectTask connect=new ConnectTask(outer.activity.wifiIpAddress, outer.activity.ipAddress);
		connect.execute();
	}			
}
