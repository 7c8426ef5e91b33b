/*
 * Stand-in for Google Play's licence-check callback (see LicenseChecker in this folder, which
 * always refuses).
 */
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

    /**
     * Lacks the library's allow and applicationError.
     */
    void dontAllow(int reason);
}
