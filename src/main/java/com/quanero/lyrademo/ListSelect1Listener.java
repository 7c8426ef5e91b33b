/*
 * Handles a pick in the dialog built by OptionsLongClickListener1: an entry equal to its
 * selectedOption starts EditLight for a result with "tasto" set to "1".
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

	/**
	 * ListSelect1Listener implements DialogInterface.OnClickListener.
	 */
	class ListSelect1Listener implements DialogInterface.OnClickListener {
		final OptionsLongClickListener1 parent;

		ListSelect1Listener(OptionsLongClickListener1 parent) {
			this.parent = parent;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which indexes parent.options, the array the dialog lists; any other entry does
			// nothing.
			if (parent.options[which].equals(parent.selectedOption)) {
				Intent i = new Intent(parent.activity, EditLight.class);
				i.putExtra("tasto", "1");
				parent.activity.startActivityForResult(i, parent.activity.requestCode);
			} 
		}

	}
