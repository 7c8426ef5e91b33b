/*
 * Form for adding a heating room. onCreate builds the name field, an address picker limited to
 * 1–100, two radio buttons and a save button. It also centres a status logo in a custom action bar
 * and passes this activity to every listener, so the listeners share its fields, such as
 * pickerValue. The public helpers read db: isNameDuplicate checks a name against the stored rooms,
 * and buildGroupAddress and buildModOpAddress turn the picker value into slash-separated group
 * addresses, using prefixes from the heating settings when present and fixed defaults otherwise.
 */
package com.quanero.lyrademo.clima;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;
import com.quanero.lyrademo.database.DatabaseHelper;

public class AddClima extends Activity {
	
	EditText nameEditText;
	NumberPicker addressPicker;
	RadioButton climaRadio;
	RadioButton condizionatoreRadio;
	DatabaseHelper db;
	Button saveButton;
	/**
	 * Chosen address as a decimal string; onCreate seeds it and ClimaPickerListener overwrites it
	 * on each wheel change.
	 */
	String pickerValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.add_clima);
	    
	    db=new DatabaseHelper(this);
	    
	    climaRadio=(RadioButton)findViewById(R.id.rb_clima);
	    condizionatoreRadio=(RadioButton)findViewById(R.id.rb_condizionatore);
	    nameEditText=(EditText)findViewById(R.id.etClima);
	    addressPicker=(NumberPicker)findViewById(R.id.et_ind_clima);
	    saveButton=(Button)findViewById(R.id.salva_clima);
	    
	    // Seeded with the picker's minimum because onValueChange fires only when the wheel moves,
	    // so an untouched picker still yields "1".
	    pickerValue = "1";
	    addressPicker.setMinValue(01);
   		addressPicker.setMaxValue(100);
   		addressPicker.setWrapSelectorWheel(false);
   		addressPicker.setOnValueChangedListener(new ClimaPickerListener(AddClima.this));
   		
   		String nome_bagno=getString(R.string.nome_stanza_tapparella1);
	    String nome_cucina=getString(R.string.nome_stanza_tapparella2);
	    String nome_soggiorno=getString(R.string.nome_stanza_tapparella3);
	    String nome_camera=getString(R.string.nome_stanza_tapparella4);
	    
	    final CharSequence[] Items = {nome_bagno,nome_cucina,nome_soggiorno,nome_camera};
	    
	    climaRadio.setChecked(true);
	    
	    Display display = getWindowManager().getDefaultDisplay();
		
		Point size = new Point();
        display.getSize(size);
		
		int width = size.x;
		
		final ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		// Padding example: a 1080-pixel display width and a 144-pixel launcher icon give 540 - (72
		// + 16) = 452 pixels of left padding.
		int height_icon = activityManager.getLauncherLargeIconSize();
		
		// left padding that centres the logo in the action bar
		int padding = (width/2)-((height_icon/2)+16);

		ActionBar actionbar = getActionBar();
		actionbar.setDisplayShowTitleEnabled(false);
		actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM|ActionBar.DISPLAY_SHOW_HOME);
		
		actionbar.setLogo(R.drawable.noimage);
		findViewById(android.R.id.home).setVisibility(View.GONE);
		actionbar.setDisplayUseLogoEnabled(true);
        
		actionbar.setDisplayShowCustomEnabled(true);
		// The custom view has to be set first, otherwise layout_actionbar and logo_centrale below
		// would not be found.
		actionbar.setCustomView(R.layout.actionbar);
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.layout_actionbar);
		rl.findViewById(R.id.logo_centrale).setPadding(padding, 0, 0, 0);
		
		ImageView logo = (ImageView) rl.findViewById(R.id.logo_centrale);
		
		// A coloured logo means a KNX link is open; gray means none.
		if(MyActivity.knxLink!=null)
	    {
	    	logo.setImageResource(R.drawable.icona_home);
	    }
	    else
	    {
	    	logo.setImageResource(R.drawable.icona_home_gray);
	    }
	    
	    nameEditText.setOnLongClickListener(new AddClimaItemsLongClickListener(AddClima.this, Items));
	    
	    climaRadio.setOnClickListener(new RadioFirstListener(AddClima.this));
	    
	    condizionatoreRadio.setOnClickListener(new RadioSecondListener(AddClima.this));
	    
	    saveButton.setOnClickListener(new SaveClimaListener(AddClima.this));

	}
	
	/**
	 * Returns true when any heating-room row has a nomeStanza exactly equal to the argument,
	 * showing one controllo_stanze toast per matching row; an empty table or a null argument gives
	 * false.
	 */
	public boolean isNameDuplicate(String string)
	{
		boolean duplicate=false;
		Cursor cursor=db.queryHeatingRooms();
		cursor.moveToFirst();
		// The loop runs getCount times, so on an empty cursor it does nothing even though
		// moveToFirst returned false.
		for(int i=0;i<cursor.getCount();i++)
		{
			if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(string))
			{
				Toast.makeText(AddClima.this, R.string.controllo_stanze, Toast.LENGTH_SHORT).show();
				duplicate=true;
			}
			cursor.moveToNext();
		}
		cursor.close();
		return duplicate;
	}
	
	/**
	 * Prefixes the room address with the first settings row's indGruppoClima and
	 * IndGruppoComClima: with 3 and 4 stored, "7" becomes "3/4/7"; with no row or a null
	 * indGruppoClima it becomes "2/2/7".
	 */
	public String buildGroupAddress(String addressString)
	{
		String groupAddressString;
		Cursor cursor=db.queryHeatingSettings();
		if(cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex("indGruppoClima"))!=null)
		{
			groupAddressString=cursor.getString(cursor.getColumnIndex("indGruppoClima"))+"/"+cursor.getString(cursor.getColumnIndex("IndGruppoComClima"))+"/"+addressString;
		}
		else
		{
			groupAddressString="2/2/"+addressString;
		}
		return groupAddressString;
	}
	
	/**
	 * Same prefix rule as buildGroupAddress but with the mode-address columns and default "2/1/":
	 * "7" becomes 107 and then "2/1/107". addressString must parse as an int or Integer.valueOf
	 * throws NumberFormatException.
	 */
	public String buildModOpAddress(String addressString)
	{
		String groupAddressString;
		// operating mode addresses are offset by 100 from the room address
		int addressInt=Integer.valueOf(addressString)+100;
		Cursor cursor=db.queryHeatingSettings();
		if(cursor.moveToFirst() && cursor.getString(cursor.getColumnIndex("indGruppClimaModOp"))!=null)
		{
			groupAddressString=cursor.getString(cursor.getColumnIndex("indGruppClimaModOp"))+"/"+cursor.getString(cursor.getColumnIndex("IndGruppoComModOp"))+"/"+addressInt;
		}
		else
		{
			groupAddressString="2/1/"+addressInt;
		}
		return groupAddressString;
	}
}
