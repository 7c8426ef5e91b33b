/*
 * Runs when the user picks an entry in the dimmer options dialog; only an entry equal to the
 * owner's selectedOption starts EditLight for a result, and every other entry is ignored.
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

	/**
	 * Opens EditLight for dimmer slot 1, passing that position as "tasto".
	 */
	class DimmerListSelectListener implements DialogInterface.OnClickListener {
		final DimmerOptionsLongClickListener parent;

		DimmerListSelectListener(DimmerOptionsLongClickListener parent) {
			this.parent = parent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which indexes parent.options, the same array the dialog was built from, so it stays
			// in range.
			if (parent.options[which].equals(parent.selectedOption)) {
				Intent i = new Intent(parent.activity, EditLight.class);
				i.putExtra("tasto", "1");
				parent.activity.startActivityForResult(i, parent.activity.requestCode);
			} 
		}

	}
