package com.quanero.lyrademo.clima;

import a.a.a.c.b;
import a.a.a.e_2;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

/**
 * Sends power state for an address. A state of 1 uses the two-argument call and any other value
 * uses the three-argument call with the state.
 */
public class SetPowerTask extends AsyncTask<String, Void, Void> {

    final InsertClima activity;
    String roomName;
    int powerState;

    public SetPowerTask(InsertClima act, String name, int powerState) {
        activity = act;
        roomName = name;
        this.powerState = powerState;
    }

    protected Void sendPowerState(String... params) {

        // With no device status nothing is sent and no error is raised.
        if (MyActivity.deviceStatus != null)
            try {
                if (powerState == 1)
                    MyActivity.remoteControl.a(new e_2(roomName), true);
                else
                    MyActivity.remoteControl.a(new e_2(roomName), true, powerState);
            } catch (b ex) {
                ex.printStackTrace();
            }

        return null;
    }

    @Override
    protected Void doInBackground(String... params) {
        return sendPowerState(params);
    }

} // ends AsyncTask SetPowerTask
