/*
 * Starts EditIrrigazione for result, with the extra tasto set to "10" and the activity's
 * editRequestCode, only when the tapped option equals the holder's selected text. The result comes
 * back to the InsertIrrigazione that started it.
 */
package com.quanero.lyrademo.irrigazione;

import android.content.DialogInterface;
import android.content.Intent;

class Tasto10SelectListener implements DialogInterface.OnClickListener {
    final Tasto10OptionsLongClickListener holder;
    Tasto10SelectListener(Tasto10OptionsLongClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (holder.options[which].equals(holder.selected)) {
            Intent intent = new Intent(holder.activity,
                    EditIrrigazione.class);
            intent.putExtra("tasto", "10");
            holder.activity.startActivityForResult(intent, holder.activity.editRequestCode);
        }
    }
}
