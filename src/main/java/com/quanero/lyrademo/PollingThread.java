/*
 * While activity.running holds, starts a new ResultCallbackTask every two seconds and keeps it as
 * activity.imageTask. It calls stopPolling once activity.stopped is set.
 */
package com.quanero.lyrademo;

class PollingThread extends Thread {
    final MyActivity activity;

    PollingThread(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        while (activity.running) {
            try {
                Thread.sleep(2000);
                activity.imageTask = new ResultCallbackTask(activity);
                activity.imageTask.execute();
            } catch (InterruptedException e) {
                // An interrupted sleep skips that round's task but not the loop.
                e.printStackTrace();
            }

            if (activity.stopped)
                activity.stopPolling();
        }
    }
}
