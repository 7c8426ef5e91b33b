package com.quanero.lyrademo.clima;

import tuwien.auto.calimero.exception.KNXException;
import tuwien.auto.calimero.GroupAddress;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

/**
 * Sends an integer command (mode or fan speed) to the given address. It does nothing when
 * MyActivity.knxLink is null.
 */
public class SetModeTask extends AsyncTask<String, Void, Void> {

    final InsertClima activity;
    String address;
    int mode;

    public SetModeTask(InsertClima act, String address, int mode) {
        activity = act;
        this.address = address;
        this.mode = mode;
    }

    protected Void sendMode(String... params) {

        if (MyActivity.knxLink != null)
            try {
                // 0..7 go out as a 3-bit control value; fan 9 and dry 14 do not fit it and go out
                // as one unsigned byte.
                if (mode > 7)
                    MyActivity.remoteControl.write(new GroupAddress(address), mode, "5.010");
                else
                    MyActivity.remoteControl.write(new GroupAddress(address), true, mode);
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
