package com.quanero.lyrademo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quanero.lyrademo.database.DatabaseHelper;

public class InsertRooms extends Activity
{
    EditText roomNameInput;
    String roomType;
    DatabaseHelper database;
    private NumberPicker roomTypePicker;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0,0);
        setContentView(R.layout.insert_room);

        //Initialize the database and set the resources for the rooms naming popups
        database = new DatabaseHelper(this);

        CharSequence[] roomNames = {getString(R.string.nome_bagno),
                                    getString(R.string.nome_cucina),
                                    getString(R.string.nome_soggiorno),
                                    getString(R.string.nome_camera),
                                    getString(R.string.nome_terrazzo),
                                    getString(R.string.nome_sgabuzzino),
                                    getString(R.string.nome_corridoio)};
        //Check the screen width and the launcher icon size, and center the logo according to them
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int iconSize = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getLauncherLargeIconSize();
        // The logo's left padding is half the screen width minus half the launcher icon size and
        // two 8-pixel margins, e.g. a 1080 px wide screen with a 144 px icon gives 540 - (72 + 16)
        // = 452.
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

        //Set up the EditText and the NumberPicker
        roomNameInput = (EditText) findViewById(R.id.etStanza);
        // The room type starts at "1", matching the picker's minimum value.
        roomType = "1";

        roomTypePicker = (NumberPicker)findViewById(R.id.et_num_luc);
        roomTypePicker.setMinValue(1);
        roomTypePicker.setMaxValue(2);
        // The picker stays within 1..2 and does not wrap.
        roomTypePicker.setWrapSelectorWheel(false);
        roomTypePicker.setOnValueChangedListener(new NumberPickerListener(this));
        roomNameInput.setOnLongClickListener(new OptionsLongClickListener(this,roomNames));
        final Button saveButton = (Button)findViewById(R.id.salva_stanza);
        saveButton.setOnClickListener(new AddRoomClickListener(this));
    }

    /**
     * isRoomNameTaken is a checking method that tells if the room has been already added or not
     * @param roomName is the room's name selected for being registered
     *
     */
    public boolean isRoomNameTaken(String roomName)
    {
        Cursor db = database.queryRooms();
        db.moveToFirst();
        boolean found = false;

        //Checks if the room has been already registered
        for(int i = 0; i < db.getCount(); i++){
            // equals is case sensitive, so names that differ only in letter case count as distinct
            // rooms.
            if(db.getString(db.getColumnIndex("nomeStanza")).equals(roomName)) {
                Toast.makeText(this, R.string.controllo_stanze, Toast.LENGTH_SHORT).show();
                found = true;
            }

            db.moveToNext();
        }
        db.close();
        return found;
    }
}
