/*
 * Writes the standby temperature for activity.roomName to the database before starting
 * SetTemperatureTask, so the stored value changes even if the send later fails.
 */
package com.quanero.lyrademo.clima;

/**
 * Stores the standby setpoint and then sends it to groupAddress.
 */
class SetTempStandbyRunnable implements Runnable {
    final InsertClima activity;
    final double temperature;

    SetTempStandbyRunnable(InsertClima act, double temp) {
        activity = act;
        temperature = temp;
    }

    @Override
    public void run() {

        activity.database.setRoomStandbyTemp((temperature), activity.roomName);

        new SetTemperatureTask(activity, activity.groupAddress, (temperature)).execute();
    }
}
