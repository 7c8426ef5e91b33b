package com.quanero.lyrademo.clima;

/**
 * Stores the night setpoint and then sends it to groupAddress.
 */
class SetTempNightRunnable implements Runnable {
    final InsertClima activity;
    final double temperature;

    SetTempNightRunnable(InsertClima act, double temp) {
        activity = act;
        temperature = temp;
    }

    @Override
    public void run() {

        activity.database.setRoomNightTemp((temperature), activity.roomName);

        new SetTemperatureTask(activity, activity.groupAddress, (temperature)).execute();
    }
}
