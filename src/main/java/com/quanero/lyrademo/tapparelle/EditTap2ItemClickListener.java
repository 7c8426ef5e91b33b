/*
 * When the picked option equals the owner's current name, opens EditTapparella with "tasto" set to
 * "2" for a result under the activity's requestCode. Any other pick does nothing.
 */
package com.quanero.lyrademo.tapparelle;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Field reads through owner happen at click time, so they see the long-click listener's options
 * and name.
 */
class EditTap2ItemClickListener implements DialogInterface.OnClickListener {
    final EditTap2LongClickListener owner;

    EditTap2ItemClickListener(EditTap2LongClickListener editTap2LongClickListener) {
        this.owner = editTap2LongClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (this.owner.options[which].equals(this.owner.currentName)) {
            Intent intent = new Intent(this.owner.activity, EditTapparella.class);
            intent.putExtra("tasto", "2");
            this.owner.activity.startActivityForResult(intent, this.owner.activity.requestCode);
        }
    }
}
