/*
 * Selects fan speed 1. It lights only the speed-1 button, sends 1 to fanAddress through
 * SetModeTask, and stores 1 as the room's speed. Because 1 is not above 7, SetModeTask uses its
 * control-value write.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

import com.quanero.lyrademo.R;

class SpeedOneListener implements View.OnClickListener {
    final InsertClima activity;

    SpeedOneListener(InsertClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.speed0Button.setBackgroundResource(R.drawable.speed_0_off);
        activity.speed1Button.setBackgroundResource(R.drawable.speed_1_on);
        activity.speed2Button.setBackgroundResource(R.drawable.speed_2_off);
        activity.speed3Button.setBackgroundResource(R.drawable.speed_3_off);
        SetModeTask sendModeTask = new SetModeTask(activity, activity.fanAddress, 1);
        sendModeTask.execute();
        activity.database.setRoomCondSpeed(1, activity.roomName);
    }
}
