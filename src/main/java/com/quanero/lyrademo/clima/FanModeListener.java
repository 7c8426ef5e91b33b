/*
 * Selects the fan mode. It lights only the fan button, sends 9 to cond1Address through
 * SetModeTask, and stores 3 as the room's mode for roomName.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

import com.quanero.lyrademo.R;

class FanModeListener implements View.OnClickListener {
    final InsertClima activity;

    FanModeListener(InsertClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.heatButton.setBackgroundResource(R.drawable.caldo_off);
        activity.coolButton.setBackgroundResource(R.drawable.freddo_off);
        activity.fanButton.setBackgroundResource(R.drawable.fan_on);
        activity.dryButton.setBackgroundResource(R.drawable.dry_off);
        // 9 is above 7, so SetModeTask writes it with the 5.010 datapoint rather than the
        // control-value write.
        SetModeTask sendModeTask = new SetModeTask(activity, activity.cond1Address, 9);
        sendModeTask.execute();
        activity.database.setRoomCondModeCom(3, activity.roomName);
    }
}
