/*
 * Receives one Boolean value, which CallbackAsyncTask delivers on the UI thread.
 */
package com.quanero.lyrademo;

public interface ResultCallback2 {
    void onResult(Boolean result);
}
