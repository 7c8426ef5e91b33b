package com.quanero.lyrademo.clima;

import tuwien.auto.calimero.exception.KNXException;
import tuwien.auto.calimero.GroupAddress;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

/**
 * Sends an integer command (mode or fan speed) as one unsigned byte to the given address. It
 * does nothing when MyActivity.deviceStatus is null.
 */
public class SetModeTask extends AsyncTask<String, Void, Void> {

    final InsertClima activity;
    String roomName;
    int mode;

    public SetModeTask(InsertClima act, String name, int mode) {
        activity = act;
        roomName = name;
        this.mode = mode;
    }

    protected Void sendMode(String... params) {

        if (MyActivity.deviceStatus != null)
            try {
                MyActivity.remoteControl.write(new GroupAddress(roomName), mode, "5.010");
            } catch (KNXException ex) {
                ex.printStackTrace();
            }

        return null;
    }

    @Override
    protected Void doInBackground(String... params) {
        return sendMode(params);
    }

} // ends AsyncTask SetModeTask
