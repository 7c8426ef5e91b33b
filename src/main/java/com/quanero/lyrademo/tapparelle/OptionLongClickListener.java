/*
 * On long press, shows a dialog listing the given options over the InsertTapparelle activity. The
 * pick goes to OptionClickListener, which reads options, currentOption and activity back from this
 * listener.
 */
package com.quanero.lyrademo.tapparelle;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

// Mostra le operazioni possibili quando si tiene premuto
class OptionLongClickListener implements View.OnLongClickListener
{

    OptionLongClickListener(InsertTapparelle activity, CharSequence[] options, String currentOption)
    {
        this.activity = activity;
        this.options = options;
        this.currentOption = currentOption;
    }

    final InsertTapparelle activity;
    final CharSequence[] options;
    final String currentOption;


    @Override
    public boolean onLongClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.aggiungi_luci_op_possibili).setItems(options, new OptionClickListener(OptionLongClickListener.this));
        builder.show();

        // Returning false leaves the long press unconsumed for the view.
        return false;
    }
}
