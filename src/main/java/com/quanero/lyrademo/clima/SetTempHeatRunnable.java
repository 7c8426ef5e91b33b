package com.quanero.lyrademo.clima;

/**
 * Stores the heat setpoint and then sends it to groupAddress.
 */
class SetTempHeatRunnable implements Runnable {
    final InsertClima activity;
    final double temperature;

    SetTempHeatRunnable(InsertClima act, double temp) {
        activity = act;
        temperature = temp;
    }

    @Override
    public void run() {

        activity.database.setRoomStandbyTemp((temperature), activity.roomName);

        new SetTemperatureTask(activity, activity.groupAddress, (temperature)).execute();
    }
}
