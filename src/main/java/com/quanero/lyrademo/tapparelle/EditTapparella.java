/*
 * Screen for editing one blind. It reads which button it edits from the "tasto" extra, offers a
 * name field with default names on long-press and a group picker from 0 to 100, and hands saving
 * to SaveBlindEditListener. buildIndirizzo turns a button number into a three-part group address
 * from the stored shutter settings, and checkStanzaExists tests whether a room name is already
 * stored. The picker and name listeners write into this activity's package-visible fields.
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
import android.widget.TextView;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;
import com.quanero.lyrademo.database.DatabaseHelper;

public class EditTapparella extends Activity {
	NumberPicker infGruppoPicker;
	String groupAddress;
	TextView indirizzoGruppo;
	EditText nomeTapparella;
	/**
	 * Starts at "0", matching the group picker minimum, so it holds a valid value before any
	 * change.
	 */
	String selectedNumber;
	String tasto;
	private DatabaseHelper database;
	/**
	 * Empty until onCreate fills it. The long-click listener is attached only after that, in
	 * setupGroupPicker.
	 */
	CharSequence[] defaultBlindNames = new CharSequence[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		setContentView(R.layout.edit_tapparella);
		this.defaultBlindNames = new CharSequence[] {
				getString(R.string.nome_default_tapparella1),
				getString(R.string.nome_default_tapparella2),
				getString(R.string.nome_default_tapparella2),
				getString(R.string.nome_tapprella_terrazzo) };
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int largeIconSize = ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
				.getLauncherLargeIconSize();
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
		Button saveButton = (Button) findViewById(R.id.buttonSalva);
		this.nomeTapparella = (EditText) findViewById(R.id.nuovoNomeTapparella);
		this.selectedNumber = "0";
		this.database = new DatabaseHelper(this);
		// The intent must carry extras containing "tasto"; the EditTap listeners pass "2", "3" or
		// "4". Without extras, getExtras() returns null and this line throws.
		this.tasto = getIntent().getExtras().getString("tasto");
		// Must run after nomeTapparella is looked up, because setupGroupPicker attaches the
		// long-click listener to it.
		setupGroupPicker();
		saveButton.setOnClickListener(new SaveBlindEditListener(this));
	}

	public void setupGroupPicker() {
		this.indirizzoGruppo = (TextView) findViewById(R.id.indirizzoGruppo1);
		this.infGruppoPicker = (NumberPicker) findViewById(R.id.et_infGruppo_p2_linea1);
		this.infGruppoPicker.setMinValue(0);
		// Group picker range is 0 to 100 with wrapping off.
		this.infGruppoPicker.setMaxValue(100);
		this.infGruppoPicker.setWrapSelectorWheel(false);
		this.infGruppoPicker
				.setOnValueChangedListener(new BlindNumberChangeListener(this));
		this.nomeTapparella
				.setOnLongClickListener(new BlindNameLongClickListener(this));
	}

	/**
	 * Builds first/second/tasto from the first shutter-settings row. For example,
	 * indGruppoMotoMove "3", indGruppoMove "2" and tasto "4" give "3/2/4". With no rows, or a null
	 * indGruppoMotoMove, the fallback is "1/1/" plus tasto, such as "1/1/4".
	 */
	public String buildIndirizzo(String tasto) {
		String indirizzo;
		String tastoIndirizzo = "/" + tasto;
		Cursor indirizzoCursor = this.database.queryShutterSettings();
		// The && short-circuit means getString is called only when moveToFirst found a row.
		if (indirizzoCursor.moveToFirst()
				&& indirizzoCursor.getString(
						indirizzoCursor.getColumnIndex("indGruppoMotoMove")) != null) {
			indirizzo = indirizzoCursor.getString(indirizzoCursor
					.getColumnIndex("indGruppoMotoMove"))
					+ "/"
					+ indirizzoCursor.getString(indirizzoCursor
							.getColumnIndex("indGruppoMove")) + tastoIndirizzo;
		} else {
			indirizzo = "1/1" + tastoIndirizzo;
		}
		return indirizzo;
	}

	/**
	 * The same exact, case-sensitive scan as in AddTapparelle: returns true if any nomeStanza
	 * equals roomName and shows a toast for each match. An empty table returns false.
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
		return result;
	}
}
