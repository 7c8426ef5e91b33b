/*
 * Selects fan speed 3. It lights only the speed-3 button, sends 3 to fanAddress through
 * SetModeTask, and stores 3 as the room's speed. Because 3 is not above 7, SetModeTask uses its
 * control-value write.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

import com.quanero.lyrademo.R;

class SpeedThreeListener implements View.OnClickListener {
    final InsertClima activity;

    SpeedThreeListener(InsertClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.speed0Button.setBackgroundResource(R.drawable.speed_0_off);
        activity.speed1Button.setBackgroundResource(R.drawable.speed_1_off);
        activity.speed2Button.setBackgroundResource(R.drawable.speed_2_off);
        activity.speed3Button.setBackgroundResource(R.drawable.speed_3_on);
        SetModeTask sendModeTask = new SetModeTask(activity, activity.fanAddress, 3);
        sendModeTask.execute();
        activity.database.setRoomCondSpeed(3, activity.roomName);
    }
}
