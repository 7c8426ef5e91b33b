/*
 * Form for editing an existing heating room, opened with its name in the "nomeStanza" extra.
 * onCreate prefills the name field, limits the address picker to 1–100, centres the status logo in
 * a custom action bar, and wires listeners that receive this activity and write back into its
 * fields, such as pickerValue. isNameDuplicate, buildGroupAddress and buildModOpAddress read the
 * heating tables through db, and the last two turn the picker value into slash-separated group
 * addresses from stored prefixes or fixed defaults.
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

public class EditStanzaClima extends Activity {
	
	EditText nameEditText;
	NumberPicker addressPicker;
	String pickerValue;
	RadioButton climaRadio;
	RadioButton condizionatoreRadio;
	DatabaseHelper db;
	/**
	 * This field stays empty; onCreate builds a local Items array of the same name, which is what
	 * the long-click listener receives.
	 */
	CharSequence[] Items={};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.edit_stanza_clima);
	    
	    String nome_bagno=getString(R.string.nome_bagno);
	    String nome_cucina=getString(R.string.nome_cucina);
	    String nome_soggiorno=getString(R.string.nome_soggiorno);
	    String nome_camera=getString(R.string.nome_camera);
	    String nome_terrazzo=getString(R.string.nome_terrazzo);
	    String nome_sgabuzzino=getString(R.string.nome_sgabuzzino);
	    String nome_corridoio=getString(R.string.nome_corridoio);
	    
	    // Seven localized room names passed to the name field's long-click listener.
	    final CharSequence[] Items = {nome_bagno,nome_cucina,nome_soggiorno,nome_camera,nome_terrazzo,nome_sgabuzzino,nome_corridoio};
	    
	    Display display = getWindowManager().getDefaultDisplay();
		
		Point size = new Point();
        display.getSize(size);
		
		int width = size.x;
		
		final ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		// Padding example: width 720 and a 96-pixel icon give 360 - (48 + 16) = 296.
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
		actionbar.setCustomView(R.layout.actionbar);
		
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.layout_actionbar);
		rl.findViewById(R.id.logo_centrale).setPadding(padding, 0, 0, 0);
		
		ImageView logo = (ImageView) rl.findViewById(R.id.logo_centrale);
		
		// Coloured home icon when MyActivity.knxLink is set, gray when it is null.
		if(MyActivity.knxLink!=null)
	    {
	    	logo.setImageResource(R.drawable.icona_home);
	    }
	    else
	    {
	    	logo.setImageResource(R.drawable.icona_home_gray);
	    }
	    
	    // The launching intent must carry extras, otherwise extras is null and the next line
	    // throws.
	    Bundle extras=getIntent().getExtras();
	    final String nomeStanza=extras.getString("nomeStanza");
	    
	    climaRadio=(RadioButton)findViewById(R.id.rb_clima);
	    condizionatoreRadio=(RadioButton)findViewById(R.id.rb_condizionatore);
	    Button salvaButton=(Button)findViewById(R.id.buttonSalva_clima);
	    nameEditText=(EditText)findViewById(R.id.nuovoNomeClima);
	    nameEditText.setText(nomeStanza);
	    // Seeded with the picker minimum, since the wheel starts there and no change event has
	    // fired yet.
	    pickerValue = "1";
	    
	    db=new DatabaseHelper(this);
	    
	    climaRadio.setChecked(true);
	    
	    addressPicker=(NumberPicker)findViewById(R.id.et_address_clima);
   		addressPicker.setMinValue(01);
   		addressPicker.setMaxValue(100);
   		// No wrap-around, so the wheel stops at 1 and 100.
   		addressPicker.setWrapSelectorWheel(false);
   		addressPicker.setOnValueChangedListener(new EditPickerValueListener(EditStanzaClima.this));
   		
   		nameEditText.setOnLongClickListener(new EditItemsLongClickListener(EditStanzaClima.this, Items));
   		
   		climaRadio.setOnClickListener(new EditSelectSecondListener(EditStanzaClima.this));
   		
   		condizionatoreRadio.setOnClickListener(new EditSelectFirstListener(EditStanzaClima.this));
   		
   		// The original nomeStanza is passed separately from the editable field's text.
   		salvaButton.setOnClickListener(new UpdateClimaListener(EditStanzaClima.this, nomeStanza));
	}
	
	/**
	 * Returns true if any stored room name equals the argument exactly, with one controllo_stanze
	 * toast per match; an empty table returns false.
	 */
	public boolean isNameDuplicate(String string)
	{
		boolean duplicate=false;
		Cursor cursor=db.queryHeatingRooms();
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(string))
			{
				Toast.makeText(EditStanzaClima.this, R.string.controllo_stanze, Toast.LENGTH_SHORT).show();
				duplicate=true;
			}
			cursor.moveToNext();
		}
		return duplicate;
	}
	
	/**
	 * Example: stored prefixes 1 and 5 with "12" give "1/5/12"; no settings row or a null
	 * indGruppoClima gives "2/2/12".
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
	 * The room address plus 100 follows the stored mode prefixes or "2/1/": "12" with no settings
	 * gives "2/1/112". A non-numeric addressString makes Integer.valueOf throw
	 * NumberFormatException.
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
