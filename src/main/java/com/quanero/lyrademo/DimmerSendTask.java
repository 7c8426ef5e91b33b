package com.quanero.lyrademo;

import tuwien.auto.calimero.GroupAddress;
import tuwien.auto.calimero.exception.KNXException;

import android.os.AsyncTask;

/**
 * Sends a dimmer value to a group address off the UI thread; it does nothing when
 * MyActivity.knxLink is null.
 */
public class DimmerSendTask extends AsyncTask<String, Void, Void> {

    final InsertLight2 activity;

    int value;
    String address;

    public DimmerSendTask(InsertLight2 activity, String address, int value) {
        this.activity = activity;
        this.address = address;
        this.value = value;
    }

    @Override
    protected Void doInBackground(String... strings) {
        if ( MyActivity.knxLink != null )
            try {
                // The value is sent with the "5.001" type string, and a failure is only printed.
                MyActivity.remoteControl.write(new GroupAddress(address), value, "5.001");
            } catch (KNXException e) {
                e.printStackTrace();
            }
        return null;
    }
}
