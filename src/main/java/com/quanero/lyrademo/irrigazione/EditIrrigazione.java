/*
 * Screen for editing one sprinkler, started with a "tasto" extra that names the key it was opened
 * for. It sets up a percent picker from 0 to 100 wired to ErogatoriPickerListener, a name field
 * with a long-press list of default names, and a save button handled by
 * SaveIrrigazioneClickListener. buildGroupAddress turns a destination part into a three-level,
 * slash-separated group address, using stored irrigation settings when they exist. hasAreaName
 * checks a name against the stored areas. The action bar logo is grey when no KNX link exists.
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
import android.widget.TextView;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;
import com.quanero.lyrademo.database.DatabaseHelper;

public class EditIrrigazione extends Activity
{
	NumberPicker percentPicker;
	EditText newNameField;
	String selectedValue;
	private DatabaseHelper dbHelper;
	TextView groupAddressView;
	String groupAddress, buttonKey;

	/**
	 * Starts as an empty array; onCreate replaces it with four name strings from resources.
	 */
	public EditIrrigazione()
	{
		erogatoreNames = new CharSequence[]
			{  };
	}

	CharSequence[] erogatoreNames;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);
		setContentView(R.layout.edit_irrigazione);
		erogatoreNames =
			new CharSequence[]
				{ getString(R.string.nome_erogatore1), getString(R.string.nome_erogatore2),
						getString(R.string.nome_erogatore3), getString(R.string.nome_erogatore_giardino) };

		//centralina
		Display display = getWindowManager().getDefaultDisplay();
		final Point size = new Point();
		display.getSize(size);
		int incrementSize = 16;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int largeIconSize = am.getLauncherLargeIconSize();
		// Same centring padding as the add screen: half the width, minus half the launcher icon
		// size, minus 16.
		int margin = (size.x / 2) - ((largeIconSize / 2) + incrementSize);

		ActionBar actionBar = getActionBar();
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

		Button saveButton = (Button) findViewById(R.id.buttonSalva);
		// instantiate the EditText
		newNameField = (EditText) findViewById(R.id.nuovoNomeErogatore);
		// Starts at "0", the value the percent picker shows before the user changes it.
		selectedValue = "0";

		// instantiate the DBHelper
		dbHelper = new DatabaseHelper(this);

		// get the button key from the intent
		Bundle extras = getIntent().getExtras();
		// getExtras() is used without a check, so this screen must be started with an extras
		// bundle; the dialog handlers shown put "tasto" as "1" or "2".
		buttonKey = extras.getString("tasto");

		// set views
		setupViews();

		// listener for the save button
		saveButton.setOnClickListener(new SaveIrrigazioneClickListener(this));
	}

	public void setupViews()
	{
		// components of active layout
		// the TextView with the group address
		groupAddressView = (TextView) findViewById(R.id.indirizzoGruppo1);

		// the NumberPicker with the percent value
		percentPicker = (NumberPicker) findViewById(R.id.et_infGruppo_p2_linea1);
		percentPicker.setMinValue(0);
		percentPicker.setMaxValue(100);
		percentPicker.setWrapSelectorWheel(false);
		// register a change listener
		percentPicker.setOnValueChangedListener(new ErogatoriPickerListener(this));

		// listener for getting the default names
		newNameField.setOnLongClickListener(new NameOptionsLongClickListener(this));
	}

	/**
	 * Returns "3/6/" + indDest unless the first settings row has a non-null indGruppoIrrig. In
	 * that case the first two parts come from indGruppoIrrig and indGruppoComando. For example,
	 * indDest "5" gives "3/6/5", or "2/4/5" with stored values 2 and 4.
	 */
	public String buildGroupAddress(String indDest)
	{
		String destAddress = "3/6/" + indDest;

		// execute the query
		Cursor irrigazioneSettingCursor = dbHelper.queryIrrigationSettings();

		if (irrigazioneSettingCursor.moveToFirst()
				&& irrigazioneSettingCursor.getString(
						irrigazioneSettingCursor.getColumnIndex("indGruppoIrrig")) != null)
		{
			destAddress =
				irrigazioneSettingCursor.getString(irrigazioneSettingCursor
						.getColumnIndex("indGruppoIrrig"))
						+ "/"
						+ irrigazioneSettingCursor.getString(irrigazioneSettingCursor
								.getColumnIndex("indGruppoComando")) + "/" + indDest;

		}
		irrigazioneSettingCursor.close();
		return destAddress;
	}

	/**
	 * Same check as in AddIrrigazione: returns true if any stored area row's nomeArea equals the
	 * name, with one toast per match.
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
