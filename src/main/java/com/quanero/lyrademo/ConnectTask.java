package com.quanero.lyrademo;

import android.os.AsyncTask;

import java.net.InetSocketAddress;

/**
 * Builds a fresh connection to port 3671 of the remote address, with the local side on any free
 * port.
 */
public class ConnectTask extends AsyncTask<String, Void, Void> {

    String localAddress;
    String remoteAddress;

    public ConnectTask(String localAddress, String remoteAddress){
        this.localAddress = localAddress;
        this.remoteAddress = remoteAddress;
    }

    @Override
    protected Void doInBackground(String... voids) {

            // Clearing both fields first leaves them null if connecting fails, so senders skip
            // sending.
            MyActivity.deviceStatus = null;
            MyActivity.remoteControl = null;
        if(localAddress.equals("0.0.0.0"))
            localAddress = MyActivity.localIp;

        InetSocketAddress local = new InetSocketAddress(localAddress , 0);
            try {
                MyActivity.deviceStatus = new a.a.a.f.h(1,local, new InetSocketAddress(remoteAddress, 3671), true, a.a.a.f.a.d.b);
            MyActivity.remoteControl = new a.a.a.h.c(MyActivity.deviceStatus);
            // This setting must be applied before the listener is attached.
            MyActivity.remoteControl.a(100);
            final ConnectionListener listener = new ConnectionListener(this);
            MyActivity.remoteControl.a(listener);

        } catch (a.a.a.c.b e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
