/*
 * Writes a power state to a KNX group address through MyActivity.remoteControl, off the UI thread.
 * A state of 1 goes out as the boolean write; any other value uses the write that takes a flag and
 * an int. KNX errors are only printed, so the caller gets no failure signal.
 */
package com.quanero.lyrademo.clima;

import tuwien.auto.calimero.exception.KNXException;
import tuwien.auto.calimero.GroupAddress;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

public class SetPowerTask extends AsyncTask<String, Void, Void> {

    final InsertClima activity;
    String address;
    int powerState;

    public SetPowerTask(InsertClima act, String address, int powerState) {
        activity = act;
        this.address = address;
        this.powerState = powerState;
    }

    protected Void sendPowerState(String... params) {

        // With no KNX link nothing is sent and no error is raised.
        if (MyActivity.knxLink != null)
            try {
                if (powerState == 1)
                    MyActivity.remoteControl.write(new GroupAddress(address), true);
                else
                    MyActivity.remoteControl.write(new GroupAddress(address), true, powerState);
            } catch (KNXException ex) {
                ex.printStackTrace();
            }

        return null;
    }

    @Override
    protected Void doInBackground(String... params) {
        // params are passed on but never read; the address and state come from the constructor.
        return sendPowerState(params);
    }

} // ends AsyncTask SetPowerTask
