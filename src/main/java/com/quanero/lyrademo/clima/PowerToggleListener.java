/*
 * Toggles the conditioner power from its button. It updates the button image and activity.powerOn,
 * sends the new state to powerAddress through SetPowerTask, and stores it for roomName.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

import com.quanero.lyrademo.R;

class PowerToggleListener implements View.OnClickListener {
    final InsertClima activity;

    PowerToggleListener(InsertClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // powerOn holds the power state. Each click flips it and sends and stores 1 for on
        // or 0 for off.
        if (!activity.powerOn) {
            activity.powerButton.setBackgroundResource(R.drawable.power_on);
            activity.powerOn = true;
            // SetPowerTask sends 1 as a plain boolean write; 0 goes through its write that takes a
            // flag and an int.
            SetPowerTask sendPowerTask = new SetPowerTask(activity, activity.powerAddress, 1);
            sendPowerTask.execute();
            activity.database.setRoomCondOnOff(1, activity.roomName);

        } else {
            activity.powerButton.setBackgroundResource(R.drawable.power_off);
            activity.powerOn = false;
            SetPowerTask sendPowerTask = new SetPowerTask(activity, activity.powerAddress, 0);
            sendPowerTask.execute();
            // The database is updated right after the task starts, without waiting for the send,
            // so the stored state follows the click even if the write fails.
            activity.database.setRoomCondOnOff(0, activity.roomName);
        }
    }
}
