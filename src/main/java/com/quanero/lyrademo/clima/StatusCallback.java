/*
 * Receives the first status value that ProgressTask publishes from its progress update.
 */
package com.quanero.lyrademo.clima;

public interface StatusCallback {
    public void onStatusChanged(Boolean status);
}
