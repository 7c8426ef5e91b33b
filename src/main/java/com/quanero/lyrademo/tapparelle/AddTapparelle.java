/*
 * Screen for adding a shutter room. It offers a name field with default names on long-press, a
 * room-count picker limited to 1 or 2, and a save button, and it centres the home logo in a custom
 * action bar. The listeners share state with this activity: TapparellaNumberListener writes
 * selectedNumber, and SaveRoomClickListener receives the activity and can call checkStanzaExists.
 */
package com.quanero.lyrademo.tapparelle;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;
import com.quanero.lyrademo.database.DatabaseHelper;

public class AddTapparelle extends Activity {
	/**
	 * Picked room count as text. onCreate sets it to "1" to match the picker minimum, so it is
	 * valid even if the picker is never touched.
	 */
	String selectedNumber;
	DatabaseHelper database;
	EditText nomeEdit;
	Button salvaButton;
	NumberPicker numPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		setContentView(R.layout.add_tapparelle);
		this.database = new DatabaseHelper(this);
		this.nomeEdit = (EditText) findViewById(R.id.etTapparella);
		this.numPicker = (NumberPicker) findViewById(R.id.et_num_tappa);
		this.salvaButton = (Button) findViewById(R.id.salva_tapparelle);
		this.selectedNumber = "1";
		this.numPicker.setMinValue(1);
		// The range is 1 to 2 with wrapping off, so the wheel stops at either end instead of
		// cycling.
		this.numPicker.setMaxValue(2);
		this.numPicker.setWrapSelectorWheel(false);
		this.numPicker.setOnValueChangedListener(new TapparellaNumberListener(
				this));
		// Default room names offered by the long-press on the name field.
		CharSequence[] defaultRoomNames = new CharSequence[] {
				getString(R.string.nome_stanza_tapparella1),
				getString(R.string.nome_stanza_tapparella2),
				getString(R.string.nome_stanza_tapparella3),
				getString(R.string.nome_stanza_tapparella4) };
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int largeIconSize = ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
		.getLauncherLargeIconSize();
		// Left padding that roughly centres the logo: half the screen width minus half the
		// launcher icon size minus 16 px. For example, width 1080 and icon 96 give 540 - (48 + 16)
		// = 476.
		int padding = (size.x / 2) - ((largeIconSize / 2)+16);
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
		action_bar_rl.findViewById(R.id.logo_centrale).setPadding(padding, 0, 0, 0);
        ImageView logo_home = (ImageView)action_bar_rl.findViewById(R.id.logo_centrale);
        // A grey home icon shows when no KNX link is open.
        if (MyActivity.knxLink != null) {
            logo_home.setImageResource(R.drawable.icona_home);
        } else {
            logo_home.setImageResource(R.drawable.icona_home_gray);
        }
		this.nomeEdit
				.setOnLongClickListener(new AddNameLongClickListener(this,
						defaultRoomNames));
		this.salvaButton.setOnClickListener(new SaveRoomClickListener(this));
	}

	/**
	 * Returns true if any stored shutter room's nomeStanza exactly equals roomName
	 * (case-sensitive), and shows a toast for each match. An empty table skips the loop and
	 * returns false. The cursor is closed before returning.
	 */
	public boolean checkStanzaExists(String roomName) {
		Cursor cursor = this.database.queryShutterRooms();
		boolean result = false;
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			if (cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(
					roomName)) {
				Toast.makeText(this, R.string.controllo_stanze,
						Toast.LENGTH_SHORT).show();
				result = true;
			}
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}
}
