package com.quanero.lyrademo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Screen showing the info layout; the action bar logo is centred by hand and its colour reflects
 * whether MyActivity.knxLink is set.
 */
public class info extends Activity {
    Button okButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_layout);


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        int iconSize = am.getLauncherLargeIconSize();

        // Left padding that places the launcher-sized logo near the centre, e.g. width 1080 and
        // icon 144 give 1080/2 - (72 + 16) = 452 pixels.
        int logoOffset = width / 2 - (iconSize / 2 + 16);

        //******************************** <Action Bar> *********************************
        ActionBar actionBar = getActionBar(); // Get instance of action bar.
        actionBar.setDisplayShowTitleEnabled(false); // Hide default from title bar.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME| // Show home and custom view.
                ActionBar.DISPLAY_SHOW_CUSTOM);

        actionBar.setLogo(R.drawable.noimage); // Set logo.

        // The home view is hidden so only the custom view's logo shows; findViewById returns null
        // here if no home view exists, and the next call would throw.
        View home = findViewById(android.R.id.home);
        home.setVisibility(View.GONE);

        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.actionbar);

        RelativeLayout actionBarLayout = (RelativeLayout)
                findViewById(R.id.layout_actionbar);

        // centres the logo in the action bar
        ImageView logo = (ImageView) actionBarLayout.
                findViewById(R.id.logo_centrale);
        // The padding only shifts the image from the left edge; it does not measure the custom
        // view.
        logo.setPadding(logoOffset, 0,
                0, 0);

        // This looks up the same view as logo, so either reference sets the image.
        ImageView logoView = (ImageView) actionBarLayout.
                findViewById(R.id.logo_centrale);

        if (MyActivity.knxLink != null)
            //colored icon
            logoView.setImageResource(R.drawable.icona_home);
        else
            //grey icon
            logoView.setImageResource(R.drawable.icona_home_gray);

        // The close listener receives this activity.
        okButton = (Button) findViewById(R.id.buttonOK);

        okButton.setOnClickListener(new InfoCloseListener(this));

    }
}
