/*
 * Writes true to the group address held in command through MyActivity.remoteControl on a
 * background thread, only while MyActivity.knxLink is set. With mode 1 the plain write is used;
 * any other mode is passed to write as well.
 */
package com.quanero.lyrademo.tapparelle;

import tuwien.auto.calimero.GroupAddress;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

// Invia il comando; con modo diverso da 1 passa anche il modo
public class SeasonCommandTask extends AsyncTask
{
    final InsertTapparelle activity;

    String command;
    int mode;

    public SeasonCommandTask(InsertTapparelle activity, String command, int mode)
    {
        this.activity = activity;
        this.command = command;
        this.mode = mode;
    }

    protected Void sendCommand(final String... params)
    {

        // No command is sent when knxLink is null.
        if (MyActivity.knxLink != null)
        {
            try{
                // KNX errors are only printed, so the caller gets no sign of failure.
                if(mode == 1)
                    MyActivity.remoteControl.write(new GroupAddress(command), true);
                else
                    MyActivity.remoteControl.write(new GroupAddress(command), true, mode);
            }catch (tuwien.auto.calimero.exception.KNXException e)
            {e.printStackTrace();}
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {

        // The params are cast, but sendCommand reads only the command and mode fields.
        return sendCommand((String[])params);
    }
}
