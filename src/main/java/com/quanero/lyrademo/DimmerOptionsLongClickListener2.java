/*
 * On a long press, shows a dialog that lists the given options and hands the pick to
 * DimmerListSelectListener2. That listener reads options, selectedOption and activity back through
 * its reference to this object.
 */
package com.quanero.lyrademo;

import android.app.AlertDialog;
import android.view.View;

	/**
	 * DimmerOptionsLongClickListener2 implements View.OnLongClickListener.
	 */
	class DimmerOptionsLongClickListener2 implements View.OnLongClickListener {
		final InsertLight2 activity;
        final CharSequence[] options;
		final String selectedOption;
		final String roomName;

        DimmerOptionsLongClickListener2(InsertLight2 activity, CharSequence[] options, String selectedOption
        		,String roomName) {
			this.activity = activity;
            this.options = options;
            this.selectedOption = selectedOption;
            this.roomName = roomName;
		}

		@Override
		public boolean onLongClick(View arg0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// The items shown are this object's own options array, so the index the select
			// listener receives points into the same array.
			builder.setTitle(R.string.aggiungi_luci_op_possibili).setItems(options, new DimmerListSelectListener2(DimmerOptionsLongClickListener2.this));
			builder.show();
	    	// Returning false leaves the long click unconsumed, so Android may still treat the
	    	// press as a normal click.
	    	return false;
		}

	}
