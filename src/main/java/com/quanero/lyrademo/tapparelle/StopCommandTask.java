package com.quanero.lyrademo.tapparelle;

import tuwien.auto.calimero.GroupAddress;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

// Task che invia un comando alla tapparella da controllare

public class StopCommandTask extends AsyncTask {

    final InsertTapparelle activity;

    String command;
    int mode;

    //Costruttore
    public StopCommandTask(InsertTapparelle activity, String command, int mode) {
        this.activity = activity;
        this.command = command;
        this.mode = mode;
    }


    // Chiamato da doInBackground: invia il comando al controllore
    protected Void sendCommand(final String... params) {

        // With no KNX link, nothing is sent and the task ends silently.
        if (MyActivity.knxLink != null)
        {
            try{
                // A controller exception is only printed. The caller gets no failure signal.
                MyActivity.remoteControl.write(new GroupAddress(command), true);  // Invia il comando
            }catch (tuwien.auto.calimero.exception.KNXException e)
            {e.printStackTrace();}
        }

        return null;
    }
    @Override
    protected Object doInBackground(Object[] params)
    {
        return sendCommand();
    }
}
