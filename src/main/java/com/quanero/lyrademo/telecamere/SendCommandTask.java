package com.quanero.lyrademo.telecamere;

import a.a.a.e_2;
import a.a.a.c.b;

import android.os.AsyncTask;

import com.quanero.lyrademo.MyActivity;

/**
 * Sends a command for the named camera through MyActivity.remoteControl in the background.
 */
public class SendCommandTask extends AsyncTask {

    final InsertCamera camera;
    String cameraName;
    int mode;

    @Override
    protected Object doInBackground(Object[] params) {
        return sendToGateway((String[]) params);
    }

    public SendCommandTask(InsertCamera camera, String cameraName, int mode) {
        this.camera = camera;
        this.cameraName = cameraName;
        this.mode = mode;
    }

    protected Void sendToGateway(String... strings) {
        // Nothing is sent while MyActivity.deviceStatus is null.
        if (MyActivity.deviceStatus != null) {
            try {
                // Mode 1 uses the two-argument call; every other value is passed on as the third
                // argument.
                if (this.mode == 1) {
                    MyActivity.remoteControl.a(new e_2(cameraName), true);
                } else {
                    MyActivity.remoteControl.a(new e_2(cameraName), true, this.mode);
                }
            } catch (b e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
