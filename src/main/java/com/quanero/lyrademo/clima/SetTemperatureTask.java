package com.quanero.lyrademo.clima;

import tuwien.auto.calimero.exception.KNXException;
import tuwien.auto.calimero.GroupAddress;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

/**
 * Sends one setpoint to the remote control for the given address. It is skipped silently
 * when MyActivity.knxLink is null.
 */
public class SetTemperatureTask extends AsyncTask<String, Void, Void> {

    final InsertClima activity;
    String address;
    double temperature;

    public SetTemperatureTask(InsertClima act, String address, double temperature) {
        activity = act;
        this.address = address;
        this.temperature = temperature;
    }

    protected Void sendTemperature(String... params) {

        if (MyActivity.knxLink != null)
            try {
                // The double is narrowed to float, so precision beyond float is lost. For example,
                // 21.5 survives exactly.
                MyActivity.remoteControl.write(new GroupAddress(address), (float) temperature);
            } catch (KNXException ex) {
                ex.printStackTrace();
            }

        return null;
    }

    @Override
    protected Void doInBackground(String... params) {
        return sendTemperature(params);
    }

} // ends AsyncTask SetTemperatureTask
