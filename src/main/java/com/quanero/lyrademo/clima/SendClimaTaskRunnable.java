package com.quanero.lyrademo.clima;

import com.quanero.lyrademo.ConnectTask;

/**
 * Same as SendClimaRunnable: starts a ConnectTask with the activity's current addresses.
 */
class SendClimaTaskRunnable implements Runnable {
	
	final ConnectionMenuListener outer;
	
	SendClimaTaskRunnable(ConnectionMenuListener myActivity)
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
