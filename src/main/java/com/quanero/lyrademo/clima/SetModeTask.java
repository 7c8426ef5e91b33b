package com.quanero.lyrademo.clima;

import a.a.a.c.b;
import a.a.a.e_2;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

/**
 * Sends an integer command (mode or fan speed) to the given address. It does nothing when
 * MyActivity.deviceStatus is null.
 */
public class SetModeTask extends AsyncTask<String, Void, Void> {

    final InsertClima activity;
    String roomName;
    int mode;

    public SetModeTask(InsertClima act, String name, int mode) {
        activity = act;
        roomName = name;
        this.mode = mode;
    }

    protected Void sendMode(String... params) {

        if (MyActivity.deviceStatus != null)
            try {
                MyActivity.remoteControl.a(new e_2(roomName), true, mode);
            } catch (b ex) {
                ex.printStackTrace();
            }

        return null;
    }

    @Override
    protected Void doInBackground(String... params) {
        return sendMode(params);
    }

} // ends AsyncTask SetModeTask
