/*
 * Selects the cool mode. It lights only the cool button, sends 4 to cond1Address through
 * SetModeTask, and stores 2 as the room's mode for roomName.
 */
package com.quanero.lyrademo.clima;

import android.view.View;

import com.quanero.lyrademo.R;

class CoolModeListener implements View.OnClickListener {
    final InsertClima activity;

    CoolModeListener(InsertClima act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.heatButton.setBackgroundResource(R.drawable.caldo_off);
        activity.coolButton.setBackgroundResource(R.drawable.freddo_on);
        activity.fanButton.setBackgroundResource(R.drawable.fan_off);
        activity.dryButton.setBackgroundResource(R.drawable.dry_off);
        // The value sent (4) and the value stored (2) differ; each mode listener pairs its own two
        // values.
        SetModeTask sendModeTask = new SetModeTask(activity, activity.cond1Address, 4);
        sendModeTask.execute();
        activity.database.setRoomCondModeCom(2, activity.roomName);
    }
}
