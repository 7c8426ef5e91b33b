package com.quanero.lyrademo.irrigazione;

import a.a.a.e_2;
import a.a.a.c.b;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

/**
 * Sends a group command in the background, with the same logic as SendIrrigationCommandTask. State
 * 1 takes the short call form.
 */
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
        // It is skipped entirely while device status is null.
        if (MyActivity.deviceStatus != null) {
            try {
                if (state == 1) {
                    MyActivity.remoteControl.a(new e_2(groupAddress), true);
                } else {
                    // Non-1 states, for example 0, are forwarded as the third argument.
                    MyActivity.remoteControl.a(new e_2(groupAddress), true, state);
                }
            } catch (b e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
