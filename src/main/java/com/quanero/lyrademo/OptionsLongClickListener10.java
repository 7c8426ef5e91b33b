/*
 * On a long press, shows the options in a dialog and routes the pick to ListSelect10Listener. That
 * listener reads this object's options, selectedOption and activity to decide whether to open
 * EditLight.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

	/**
	 * OptionsLongClickListener10 implements View.OnLongClickListener.
	 */
	class OptionsLongClickListener10 implements View.OnLongClickListener {
		final InsertLight2 activity;
	    final CharSequence[] options;
		final String selectedOption;

		OptionsLongClickListener10(InsertLight2 activity, CharSequence[] options, String selectedOption) {
			this.activity = activity;
	        this.options = options;
	        this.selectedOption = selectedOption;
		}

	    @Override
		public boolean onLongClick(View arg0) {   	
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// The dialog lists this object's options, so the index passed back points into the
			// same array.
			builder.setTitle(R.string.aggiungi_luci_op_possibili).setItems(options, new ListSelect10Listener(OptionsLongClickListener10.this));
			builder.show();
	    	// false leaves the long click unconsumed, so a normal click may still follow.
	    	return false;
		}

	}
