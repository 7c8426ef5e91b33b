/*
 * Writes the comfort temperature for activity.roomName to the database before starting
 * SetTemperatureTask, so the stored value changes even if the send later fails.
 */
package com.quanero.lyrademo.clima;

/**
 * Stores the comfort setpoint and then sends it to groupAddress.
 */
class SetTempComfortRunnable implements Runnable {
    final InsertClima activity;
    final double temperature;

    SetTempComfortRunnable(InsertClima act, double temp) {
        activity = act;
        temperature = temp;
    }

    @Override
    public void run() {

        activity.database.setRoomComfortTemp((temperature), activity.roomName);

        new SetTemperatureTask(activity, activity.groupAddress, (temperature)).execute();
    }
}
