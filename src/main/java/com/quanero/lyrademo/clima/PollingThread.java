/*
 * While activity.running is true, this loop sleeps 250 ms, then starts a new ProgressTask and
 * keeps it in activity.pollTask. After each pass it calls activity.stop() if stopRequested is set.
 */
package com.quanero.lyrademo.clima;

class PollingThread extends Thread {
    final InsertClima activity;

    PollingThread(InsertClima act) {
        activity = act;
    }

    @Override
    public void run() {

        super.run();

        while (activity.running) {
            try {
                sleep(250);
                activity.pollTask = new ProgressTask(activity);
                activity.pollTask.execute();

            } catch (InterruptedException e1) {
                // An interrupt skips this pass's task, and the loop keeps running.
                e1.printStackTrace();
            }

            if (activity.stopRequested)
                activity.stop();

        }//End while

    }
}
