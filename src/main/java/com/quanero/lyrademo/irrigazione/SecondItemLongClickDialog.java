package com.quanero.lyrademo.irrigazione;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

/**
 * Long-press menu for the second item. Picking the entry equal to erogatoreName opens the editor
 * for key "2".
 */
class SecondItemLongClickDialog implements android.view.View.OnLongClickListener
{
	final InsertIrrigazione activity;
	final CharSequence erogatoreNames[];
	final String erogatoreName;

	SecondItemLongClickDialog(InsertIrrigazione insertirrigazione, CharSequence acharsequence[], String s)
	{
		activity = insertirrigazione;
		erogatoreNames = acharsequence;
		erogatoreName = s;
	}

	@Override
	public boolean onLongClick(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.aggiungi_luci_op_possibili).setItems(erogatoreNames,
			new SecondItemDialogClick(this));
		builder.show();
		// Returning false lets any normal click handling still run.
		return false;
	}
}
