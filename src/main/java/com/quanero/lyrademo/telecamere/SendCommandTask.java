/*
 * Writes one value to a KNX group address in the background, through the Calimero objects held
 * statically in MyActivity. The address and mode are fixed at construction, and the execute
 * arguments are ignored.
 */
package com.quanero.lyrademo.telecamere;

import tuwien.auto.calimero.GroupAddress;
import tuwien.auto.calimero.exception.KNXException;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

/**
 * Sends a command to the given group address through MyActivity.remoteControl in the background.
 */
public class SendCommandTask extends AsyncTask {

    final InsertCamera camera;
    String groupAddress;
    /**
     * A mode of 1 selects the plain boolean write; any other value becomes the third argument of
     * the three-argument write, with the boolean fixed at true.
     */
    int mode;

    @Override
    protected Object doInBackground(Object[] params) {
        return sendToGateway((String[]) params);
    }

    public SendCommandTask(InsertCamera camera, String groupAddress, int mode) {
        this.camera = camera;
        this.groupAddress = groupAddress;
        this.mode = mode;
    }

    protected Void sendToGateway(String... strings) {
        // Nothing is sent while MyActivity.knxLink is null.
        if (MyActivity.knxLink != null) {
            try {
                if (this.mode == 1) {
                    MyActivity.remoteControl.write(new GroupAddress(groupAddress), true);
                } else {
                    MyActivity.remoteControl.write(new GroupAddress(groupAddress), true, this.mode);
                }
            } catch (KNXException e) {
                // A failed write is only logged; the caller gets no result either way.
                e.printStackTrace();
            }
        }
        return null;
    }
}
