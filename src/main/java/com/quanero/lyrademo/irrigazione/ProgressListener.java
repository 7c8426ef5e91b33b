/*
 * Callback that ProgressPollTask uses to hand each published progress flag to its owner.
 */
package com.quanero.lyrademo.irrigazione;

public interface ProgressListener {
    public void onProgress(Boolean progress);
}
