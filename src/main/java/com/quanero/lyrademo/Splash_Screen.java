/*
 * Shows a splash layout and, three seconds after creation, runs SplashDelayRunnable with this
 * activity. It also carries a license check: startLicenseCheck resets its flags, shows the
 * progress spinner and asks the checker to report to licenseCallback. The unlicensed dialog hands
 * this activity to its buy, quit, recheck and key listeners. openMainActivity starts MyActivity
 * and finishes the splash.
 */
package com.quanero.lyrademo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splash_Screen extends Activity {

    private static final byte[] licenseSalt = new byte[] {
            0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0
    };

    boolean checkRunning;
    boolean licenseResultPending;

    private com.google.android.vending.licensing.LicenseChecker licenseChecker;
    private com.google.android.vending.licensing.LicenseCheckerCallback licenseCallback;

    // Starts the license check; the result is delivered to licenseCallback.
    final void startLicenseCheck() {
        // Each check, including a recheck, starts from the same state: no result pending and a
        // check marked as running.
        licenseResultPending = false;
        checkRunning = true;
        setProgressBarIndeterminateVisibility(true);
        licenseChecker.checkAccess(licenseCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // The Handler is created on the main thread in onCreate, so the runnable runs on that
        // thread after 3000 ms.
        new Handler().postDelayed(new SplashDelayRunnable(this), 3000);
    }

    /**
     * Called when this activity is being torn down. We release the checker so
     * that it can clean up whatever it needs to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The release is skipped when no checker has been assigned.
        if (licenseChecker != null)
            licenseChecker.onDestroy();
    }

    /**
     * id is ignored, so every request gets the same dialog. setCancelable(false) keeps Back and
     * outside taps from dismissing it, leaving the buttons and key listener to close it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {	    	
        // We have only one dialog.
        return new AlertDialog.Builder(this)
                .setTitle(R.string.unlicensed_dialog_title)
                .setMessage(R.string.unlicensed_dialog_body)
                .setPositiveButton(R.string.buy_button,
                        new BuyButtonListener(this))
                .setNegativeButton(R.string.quit_button,
                        new QuitButtonListener(this))
                        // Rechecks license.
                .setNeutralButton(R.string.button_recheck,
                        new RecheckButtonListener(this)).setCancelable(false)
                .setOnKeyListener(
                        new UnlicensedKeyListener(this)).create();

    }

    /**
     * Calling finish() after startActivity drops the splash from the back stack, so Back from
     * MyActivity does not return here.
     */
    public void openMainActivity() {
        Intent i = new Intent(this, MyActivity.class);
        startActivity(i);
        finish();	
    }
};
