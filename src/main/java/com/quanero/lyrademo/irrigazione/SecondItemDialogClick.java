/*
 * Handles a pick in the second item's long-press menu. Only the entry equal to the parent's
 * selected string opens EditIrrigazione with "tasto" set to "2", asking for a result under
 * editRequestCode; other entries do nothing.
 */
package com.quanero.lyrademo.irrigazione;

import android.content.DialogInterface;
import android.content.Intent;

class SecondItemDialogClick implements android.content.DialogInterface.OnClickListener
{
	final SecondItemLongClickDialog parent;

	SecondItemDialogClick(SecondItemLongClickDialog seconditemlongclickdialog)
	{
		parent = seconditemlongclickdialog;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i)
	{
		if (parent.options[i].equals(parent.selected))
		{
			Intent intent = new Intent(parent.activity, EditIrrigazione.class);
			intent.putExtra("tasto", "2");
			parent.activity.startActivityForResult(intent, parent.activity.editRequestCode);
		}
	}
}
