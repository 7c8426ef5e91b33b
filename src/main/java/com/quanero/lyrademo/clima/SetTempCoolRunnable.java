package com.quanero.lyrademo.clima;

/**
 * Stores the cool setpoint and then sends it to groupAddress.
 */
class SetTempCoolRunnable implements Runnable {
    final InsertClima activity;
    final double temperature;

    SetTempCoolRunnable(InsertClima act, double temp) {
        activity = act;
        temperature = temp;
    }

    @Override
    public void run() {

        activity.database.setRoomComfortTemp((temperature), activity.roomName);

        new SetTemperatureTask(activity, activity.groupAddress, (temperature)).execute();
    }
}
