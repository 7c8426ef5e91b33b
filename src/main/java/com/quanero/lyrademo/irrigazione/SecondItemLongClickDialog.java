package com.quanero.lyrademo.irrigazione;

import android.app.AlertDialog;
import android.view.View;

import com.quanero.lyrademo.R;

/**
 * Long-press menu for the second item. Picking the entry equal to 'selected' opens the editor
 * for key "2".
 */
class SecondItemLongClickDialog implements android.view.View.OnLongClickListener
{
	final InsertIrrigazione activity;
	final CharSequence options[];
	final String selected;

	SecondItemLongClickDialog(InsertIrrigazione insertirrigazione, CharSequence options[], String selected)
	{
		activity = insertirrigazione;
		this.options = options;
		this.selected = selected;
	}

	@Override
	public boolean onLongClick(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.aggiungi_luci_op_possibili).setItems(options,
			new SecondItemDialogClick(this));
		builder.show();
		// Returning false lets any normal click handling still run.
		return false;
	}
}
