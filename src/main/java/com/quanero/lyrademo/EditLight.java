package com.quanero.lyrademo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** EditLight is the activity used for configuring a light */

public class EditLight extends Activity
{
    int index;
    private com.quanero.lyrademo.database.DatabaseHelper database;
    String groupAddress, buttonKey, lightLabel;

    EditText                    lightNameInput;
    CheckBox                    secondaryCheck;
    TextView                    groupAddressView;
    NumberPicker                linePicker;

    CharSequence[] lightNames = new CharSequence[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0,0);
        setContentView(R.layout.edit_light);

        //Translated string resources that are used in the context
        lightNames = new CharSequence[] { getString(R.string.nome_luce1),
                                          getString(R.string.nome_luce2),
                                          getString(R.string.nome_luce3),
                                          getString(R.string.nome_lampada),
                                          getString(R.string.nome_soffitto),
                                          getString(R.string.nome_specchio)};

        //Check the screen width and the launcher icon size, and center the logo according to them
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int iconSize = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getLauncherLargeIconSize();
        // The logo's left padding is half the screen width minus half the launcher icon size and
        // two 8-pixel margins, e.g. a 1080 px wide screen with a 96 px icon gives 540 - (48 + 16)
        // = 476.
        int logoCenter = size.x / 2;
        int paddingDiff = iconSize / 2;
        paddingDiff += 8;
        paddingDiff += 8;
        logoCenter -= paddingDiff;

        //Set the action bar in the center
        ActionBar bar = getActionBar();
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setLogo(R.drawable.noimage);
        // The standard home view is hidden so only the custom centered logo shows in the action
        // bar.
        findViewById(android.R.id.home).setVisibility(View.GONE);
        bar.setDisplayUseLogoEnabled(true);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(R.layout.actionbar);
        RelativeLayout containerActionBarLayout = (RelativeLayout)findViewById(R.id.layout_actionbar);
        View centerLogo = containerActionBarLayout.findViewById(R.id.logo_centrale);
        centerLogo.setPadding(logoCenter,0,0,0);
        ImageView homeIcon = (ImageView) containerActionBarLayout.findViewById(R.id.logo_centrale);
        // The home icon is shown in color when the KNX link is set and in gray when it is null.
        if(MyActivity.knxLink != null){
            homeIcon.setImageResource(R.drawable.icona_home);
        }else {
            homeIcon.setImageResource(R.drawable.icona_home_gray);
        }
        Button confermaButton = (Button) findViewById(R.id.buttonSalva);
        lightNameInput = (EditText) findViewById(R.id.nuovoNomeLuce);
        secondaryCheck = (CheckBox) findViewById(R.id.checkBox);
        // The group address starts as "0" until the user picks a line.
        groupAddress = "0";

        database = new com.quanero.lyrademo.database.DatabaseHelper(this);
        //Get the chosen button key from the extras
        Intent intent = getIntent();
        Bundle extraInf = intent.getExtras();
        // The extras bundle is read without a null check, so this activity expects to be started
        // with a "tasto" extra.
        buttonKey = extraInf.getString("tasto");

        // initViews must run after lightNameInput is assigned, because it attaches a long click
        // listener to it.
        initViews();
        /*----------------------Listener that manages the events concerning the check box (Secondary Address) -----------*/
        secondaryCheck.setOnClickListener(new DimmerCheckListener(this));

        //Set up the listener for the confirmation button
        confermaButton.setOnClickListener(new LightConfirmListener(this));

    }

    /*
    init the views
        */
    public void initViews()
    {
        groupAddressView = (TextView) findViewById(R.id.indirizzoGruppo1);
        linePicker = (NumberPicker) findViewById(R.id.et_infGruppo_p2_linea1);
        linePicker.setMinValue(0);
        // The line value is limited to 0..150 and does not wrap past either end.
        linePicker.setMaxValue(150);
        linePicker.setWrapSelectorWheel(false);
        linePicker.setOnValueChangedListener(new ValuePickerListener(this));
        lightNameInput.setOnLongClickListener(new LightNameLongClickListener(this));
    }

/**
 * Utility method used for building the group address that will be saved inside
 * the DB, that must have a X/X/X format.
 * @return a String containing the group address
 */
    public String createAddress(String linePicker)
    {
        Cursor dbCursor = database.querySettings();
        String gAddress;


        if(!secondaryCheck.isChecked())
        {
            // Only the first settings row is read, and a null general group counts as missing.
            if (dbCursor.moveToFirst() && dbCursor.getString(dbCursor.getColumnIndex("indGenGruppo")) != null)
                gAddress = dbCursor.getString(dbCursor.getColumnIndex("indGenGruppo")) + "/" + linePicker;
            else
                gAddress = "0/0/"+linePicker;
        } else {
            // The secondary branch tests the general group column for null but builds the address
            // from two other columns.
            if (dbCursor.moveToFirst() && dbCursor.getString(dbCursor.getColumnIndex("indGenGruppo")) != null)
                gAddress = dbCursor.getString(dbCursor.getColumnIndex("illuminazione2comandovalore")) + "/" + dbCursor.getString(dbCursor.getColumnIndex("indGruppoComandoValore")) + "/" + linePicker;
            else
                gAddress = "0/3/"+linePicker;
        }

        return gAddress;

    }
}
