/*
 * Stores temperature through setRoomCondTemp for insertClima's roomName, then starts a
 * SetTemperatureTask sending the same value to setpointAddress.
 */
package com.quanero.lyrademo.clima;

class ApplyTempRunnable implements Runnable {
	
	final InsertClima insertClima;
	final double temperature;
	
	ApplyTempRunnable(InsertClima insertClima, double temperature)
	{
		this.insertClima=insertClima;
		this.temperature=temperature;
	}

	@Override
	public void run() 
	{
		insertClima.database.setRoomCondTemp(temperature, insertClima.roomName);
		new SetTemperatureTask(insertClima, insertClima.setpointAddress, temperature).execute();
	}
}
