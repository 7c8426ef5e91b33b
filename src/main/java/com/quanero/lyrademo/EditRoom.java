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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quanero.lyrademo.database.DatabaseHelper;

/**
 * EditRoom is the activity used for editing a specific room's name
 */

public class EditRoom extends Activity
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
        setContentView(R.layout.edit_room);

        database = new DatabaseHelper(this);

        CharSequence[] roomNames = { getString(R.string.nome_bagno),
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
        // two 8-pixel margins, e.g. a 720 px wide screen with a 72 px icon gives 360 - (36 + 16) =
        // 308.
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
        Intent intent = getIntent();
        Bundle extraInf = intent.getExtras();
        // The extras bundle is read without a null check, so this activity expects a "nomeStanza"
        // extra.
        String roomOldName = extraInf.getString("nomeStanza"); //Get the old room name
        roomNameInput = (EditText) findViewById(R.id.nuovoNomeLuce_editRoom);
        roomNameInput.setText(roomOldName); //Set it as default name that will appear
        // The room type starts at "1", matching the picker's minimum value.
        roomType = "1";

        //Number picker with values from 1 to 2
        roomTypePicker = (NumberPicker)findViewById(R.id.et_numb_pick_editRoom);
        roomTypePicker.setMinValue(1);
        roomTypePicker.setMaxValue(2);
        // The picker stays within 1..2 and does not wrap.
        roomTypePicker.setWrapSelectorWheel(false);
        roomTypePicker.setOnValueChangedListener(new RoomNumberChangeListener(this));
        // Long click listener offering the predefined room names
        roomNameInput.setOnLongClickListener(new RoomNameLongClickListener(this,roomNames));
        //Save button listener
        Button saveButton = (Button)findViewById(R.id.buttonSalva_editRoom);
        // The old name is handed to the save listener so the stored room can be found under its
        // previous name.
        saveButton.setOnClickListener(new RoomSaveClickListener(this, roomOldName));
    }

    /**
     * isRoomNameTaken is a checking method that tells if the room has been already added or not
     * @param roomName is the room's name selected for being registered
     *
     */
    public boolean isRoomNameTaken(String roomName)
    {
        //Query on the Room table to get data
        Cursor db = database.queryRooms();
        db.moveToFirst();
        boolean found = false;

        //If the room's name has been found then we alert the user otherwise we keep checking
        for(int i = 0; i < db.getCount(); i++) {
            // equals is case sensitive, so names that differ only in letter case are not treated
            // as taken.
            if (db.getString(db.getColumnIndex("nomeStanza")).equals(roomName)){
                Toast.makeText(this, R.string.controllo_stanze, Toast.LENGTH_SHORT).show();
                found = true;
            }
            db.moveToNext();
        }
        db.close();
        return found;
    }

}
