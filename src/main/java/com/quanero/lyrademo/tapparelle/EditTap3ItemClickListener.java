/*
 * When the picked option equals the owner's current name, opens EditTapparella with "tasto" set to
 * "3" for a result under the activity's requestCode. Any other pick does nothing.
 */
package com.quanero.lyrademo.tapparelle;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Field reads through owner happen at click time, so they see the long-click listener's options
 * and name.
 */
class EditTap3ItemClickListener implements DialogInterface.OnClickListener {
    final EditTap3LongClickListener owner;

    EditTap3ItemClickListener(EditTap3LongClickListener editTap3LongClickListener) {
        this.owner = editTap3LongClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.options[which].equals(this.owner.currentName)) {
            Intent intent = new Intent(this.owner.activity, EditTapparella.class);
            intent.putExtra("tasto", "3");
            this.owner.activity.startActivityForResult(intent, this.owner.activity.requestCode);
        }
    }
}
