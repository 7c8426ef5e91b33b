/*
 * Posted by ConnectionMenuItemListener's remote branch after one second; its body matches
 * LocalConnectionRunnable, starting ConnectTask with InsertClima's current wifiIpAddress and
 * ipAddress.
 */
package com.quanero.lyrademo.clima;

import com.quanero.lyrademo.ConnectTask;

class RemoteConnectionRunnable implements Runnable {
	final ConnectionMenuItemListener parent;
	
	RemoteConnectionRunnable(ConnectionMenuItemListener connectionMenuItemListener)
	{
		parent = connectionMenuItemListener;
	}

	@Override
	public void run() 
	{
		ConnectTask connectRun=new ConnectTask(parent.insertClima.wifiIpAddress, parent.insertClima.ipAddress);
		connectRun.execute();
	}
}
