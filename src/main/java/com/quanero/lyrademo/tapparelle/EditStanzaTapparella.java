/*
 * Screen for editing a shutter room. It shows the name passed in the "nomeStanza" extra, a
 * room-count picker limited to 1 or 2, and a save button, and it centres the home logo in the
 * action bar. Count and name state reach RoomNumberChangeListener, RoomNameLongClickListener and
 * SaveRoomEditListener through this activity's fields. The save listener also gets the original
 * name, separate from the editable field.
 */
package com.quanero.lyrademo.tapparelle;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;
import com.quanero.lyrademo.database.DatabaseHelper;

public class EditStanzaTapparella extends Activity {
	/**
	 * Starts at "1", the picker minimum, so it holds a valid count before any change.
	 */
	String selectedNumber;
	DatabaseHelper database;
	EditText nomeEdit;
	private NumberPicker numPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		setContentView(R.layout.edit_stanza_tapparella);
		this.database = new DatabaseHelper(this);
		CharSequence[] defaultRoomNames = new CharSequence[] {
				getString(R.string.nome_bagno), getString(R.string.nome_cucina),
				getString(R.string.nome_soggiorno),
				getString(R.string.nome_camera),
				getString(R.string.nome_terrazzo),
				getString(R.string.nome_sgabuzzino),
				getString(R.string.nome_corridoio) };
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int largeIconSize = ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
				.getLauncherLargeIconSize();
		// largeIconSize / 2+16 parses as (largeIconSize / 2) + 16, the same offset used on the
		// other screens. For example, width 720 and icon 72 give 360 - 52 = 308.
		int padding = (size.x / 2) - ((largeIconSize / 2+16));
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(false);
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME
				| ActionBar.DISPLAY_SHOW_CUSTOM);
		mActionBar.setLogo(R.drawable.noimage);
		findViewById(android.R.id.home).setVisibility(View.GONE);
		mActionBar.setDisplayUseLogoEnabled(true);
		mActionBar.setDisplayShowCustomEnabled(true);
		mActionBar.setCustomView(R.layout.actionbar);
		RelativeLayout action_bar_rl = (RelativeLayout) findViewById(R.id.layout_actionbar);
		action_bar_rl.findViewById(R.id.logo_centrale)
				.setPadding(padding, 0, 0, 0);
		ImageView logo_home = (ImageView) action_bar_rl
				.findViewById(R.id.logo_centrale);
		if (MyActivity.knxLink != null) {
			logo_home.setImageResource(R.drawable.icona_home);
		} else {
			logo_home.setImageResource(R.drawable.icona_home_gray);
		}
		// The launching intent must carry extras; without them getExtras() returns null and this
		// line throws.
		String nomeStanza = getIntent().getExtras().getString("nomeStanza");
		this.nomeEdit = (EditText) findViewById(R.id.nuovaTapparella_EditTap);
		this.nomeEdit.setText(nomeStanza);
		this.selectedNumber = "1";
		this.numPicker = (NumberPicker) findViewById(R.id.nuovoNumTapp_editTap);
		this.numPicker.setMinValue(1);
		this.numPicker.setMaxValue(2);
		this.numPicker.setWrapSelectorWheel(false);
		this.numPicker.setOnValueChangedListener(new RoomNumberChangeListener(
				this));
		// Long-press offers the seven default room names built above.
		this.nomeEdit.setOnLongClickListener(new RoomNameLongClickListener(
				this, defaultRoomNames));
		((Button) findViewById(R.id.buttonSalva_editTappa))
				.setOnClickListener(new SaveRoomEditListener(this, nomeStanza));
	}

}
