/*
 * Polls about once a second while activity.running is true. Each round it starts a new
 * ProgressPollTask that reports back to the activity, and keeps that task in statusTask. Once
 * activity.destroyed is set, the loop calls stopPolling.
 */
package com.quanero.lyrademo.irrigazione;

class PollingThread extends Thread {
    final InsertIrrigazione activity;

    PollingThread(InsertIrrigazione activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        while(activity.running) {
            try {
                sleep(1000);
                // If sleep is interrupted, no task starts this round, but the destroyed check
                // below still runs.
                activity.statusTask = new ProgressPollTask(activity);
                activity.statusTask.execute();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (activity.destroyed) {
                activity.stopPolling();
            }
        }
    }
}
