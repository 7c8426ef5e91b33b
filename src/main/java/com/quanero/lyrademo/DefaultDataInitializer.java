package com.quanero.lyrademo;

import android.database.Cursor;
import com.quanero.lyrademo.database.DatabaseHelper;

//This class is used to populate the database

public class DefaultDataInitializer {
    DatabaseHelper database;

    public DefaultDataInitializer(DatabaseHelper database) {
        this.database = database;
    }

    /**
     * Default rows are written once, only when the settings table is empty; the other three tables
     * are queried but never checked.
     */
    public void populateDefaults(){
        //only the settings cursor is checked for existing rows
        Cursor settingsCursor = database.querySettings();
        database.queryIrrigationSettings();
        database.queryShutterSettings();
        database.queryHeatingSettings();

        //if it finds no entry
        if (!settingsCursor.moveToFirst()) {
            //we load a default setting on EVERY table

            database.insertSettings("192.168.0.137", "192", "168",
                    "0", "137", "0/0", "0",
                    "0", "1", "0",
                    "0", "0", "3", "4", "192.168.0.137", "192", "168",
                    "0", "137", "http://", 1, "192", "168",
                    "0", "137", 0);

            database.insertIrrigationSettings("192",
                    "168", "0", "137", "3", "6","0", "1");

            database.insertShutterSettings("192",
                    "168", "0", "137", "1", "0", "1","1");

            // The outdoor temperature 5 and setpoint 20.0 fill the same slots that
            // SaveClickListener fills from the edit fields.
            database.insertHeatingSettings("192",
                    "168", "0", "137", "2", "2", "2",
                    "1", 0, 5, 20.0, 0.0, "2", "0", "50", "2", "0", "100", 1, 1, "2", "2", "2", "2", "2", "5", "6", "7", "4", "3");

        }
    }

}
