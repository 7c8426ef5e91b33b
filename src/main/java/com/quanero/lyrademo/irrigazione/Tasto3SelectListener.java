/*
 * Opens EditIrrigazione for result, tagged with tasto "3" and the activity's editRequestCode, but
 * only when the tapped option equals the holder's selected text. The options, the selected text
 * and the activity are all read from the ThirdItemLongClickDialog holder.
 */
package com.quanero.lyrademo.irrigazione;

import android.content.DialogInterface;
import android.content.Intent;

class Tasto3SelectListener implements DialogInterface.OnClickListener {
    final ThirdItemLongClickDialog holder;
    Tasto3SelectListener(ThirdItemLongClickDialog holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (holder.options[which].equals(holder.selected)) {
            Intent intent = new Intent(holder.activity, EditIrrigazione.class);
            intent.putExtra("tasto", "3");
            holder.activity.startActivityForResult(intent, holder.activity.editRequestCode);
        }
    }
}
