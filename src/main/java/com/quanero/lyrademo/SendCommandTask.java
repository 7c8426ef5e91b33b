/*
 * Writes to the KNX group address held in command, in the background over the shared communicator.
 * Mode 1 writes true, and any other mode uses the three-argument write with true and that mode.
 * Nothing is sent while MyActivity.knxLink is null, and a KNXException is only printed.
 */
package com.quanero.lyrademo;

import tuwien.auto.calimero.GroupAddress;

import android.os.AsyncTask;

public class SendCommandTask extends AsyncTask<String, Void, Void> {

    int mode;
    String command;
    final InsertLight2 owner;


    public SendCommandTask(InsertLight2 owner, String command, int modalita) {
        this.owner = owner;
        this.command = command;
        this.mode = modalita;
    }

    @Override
    protected Void doInBackground(String... voids) {
        if(MyActivity.knxLink != null) {
            try {
                if(mode == 1)
                    MyActivity.remoteControl.write(new GroupAddress(command),true);
                else
                    MyActivity.remoteControl.write(new GroupAddress(command),true, mode);
            } catch (tuwien.auto.calimero.exception.KNXException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
