/*
 * Selects the dry mode. It lights only the dry button, sends 14 to cond1Address through
 * SetModeTask, and stores 4 as the room's mode for roomName.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

import com.quanero.lyrademo.R;

class DryModeListener implements View.OnClickListener {
    final InsertClima activity;

    DryModeListener(InsertClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.heatButton.setBackgroundResource(R.drawable.caldo_off);
        activity.coolButton.setBackgroundResource(R.drawable.freddo_off);
        activity.fanButton.setBackgroundResource(R.drawable.fan_off);
        activity.dryButton.setBackgroundResource(R.drawable.dry_on);
        // 14 is above 7, so SetModeTask writes it with the 5.010 datapoint instead of the
        // control-value write.
        SetModeTask sendModeTask = new SetModeTask(activity, activity.cond1Address, 14);
        sendModeTask.execute();
        activity.database.setRoomCondModeCom(4, activity.roomName);
    }
}
