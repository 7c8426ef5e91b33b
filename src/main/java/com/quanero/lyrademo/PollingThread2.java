package com.quanero.lyrademo;

//polling thread of InsertLight2
class PollingThread2 extends Thread {
    final InsertLight2 owner;

    PollingThread2(InsertLight2 owner){
        this.owner=owner;
    }
    /**
     * Starts a new CallbackAsyncTask about once a second until owner.running is false.
     */
    @Override
    public void run() {
        // Thread.run does nothing for a thread made without a Runnable.
        super.run();
        //while the running flag is true a new
        //task is started every second
        while (owner.running) {
            try {
                sleep(1000);

                owner.loadTask = new CallbackAsyncTask(owner);
                owner.loadTask.execute();
            } catch (InterruptedException e) {
                // An interrupt does not stop the loop; only owner.running does.
                e.printStackTrace();
            }
            // The destroyed check runs after each task starts, so one more task may start after
            // destruction.
            if (owner.destroyed)
                owner.stopUpdates();
        }

    }
}
