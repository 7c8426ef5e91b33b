/*
 * Screen for adding an irrigation area: the user types a name, or picks one from a long-press list
 * of five defaults, and chooses a count of 1 or 2 on a picker. AddIrrigazioneValueListener keeps
 * the picker's value in selectedValue as a string. SaveRoomClickListener handles the save button,
 * and hasAreaName checks a name against the stored areas. The action bar is replaced by a custom
 * layout with a centred logo, which is grey when no KNX link exists.
 */
package com.quanero.lyrademo.irrigazione;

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

public class AddIrrigazione extends Activity
{
	EditText nameField;
	NumberPicker numberPicker;
	Button saveButton;
	DatabaseHelper dbHelper;
	String selectedValue;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Passing 0, 0 turns off the transition animation when this screen opens.
		overridePendingTransition(0, 0);
		setContentView(R.layout.add_irrigazione);

		// instantiate the DBHelper
		dbHelper = new DatabaseHelper(this);

		// assign buttons and text fields
		nameField = (EditText) findViewById(R.id.etIrrigazione);
		numberPicker = (NumberPicker) findViewById(R.id.et_num_irr);
		saveButton = (Button) findViewById(R.id.salva_irrigazione);

		// Starts at "1", the picker's minimum set below, because the change listener writes
		// selectedValue only when the user moves the picker.
		selectedValue = "1";

		numberPicker.setMinValue(1);
		numberPicker.setMaxValue(2);
		numberPicker.setWrapSelectorWheel(false);
		// register a change listener
		numberPicker.setOnValueChangedListener(new AddIrrigazioneValueListener(this));

		final CharSequence[] areaNames =
			{ getString(R.string.nome_irrigazione1), getString(R.string.nome_irrigazione2),
					getString(R.string.nome_irrigazione3), getString(R.string.nome_irrigazione_giardino),
					getString(R.string.nome_irrigazione_prato) };

		//centralina
		Display display = getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		int incrementSize = 16;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int largeIconSize = am.getLauncherLargeIconSize();
		// Left padding that moves the logo toward the centre: half the screen width, minus half
		// the launcher icon size, minus 16. For example, width 1080 and icon 144 give 540 - (72 +
		// 16) = 452.
		int margin = (size.x / 2) - ((largeIconSize / 2) + incrementSize);

		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
		actionBar.setLogo(R.drawable.noimage);
		View homeImg = findViewById(android.R.id.home);
		// Hides the platform home view, so the logo in the custom layout is the only one shown.
		homeImg.setVisibility(View.GONE);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.actionbar);

		final RelativeLayout parent = (RelativeLayout) findViewById(R.id.layout_actionbar);
		parent.findViewById(R.id.logo_centrale).setPadding(margin, 0, 0, 0);

		final ImageView logo = (ImageView) parent.findViewById(R.id.logo_centrale);

		// A grey logo is shown when no KNX link is open yet.
		if (MyActivity.knxLink != null)
			logo.setImageResource(R.drawable.icona_home);
		else
			logo.setImageResource(R.drawable.icona_home_gray);

		// listener for getting the default names
		nameField.setOnLongClickListener(new DefaultNameOptionsLongClickListener(this, areaNames));

		// listener for the save button
		saveButton.setOnClickListener(new SaveRoomClickListener(this));

	}

	/**
	 * Scans every stored area row and returns true if any nomeArea equals the given name exactly.
	 * A toast is shown once for each matching row, and an empty table returns false.
	 */
	public boolean hasAreaName(String nomeStanza)
	{
		// check whether the area name is already stored
		Cursor areaCursor = dbHelper.queryIrrigation();
		areaCursor.moveToFirst();
		boolean nomeGiaPresente = false;

		for (int i = 0; i < areaCursor.getCount(); i++)
		{
			if (areaCursor.getString(areaCursor.getColumnIndex("nomeArea")).equals(nomeStanza))
			{
				Toast.makeText(this, R.string.controllo_stanze, Toast.LENGTH_SHORT).show();
				nomeGiaPresente = true;
			}
			areaCursor.moveToNext();
		}
		areaCursor.close();
		return nomeGiaPresente;
	}
}
