package com.quanero.lyrademo.telecamere;

import com.quanero.lyrademo.CallbackAsyncTask;

/**
 * Background loop that starts a new CallbackAsyncTask every 4 seconds while the activity's running flag
 * is set.
 */
class CameraRefreshThread extends Thread {

    final InsertCamera camera;

    CameraRefreshThread(InsertCamera camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        super.run();
        while (this.camera.running) {
            try {
                // An interrupt only prints a trace and the loop continues; the loop ends only once
                // running becomes false.
                sleep(4000);
                camera.asyncTask = new CallbackAsyncTask(camera);
                camera.asyncTask.execute(new Void[0]);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // Checked once per cycle, so stopStream can be called on each pass while stopped stays
            // true.
            if (this.camera._stopped) {
                camera.stopStream();
            }
        }
    }
}
