package com.quanero.lyrademo.clima;

import com.quanero.lyrademo.ConnectTask;

/**
 * Opens a new connection from the activity's current Wi-Fi and remote addresses.
 */
class SendClimaRunnable implements Runnable {
	
	final ConnectionMenuListener outer;
	
	SendClimaRunnable(ConnectionMenuListener myActivity)
	{
		outer=myActivity;
	}
	
	@Override
	public void run() 
	{
		ConnectTask connect=new ConnectTask(outer.activity.wifiIpAddress, outer.activity.ipAddress);
		connect.execute();
	}			
}
