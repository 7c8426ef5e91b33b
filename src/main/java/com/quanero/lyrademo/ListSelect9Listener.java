/*
 * Handles a dialog pick for light 9: an item equal to owner.name starts EditLight with "tasto" set
 * to "9".
 */
package com.quanero.lyrademo;

import android.content.DialogInterface;
import android.content.Intent;

	/**
	 * ListSelect9Listener implements DialogInterface.OnClickListener.
	 */
	class ListSelect9Listener implements DialogInterface.OnClickListener {
		final LightNameDialogLongClickListener owner;

		ListSelect9Listener(LightNameDialogLongClickListener owner) {
			this.owner = owner;
		}

		public void onClick(DialogInterface dialog, int which) {
			// owner.items and owner.name come from the owning listener, and owner.owner supplies
			// the activity and its requestCode.
			if (owner.items[which].equals(owner.name)) {
				Intent i = new Intent(owner.owner, EditLight.class);
				i.putExtra("tasto", "9");
				owner.owner.startActivityForResult(i, owner.owner.requestCode);
			} 
		}

	}
