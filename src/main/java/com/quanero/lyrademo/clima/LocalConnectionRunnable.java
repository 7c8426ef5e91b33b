/*
 * Posted by ConnectionMenuItemListener one second after the close task; starts a ConnectTask with
 * InsertClima's wifiIpAddress and ipAddress as they are when it runs.
 */
package com.quanero.lyrademo.clima;

import com.quanero.lyrademo.ConnectTask;

class LocalConnectionRunnable implements Runnable {
	final ConnectionMenuItemListener parent;
	
	LocalConnectionRunnable(ConnectionMenuItemListener connectionMenuItemListener)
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
