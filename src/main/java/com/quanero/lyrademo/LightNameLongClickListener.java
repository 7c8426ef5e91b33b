package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

class LightNameLongClickListener implements View.OnLongClickListener {
    final EditLight owner;

    LightNameLongClickListener(EditLight owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
    //a single, long tap activates a dialog
        //that suggest common names for lights

        AlertDialog.Builder builder = new AlertDialog.Builder(owner);

        // Picking an item copies the matching entry of owner.lightNames into the name field.
        builder.setTitle(R.string.scegli_nome).setItems(owner.lightNames, new LightNameItemClickListener(this));

        builder.show();
        // Returning false leaves the long click unconsumed, so other handlers may still react.
        return false;
    }
}
