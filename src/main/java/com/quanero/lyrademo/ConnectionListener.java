/*
 * Turns incoming KNX group writes into feedback for MyActivity.updateFeedback, keyed by the
 * destination group address. A one-byte payload is passed as an unsigned byte, and a two-byte
 * payload is combined by MyActivity.toFloatValue.
 */
package com.quanero.lyrademo;

import tuwien.auto.calimero.DetachEvent;

public class ConnectionListener implements tuwien.auto.calimero.process.ProcessListener {

    public ConnectionListener(ConnectTask connectTask) {
    }

    /**
     * Detach events are ignored here.
     */
    @Override
    public void detached(DetachEvent connectionError) {

    }

    @Override
    public void groupWrite(tuwien.auto.calimero.process.ProcessEvent incomingMessage) {

        byte[] receivedBytes = incomingMessage.getASDU();
        int[] bytes = new int[2];
        int feedback = 0;



        // Payloads of any other length, including empty, produce no update. For two bytes the
        // index only reaches 1, so the two-slot array fits.
        for (int i = 0; i < receivedBytes.length; i++) {
            if(receivedBytes.length==1) {
                feedback = MyActivity.toUnsignedByte(receivedBytes[i]);
                MyActivity.updateFeedback(feedback, incomingMessage.getDestination().toString());
            }
            // two-byte payloads are combined after the loop
            if(receivedBytes.length==2)
                bytes[i] = MyActivity.toUnsignedByte(receivedBytes[i]);
        }

        if(receivedBytes.length==2){
            feedback = MyActivity.toFloatValue(bytes[0], bytes[1]);
            MyActivity.updateFeedback(feedback, incomingMessage.getDestination().toString());

        }
    }


}
