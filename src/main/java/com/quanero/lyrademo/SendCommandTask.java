package com.quanero.lyrademo;

import a.a.a.e_2;

import android.os.AsyncTask;

/**
 * Sends one command in the background; a mode of 1 uses the two-argument send, any other mode is
 * passed through to the three-argument send.
 */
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
        // Without a device connection nothing is sent and the task ends silently.
        if(MyActivity.deviceStatus != null) {
            try {
                if(mode == 1)
                    MyActivity.remoteControl.a(new e_2(command),true);
                else
                    MyActivity.remoteControl.a(new e_2(command),true, mode);
            } catch (a.a.a.c.b e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
