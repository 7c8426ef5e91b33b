package com.quanero.lyrademo.tapparelle;

import tuwien.auto.calimero.GroupAddress;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

// Task che invia un comando al gruppo della tapparella da controllare

public class GroupCommandTask extends AsyncTask {

    final InsertTapparelle activity;

    String command;
    int mode;


    //Costrutture
    public GroupCommandTask(InsertTapparelle activity, String command, int mode) {
        this.activity = activity;
        this.command = command;
        this.mode = mode;
    }


    // Chiamato da doInBackground: con modo 0 invia false, altrimenti true    
    protected Void sendCommand(final String... params) {

        // Nothing is sent when knxLink is null.
        if (MyActivity.knxLink != null) {
            try {
                if (mode == 0) {
                    MyActivity.remoteControl.write(new GroupAddress(command), false);
                } else {
                    MyActivity.remoteControl.write(new GroupAddress(command), true);
                }
            } catch (tuwien.auto.calimero.exception.KNXException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendCommand();
    }
}
