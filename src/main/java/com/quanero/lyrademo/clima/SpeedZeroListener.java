/*
 * Selects fan speed 0. It lights only the speed-0 button, sends 0 to fanAddress through
 * SetModeTask, and stores 0 as the room's speed. Because 0 is not above 7, SetModeTask uses its
 * control-value write.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

import com.quanero.lyrademo.R;

class SpeedZeroListener implements View.OnClickListener {
    final InsertClima activity;

    SpeedZeroListener(InsertClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.speed0Button.setBackgroundResource(R.drawable.speed_0_on);
        activity.speed1Button.setBackgroundResource(R.drawable.speed_1_off);
        activity.speed2Button.setBackgroundResource(R.drawable.speed_2_off);
        activity.speed3Button.setBackgroundResource(R.drawable.speed_3_off);
        SetModeTask sendModeTask = new SetModeTask(activity, activity.fanAddress, 0);
        sendModeTask.execute();
        activity.database.setRoomCondSpeed(0, activity.roomName);
    }
}
