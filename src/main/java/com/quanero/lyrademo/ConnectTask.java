/*
 * Builds the shared KNX connection in the background. It clears the old link and communicator,
 * then opens an IP link from the local address to the remote address on the standard KNXnet/IP
 * port 3671. Finally it wraps that link in a process communicator whose group writes go to
 * ConnectionListener.
 */
package com.quanero.lyrademo;

import android.os.AsyncTask;

import java.net.InetSocketAddress;

public class ConnectTask extends AsyncTask<String, Void, Void> {

    String localAddress;
    String remoteAddress;

    public ConnectTask(String localAddress, String remoteAddress){
        this.localAddress = localAddress;
        this.remoteAddress = remoteAddress;
    }

    @Override
    protected Void doInBackground(String... voids) {

            // Clearing both statics first means a failed attempt leaves them null instead of
            // pointing at the previous connection.
            MyActivity.knxLink = null;
            MyActivity.remoteControl = null;
        if(localAddress.equals("0.0.0.0"))
            localAddress = MyActivity.localIp;

        // Port 0 lets the system choose a free local port.
        InetSocketAddress local = new InetSocketAddress(localAddress , 0);
            try {
                MyActivity.knxLink = new tuwien.auto.calimero.link.KNXNetworkLinkIP(1,local, new InetSocketAddress(remoteAddress, 3671), true, tuwien.auto.calimero.link.medium.TPSettings.TP1);
            MyActivity.remoteControl = new tuwien.auto.calimero.process.ProcessCommunicatorImpl(MyActivity.knxLink);
            MyActivity.remoteControl.setResponseTimeout(100);
            final ConnectionListener listener = new ConnectionListener(this);
            MyActivity.remoteControl.addProcessListener(listener);

        } catch (tuwien.auto.calimero.exception.KNXException e) {
            e.printStackTrace();
            // A link whose controller could not be built is closed and cleared too, so senders
            // do not find the link without its controller.
            if (MyActivity.remoteControl == null && MyActivity.knxLink != null) {
                MyActivity.knxLink.close();
                MyActivity.knxLink = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
