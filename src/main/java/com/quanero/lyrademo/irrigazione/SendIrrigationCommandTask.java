/*
 * Writes a command for one KNX group address on a background thread, using the shared
 * MyActivity.remoteControl. The address and state are fixed at construction, and any arguments
 * passed to execute are ignored.
 */
package com.quanero.lyrademo.irrigazione;

import tuwien.auto.calimero.GroupAddress;
import tuwien.auto.calimero.exception.KNXException;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

public class SendIrrigationCommandTask extends AsyncTask<String, Void, Void> {
    int state;
    String groupAddress;
    final InsertIrrigazione activity;

    @Override
    protected Void doInBackground(String... params) {
        return sendCommand(params);
    }

    public SendIrrigationCommandTask(InsertIrrigazione activity, String groupAddress, int state) {
        this.activity = activity;
        this.groupAddress = groupAddress;
        this.state = state;
    }

    protected Void sendCommand(String... params) {
        // Nothing is sent while no KNX link is open, and the task then ends silently.
        if (MyActivity.knxLink != null) {
            try {
                // State 1 uses the two-argument boolean write. Any other state, such as 0 from the
                // toggle listeners, goes to the three-argument write, which also carries the
                // state.
                if (state == 1) {
                    MyActivity.remoteControl.write(new GroupAddress(groupAddress), true);
                } else {
                    MyActivity.remoteControl.write(new GroupAddress(groupAddress), true, state);
                }
            } catch (KNXException e) {
                // Write failures are only printed, so the caller gets no signal of them.
                e.printStackTrace();
            }
        }
        return null;
    }
}
