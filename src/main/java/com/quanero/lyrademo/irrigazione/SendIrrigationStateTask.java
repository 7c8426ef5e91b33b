/*
 * Sends one group write over the shared KNX link in the background, handling state the same way
 * SendIrrigationCommandTask does. The address and state come from the constructor, and the execute
 * arguments are unused.
 */
package com.quanero.lyrademo.irrigazione;

import tuwien.auto.calimero.GroupAddress;
import tuwien.auto.calimero.exception.KNXException;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

public class SendIrrigationStateTask extends AsyncTask<String, Void, Void> {
    int state;
    String groupAddress;
    final InsertIrrigazione activity;

    @Override
    protected Void doInBackground(String... params) {
        return sendCommand(params);
    }

    public SendIrrigationStateTask(InsertIrrigazione activity, String groupAddress, int state) {
        this.activity = activity;
        this.groupAddress = groupAddress;
        this.state = state;
    }

    protected Void sendCommand(String... params) {
        // It is skipped entirely while knxLink is null.
        if (MyActivity.knxLink != null) {
            try {
                // State 1 maps to the plain boolean write; every other value is passed through as
                // the third argument of the other write overload.
                if (state == 1) {
                    MyActivity.remoteControl.write(new GroupAddress(groupAddress), true);
                } else {
                    MyActivity.remoteControl.write(new GroupAddress(groupAddress), true, state);
                }
            } catch (KNXException e) {
                // A KNXException is printed, and the task still returns null normally.
                e.printStackTrace();
            }
        }
        return null;
    }
}
