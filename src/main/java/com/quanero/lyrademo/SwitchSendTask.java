/*
 * Writes a boolean to a KNX group address through MyActivity.remoteControl on a background thread,
 * returning null in every case. The address and switch value are fixed at construction, and the
 * execute arguments are ignored.
 */
package com.quanero.lyrademo;

import tuwien.auto.calimero.GroupAddress;
import tuwien.auto.calimero.exception.KNXException;

import android.os.AsyncTask;

/**
 * Sends on or off to a group address off the UI thread, only when MyActivity.knxLink is set.
 */
public class SwitchSendTask extends AsyncTask<String, Void, Void> {

    final InsertLight2 activity;

    int switchOn;
    String address;

    public SwitchSendTask(InsertLight2 activity, String address, int switchOn) {
        this.activity = activity;
        this.address = address;
        this.switchOn = switchOn;
    }

    @Override
    protected Void doInBackground(String... strings) {
        // With no link, the task returns without writing and without raising any error.
        if (MyActivity.knxLink != null) {
            try {
                // Only the exact value 1 means on. For example, 1 writes true, while 0, 2 or -1
                // all write false.
                if (switchOn == 1)
                    MyActivity.remoteControl.write(new GroupAddress(address), true);
                else
                    MyActivity.remoteControl.write(new GroupAddress(address), false);
            } catch (KNXException e) {
                // A KNXException is printed and swallowed, so the caller gets no sign that the
                // write failed.
                e.printStackTrace();
            }
        }
        return null;
    }
}
