package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

class RoomNameLongClickListener implements View.OnLongClickListener {
    final EditRoom owner;
    /**
     * The suggestion list is given by the caller, and the item listener reads it by index.
     */
    final CharSequence[] items;

    RoomNameLongClickListener(EditRoom owner,CharSequence[] items){
        this.owner=owner;
        this.items=items;
    }

    @Override
    public boolean onLongClick(View view) {
    //a single, long tap activates a dialog
        //that suggests names to choose from
        AlertDialog.Builder builder = new AlertDialog.Builder(owner);

        builder.setTitle(R.string.scegli_nome).setItems(items, new RoomNameItemClickListener(this));

        builder.show();
        // Returning false does not consume the long click.
        return false;
    }
}
