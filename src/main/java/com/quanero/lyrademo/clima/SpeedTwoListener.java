/*
 * Selects fan speed 2. It lights only the speed-2 button, sends 2 to fanAddress through
 * SetModeTask, and stores 2 as the room's speed. Because 2 is not above 7, SetModeTask uses its
 * control-value write.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

import com.quanero.lyrademo.R;

class SpeedTwoListener implements View.OnClickListener {
    final InsertClima activity;

    SpeedTwoListener(InsertClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.speed0Button.setBackgroundResource(R.drawable.speed_0_off);
        activity.speed1Button.setBackgroundResource(R.drawable.speed_1_off);
        activity.speed2Button.setBackgroundResource(R.drawable.speed_2_on);
        activity.speed3Button.setBackgroundResource(R.drawable.speed_3_off);
        SetModeTask sendModeTask = new SetModeTask(activity, activity.fanAddress, 2);
        sendModeTask.execute();
        activity.database.setRoomCondSpeed(2, activity.roomName);
    }
}
