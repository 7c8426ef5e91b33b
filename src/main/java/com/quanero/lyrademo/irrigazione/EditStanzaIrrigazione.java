/*
 * Screen for renaming an irrigation room and changing its count between 1 and 2. It reads the
 * current name from the "nomeStanza" extra and shows it in an editable field with a long-press
 * list of seven default room names. The picker is wired to StanzaValuePickerListener. The save
 * listener receives this activity and the name as it was on arrival. The action bar carries the
 * same centred logo, grey when no KNX link exists.
 */
package com.quanero.lyrademo.irrigazione;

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

public class EditStanzaIrrigazione extends Activity
{
	EditText roomNameField;
	private NumberPicker countPicker;
	String selectedValue;
	DatabaseHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		setContentView(R.layout.edit_stanza_irrigazione);

		// instantiate the DBHelper
		dbHelper = new DatabaseHelper(this);

		final CharSequence[] roomNames =
			{ getString(R.string.nome_bagno), getString(R.string.nome_cucina), getString(R.string.nome_soggiorno),
					getString(R.string.nome_camera), getString(R.string.nome_terrazzo),
					getString(R.string.nome_sgabuzzino), getString(R.string.nome_corridoio) };

		//centralina
		Display display = getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		int incrementSize = 16;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int largeIconSize = am.getLauncherLargeIconSize();
		// Half the width, minus half the launcher icon size, minus 16, so the logo sits near the
		// centre.
		int margin = (size.x / 2) - ((largeIconSize / 2) + incrementSize);

		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
		actionBar.setLogo(R.drawable.noimage);
		View homeImg = findViewById(android.R.id.home);
		homeImg.setVisibility(View.GONE);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.actionbar);

		final RelativeLayout parent = (RelativeLayout) findViewById(R.id.layout_actionbar);
		parent.findViewById(R.id.logo_centrale).setPadding(margin, 0, 0, 0);

		final ImageView logo = (ImageView) parent.findViewById(R.id.logo_centrale);

		if (MyActivity.knxLink != null)
			logo.setImageResource(R.drawable.icona_home);
		else
			logo.setImageResource(R.drawable.icona_home_gray);

		// get the value from the intent
		Bundle extras = getIntent().getExtras();
		// Kept final and handed to the save listener, so it still holds the original name after
		// the user edits the field.
		final String oldAreaName = extras.getString("nomeStanza");

		// instantiate the components
		roomNameField = (EditText) findViewById(R.id.nuovaIrrig_EditIrr);
		roomNameField.setText(oldAreaName);
		// Starts at "1", the picker's minimum set below, because a value-change listener fires
		// only on a change.
		selectedValue = "1";

		countPicker = (NumberPicker) findViewById(R.id.nuovoNumErog_editIrr);
		countPicker.setMinValue(1);
		countPicker.setMaxValue(2);
		countPicker.setWrapSelectorWheel(false);
		countPicker.setOnValueChangedListener(new StanzaValuePickerListener(this));

		// listener for getting the default names
		roomNameField.setOnLongClickListener(new StanzaNameOptionsLongClickListener(this, roomNames));

		Button saveButton = (Button) findViewById(R.id.buttonSalva_editIrr);
		saveButton.setOnClickListener(new SaveStanzaClickListener(this, oldAreaName));
	}

}
