package com.quanero.lyrademo.clima;

/**
 * Stores the auto setpoint and then sends it to groupAddress.
 */
class SetTempAutoRunnable implements Runnable {
    final InsertClima activity;
    final double temperature;

    SetTempAutoRunnable(InsertClima act, double temp) {
        activity = act;
        temperature = temp;
    }

    @Override
    public void run() {

        activity.database.setRoomNightTemp((temperature), activity.roomName);

        new SetTemperatureTask(activity, activity.groupAddress, (temperature)).execute();
    }
}
