/*
 * Callback taking one boxed Boolean result, so it may receive null.
 */
package com.quanero.lyrademo;

public interface ResultCallback {
    void onResult(Boolean result);
}
