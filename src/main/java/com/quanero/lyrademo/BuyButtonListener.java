package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button that opens the app's store page from the splash screen.
 */
class BuyButtonListener implements DialogInterface.OnClickListener {

    final Splash_Screen screen;

    BuyButtonListener(Splash_Screen screen) {

        this.screen = screen;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The page is chosen by this app's package name. Without an app for the market scheme,
        // startActivity throws ActivityNotFoundException.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.screen.getPackageName()));
        this.screen.startActivity(marketIntent);

    }
}
