/*
 * Selects the heat mode. It lights only the heat button, sends 1 to cond1Address through
 * SetModeTask, and stores 1 as the room's mode.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

import com.quanero.lyrademo.R;

class HeatModeListener implements View.OnClickListener {
    final InsertClima activity;

    HeatModeListener(InsertClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.heatButton.setBackgroundResource(R.drawable.caldo_on);
        activity.coolButton.setBackgroundResource(R.drawable.freddo_off);
        activity.fanButton.setBackgroundResource(R.drawable.fan_off);
        activity.dryButton.setBackgroundResource(R.drawable.dry_off);
        // Here the sent and stored values match, unlike in the cool, fan and dry listeners.
        SetModeTask sendModeTask = new SetModeTask(activity, activity.cond1Address, 1);
        sendModeTask.execute();
        activity.database.setRoomCondModeCom(1, activity.roomName);
    }
}
