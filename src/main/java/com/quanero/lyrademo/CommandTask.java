/*
 * Sends one command to a KNX group address on a background thread, using the static remoteControl
 * held by MyActivity. The command string is turned into a GroupAddress for each write.
 */
package com.quanero.lyrademo;

import tuwien.auto.calimero.GroupAddress;

import android.os.AsyncTask;

public class CommandTask extends AsyncTask<String, Void, Void> {

    String command;
    int mode;

    MyActivity activity;

    public CommandTask(MyActivity activity, String command, int mode) {
        this.activity = activity;
        this.command = command;
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(String... params) {

        // Without a KNX link, the command is dropped silently.
        if (MyActivity.knxLink != null) {
            try {
                // Mode 1 writes a plain boolean true to the group; any other mode value is passed
                // to the write call as a third argument.
                if (mode == 1) {
                    MyActivity.remoteControl
                            .write(new GroupAddress(command),
                                    true);
                } else {
                    MyActivity.remoteControl
                            .write(new GroupAddress(command),
                                    true, mode);
                }

            } catch (tuwien.auto.calimero.exception.KNXException e) {

                // Write failures are printed and the task still ends normally, returning null.
                e.printStackTrace();

            }
        }

        return null;
    }

}
