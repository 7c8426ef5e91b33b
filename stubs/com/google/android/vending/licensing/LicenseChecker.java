/*
 * Stand-in for Google Play's licence checker (the library is served by no registry here). There
 * is no licence server behind it: every check is refused.
 */
package com.google.android.vending.licensing;

public class LicenseChecker {

    /** Reason given with every refusal: no licence server can be reached. */
    public static final int NO_LICENCE_SERVER = 1;

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(NO_LICENCE_SERVER);
    }

    /**
     * Does nothing here; the library's version unbinds its service.
     */
    public void onDestroy() {
    }
}
