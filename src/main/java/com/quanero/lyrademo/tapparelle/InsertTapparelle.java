/*
 * Shows one room's shutter rows, each with up, stop and down buttons, under a tabbed action bar,
 * and lets the user add rows. onCreate reads the room name and row count from the launching
 * intent, works out the target IP and the device's own address from the settings table and network
 * interfaces, then calls bindRoomViews, showTapparelle, loadNames and insertMissingRows in that
 * order. Rows are matched in the shutters table by room name, and their posListView value of 1 to
 * 4 picks the on-screen slot. A result for request code 123 adds a row and recreates the screen.
 * The options menu opens other screens, toggles local or remote connection and opens a season
 * dialog.
 */
package com.quanero.lyrademo.tapparelle;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.ActionBar.TabListener;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanero.lyrademo.EditMain;
import com.quanero.lyrademo.InsertRooms;
import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;
import com.quanero.lyrademo.clima.AddClima;
import com.quanero.lyrademo.database.DatabaseHelper;
import com.quanero.lyrademo.info;
import com.quanero.lyrademo.irrigazione.AddIrrigazione;
import com.quanero.lyrademo.telecamere.AddCamera;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class InsertTapparelle extends Activity implements TabListener{

	/**
	 * Set to this instance in onCreate; being static, it holds whichever instance was created
	 * last.
	 */
	static Context context;
	/**
	 * First non-loopback address found on any network interface, or empty if none was found or
	 * enumeration failed; it becomes localIp when Wi-Fi reports no address.
	 */
	static String deviceIp; 
	
	/**
	 * Stays 1, this screen's tab position, once onCreate has finished; onTabSelected compares
	 * against it.
	 */
	int selectedTab;
	
	String lastCommand;
	MenuItem remoteItem;
	MenuItem localItem;
	
	RadioButton summerRadio;
	RadioButton winterRadio;
	
	/**
	 * Target address chosen in onCreate from the settings row: local or remote column by
	 * connessioneIP, the dynamic address when enabled, and a fixed default when the chosen column
	 * is null or no row exists.
	 */
	String ipAddress;
	String dynamicIp;
	
	String roomName;
	/**
	 * Row count parsed from the "numTapparelle" extra; only 1 to 4 map to on-screen slots.
	 */
	int tapparelleCount;
	
	DatabaseHelper database;
	
	Button onButton1;
	Button stopButton1;
	Button downButton1;
	Button onButton2;
	Button stopButton2;
	Button downButton2;
	Button onButton3;
	Button stopButton3;
	Button downButton3;
	Button onButton4;
	Button stopButton4;
	Button downButton4;
	
	View line1;
	View line2;
	View line3;
	View line4;
	
	TextView name1;
	TextView name2;
	TextView name3;
	TextView name4;
	
	/**
	 * Wi-Fi address in dotted form, replaced by deviceIp when Wi-Fi reports 0.0.0.0.
	 */
	String localIp = "";
	boolean ready = true;
	/**
	 * onActivityResult checks the literal 123 rather than this field, so the two must be kept
	 * equal by hand.
	 */
	int requestCode = 123;
	
	WifiManager wifiManager;
	
	/**
	 * All eight flags are reset to false at the end of onCreate.
	 */
	boolean stateFlag1;
	boolean stateFlag2;
	boolean stateFlag3;
	boolean stateFlag4;
	boolean stateFlag5;
	boolean stateFlag6;
	boolean stateFlag7;
	boolean stateFlag8;
	
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		// Zero resource ids turn off the enter and exit animations for this screen.
		overridePendingTransition(0, 0);
		setContentView(R.layout.insert_tapparelle);
		
/***************************
 * 
 * 	inizializzazioni
 * 
 *	************************
 */
		context = this;
		
		// Screen width is used below to centre the custom logo in the action bar.
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);		
		
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int resId = am.getLauncherLargeIconSize();
		//p.x - (app_positioner_widget)/2 - icona_home/2 per capire dove mettere l'icona tra due pil delle app.
		int leftpadding = (size.x) / 2 - ((resId/2) + 16);
		
		ActionBar ab = getActionBar();
		ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);	
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
		ab.setLogo(R.drawable.noimage);
		
		// The stock home view is hidden so that only the centred custom logo is shown.
		View view = findViewById(android.R.id.home);
	    view.setVisibility(View.GONE);
		
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowCustomEnabled(true);
		
		ab.setCustomView(R.layout.actionbar);
		
		
		RelativeLayout actionbar = (RelativeLayout) this.findViewById(R.id.layout_actionbar);
		
		actionbar.findViewById(R.id.logo_centrale).setPadding(leftpadding, 0, 0, 0);
		
		ImageView logo = (ImageView) actionbar.findViewById(R.id.logo_centrale);
		// A null knxLink means no connection, so the logo is shown in grey and a toast is
		// raised further on.
		if(MyActivity.knxLink != null){
			logo.setImageResource(R.drawable.icona_home);
		}else{
			logo.setImageResource(R.drawable.icona_home_gray);
		}
		
		
		// Five tabs at positions 0 to 4, and this screen is position 1; every tab uses this
		// activity as its listener.
		ab.addTab(ab.newTab().setIcon(R.drawable.tab_change).setTabListener(this));
		ab.addTab(ab.newTab().setIcon(R.drawable.tab_change_mot).setTabListener(this));
		ab.addTab(ab.newTab().setIcon(R.drawable.tab_change_tem).setTabListener(this));
		ab.addTab(ab.newTab().setIcon(R.drawable.tab_change_irr).setTabListener(this));
		ab.addTab(ab.newTab().setIcon(R.drawable.tab_change_vid).setTabListener(this));
		// selectedTab is still 0 while the tabs are added and tab 1 is selected, so onTabSelected
		// calls fired here fail the selectedTab == 1 test and do not finish the activity; it is
		// set to 1 only afterwards.
		ab.setSelectedNavigationItem(1);
		selectedTab = 1;

		lastCommand = "";
		
		// The intent must carry extras, and "numTapparelle" must parse as an int, or parseInt
		// throws before any views are bound.
		Bundle extras = getIntent().getExtras();
		roomName = extras.getString("nomeStanza");
		tapparelleCount = Integer.parseInt(extras.getString("numTapparelle"));
		
		TextView tvstanza = (TextView)findViewById(R.id.TitoloPagTappa);
		tvstanza.setText(roomName);
		
		ipAddress = "";
		database = new DatabaseHelper(this);
		// Each check below re-positions on the first row. connessioneIP 0 reads the local column
		// and 1 the remote one, a null column falls back to the default, and no row at all also
		// gives the default. Any other connessioneIP value leaves ipAddress empty.
		Cursor cursor = database.querySettings();
		
		if(cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("connessioneIP")) == 0){
			if(cursor.getString(cursor.getColumnIndex("indirizzoIPLocale")) != null)
				ipAddress = cursor.getString(cursor.getColumnIndex("indirizzoIPLocale"));
			else
				ipAddress = "192.168.0.138";
		}
		
		if(cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("connessioneIP")) == 1){
			if(cursor.getString(cursor.getColumnIndex("indirizzoIP")) != null)
				ipAddress = cursor.getString(cursor.getColumnIndex("indirizzoIP"));
			else
				ipAddress = "192.168.0.138";
		}
		
		if(!cursor.moveToFirst())
			ipAddress = "192.168.0.138";
		
		deviceIp="";		
		localIp = "";
		try {
			// Walks every address of every interface but keeps only the first non-loopback one,
			// which may be IPv6 depending on interface order.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && deviceIp.equals("")) { // first non-loopback address only
						deviceIp = inetAddress.getHostAddress().toString();
					}
				}
			}	        
		}catch(SocketException ex){
		}
		
		wifiManager = (WifiManager) getSystemService(WIFI_SERVICE); 
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();		
		localIp = Formatter.formatIpAddress(wifiInfo.getIpAddress());
		if(localIp.equals("0.0.0.0"))
			localIp = deviceIp;
		
		// A dynamic address replaces whatever was chosen above, but only when usoIPdinamico is 1
		// and connessioneIP is 1 (remote).
		if(cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("usoIPdinamico")) == 1 && cursor.getInt(cursor.getColumnIndex("connessioneIP")) == 1){
			dynamicIp = cursor.getString(cursor.getColumnIndex("indIPdinamico"));
			ipAddress = dynamicIp;
		}	
		
		if(MyActivity.knxLink == null){
			Toast.makeText(InsertTapparelle.this, R.string.errore_connessione, Toast.LENGTH_LONG).show();
		}	
		
		// bindRoomViews must run first because the next three methods use the fields it fills, and
		// loadNames must run before insertMissingRows because new rows take their names from the
		// name views.
		bindRoomViews(roomName);
		showTapparelle(tapparelleCount);
		loadNames(roomName);
		insertMissingRows(tapparelleCount);
		
		stateFlag1 = false;
		stateFlag2 = false;
		stateFlag3 = false;
		stateFlag4 = false;
		stateFlag5 = false;
		stateFlag6 = false;
		stateFlag7 = false;
		stateFlag8 = false;	

	}
	
	/**
	 * Looks up the four slots' name views, buttons and divider lines, then wires them. roomName is
	 * handed to every button listener, and each slot has its own listener class, so slot n acts on
	 * slot n. Each long-click menu offers the single edit option.
	 */
	public void bindRoomViews(String roomName){
		
		onButton1 = (Button) findViewById(R.id.buttonTappOnStop1);
		downButton1 = (Button) findViewById(R.id.buttonTappDownStop1);	
		onButton2 = (Button) findViewById(R.id.buttonTappOnStop2);
		downButton2 = (Button) findViewById(R.id.buttonTappDownStop2);
		onButton3 = (Button) findViewById(R.id.buttonTappOnStop3);
		downButton3 = (Button) findViewById(R.id.buttonTappDownStop3);
		onButton4 = (Button) findViewById(R.id.buttonTappOnStop4);
		downButton4 = (Button) findViewById(R.id.buttonTappDownStop4);
		
		stopButton1 = (Button) findViewById(R.id.buttonTappStop1);
		stopButton2 = (Button) findViewById(R.id.buttonTappStop2);
		stopButton3 = (Button) findViewById(R.id.buttonTappStop3);
		stopButton4 = (Button) findViewById(R.id.buttonTappStop4);
		
		line1 = findViewById(R.id.riga_linea1);
		line2 = findViewById(R.id.riga_linea2);
		line3 = findViewById(R.id.riga_linea3);
		line4 = findViewById(R.id.riga_linea4);
		
		name1 = (TextView) findViewById(R.id.nome_tapparella1);
		name2 = (TextView) findViewById(R.id.nome_tapparella2);
		name3 = (TextView) findViewById(R.id.nome_tapparella3);
		name4 = (TextView) findViewById(R.id.nome_tapparella4);
		
		String op1 = getString(R.string.aggiungi_stanza_op_possibili_preferiti);
		String op2 = getString(R.string.aggiungi_stanza_op_possibili_posizione);
		String op3 = getString(R.string.aggiungi_tapparella_op_possibili_modifica);
		
		CharSequence[] options = {op3};
		
		name1.setOnLongClickListener(new OptionLongClickListener(InsertTapparelle.this, options, op3));
		name2.setOnLongClickListener(new EditTap2LongClickListener(InsertTapparelle.this, options, op3));
		name3.setOnLongClickListener(new EditTap3LongClickListener(InsertTapparelle.this, options, op3));
		name4.setOnLongClickListener(new EditTap4LongClickListener(InsertTapparelle.this, options, op3));
		
		onButton1.setOnClickListener(new BlindUpListener(InsertTapparelle.this, roomName));
		stopButton1.setOnClickListener(new BlindStopListener(InsertTapparelle.this, roomName));
		downButton1.setOnClickListener(new BlindDownListener(InsertTapparelle.this, roomName));
		
		onButton2.setOnClickListener(new SecondBlindUpListener(InsertTapparelle.this, roomName));
		stopButton2.setOnClickListener(new SecondBlindStopListener(InsertTapparelle.this, roomName));
		downButton2.setOnClickListener(new SecondBlindDownListener(InsertTapparelle.this, roomName));
		
		onButton3.setOnClickListener(new ThirdBlindUpListener(InsertTapparelle.this, roomName));
		stopButton3.setOnClickListener(new ThirdBlindStopListener(InsertTapparelle.this, roomName));
		downButton3.setOnClickListener(new ThirdBlindDownListener(InsertTapparelle.this, roomName));
		
		onButton4.setOnClickListener(new FourthBlindUpListener(InsertTapparelle.this, roomName));
		stopButton4.setOnClickListener(new FourthBlindStopListener(InsertTapparelle.this, roomName));
		downButton4.setOnClickListener(new FourthBlindDownListener(InsertTapparelle.this, roomName));
		
	}
	
	/**
	 * Picking any tab other than 1 while this screen is active passes that position to
	 * MyActivity.setPage and closes this activity.
	 */
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		
		if(tab.getPosition() != 1 && selectedTab == 1){
			
			MyActivity.setPage(tab.getPosition()); 
			finish();
		}	
	}

	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
		
	}

	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		
	} 
	
	/**
	 * numTapparelle must be at least 1 because holders[0] is written unconditionally, and a row at
	 * posListView n needs numTapparelle of at least n. The "primo__giro" label marks that no row
	 * for this room sits at position 1. When one does, slots 1 to numTapparelle are shown and the
	 * rest hidden: for 3, case 0 shows slot 1 and hides 2 to 4, then cases 1 and 2 reveal slots 2
	 * and 3. Rows at positions 2 to 4 alone do not switch branch.
	 */
	public void showTapparelle(int numTapparelle){
		
		TapparellaNameHolder[] holders = new TapparellaNameHolder[numTapparelle];
		for(int counter = 0; counter < numTapparelle; counter++){
			holders[counter] = new TapparellaNameHolder(this);
		}
		holders[0].setLabel("primo__giro");		
		
		Cursor cur = database.queryShutters();
		cur.moveToFirst();
		
		// Steps by row count rather than by moveToNext's result; only rows whose nomeStanza equals
		// roomName are considered.
		for(int r=0; r<cur.getCount(); r++){
			if(cur.getString(cur.getColumnIndex("nomeStanza")).equals(roomName)){
				switch(cur.getInt(cur.getColumnIndex("posListView"))){
				case 1:
					holders[0].setLabel(cur.getString(cur.getColumnIndex("nomeTapparelle")));
					break;
				case 2:
					holders[1].setLabel(cur.getString(cur.getColumnIndex("nomeTapparelle")));
					break;
				case 3:
					holders[2].setLabel(cur.getString(cur.getColumnIndex("nomeTapparelle")));
					break;
				case 4:
					holders[3].setLabel(cur.getString(cur.getColumnIndex("nomeTapparelle")));
					break;
				}				
			}
			
			cur.moveToNext();
		}
		
		// For counts 5 to 10 the loop's cases 4 and up match nothing, so all four slots remain
		// visible.
		if(!holders[0].getLabel().equals("primo__giro")){
			for(int count = 0; count < numTapparelle; count++){
				switch(count){
				case 0:	
					name1.setVisibility(View.VISIBLE);
					onButton1.setVisibility(View.VISIBLE);
					stopButton1.setVisibility(View.VISIBLE);
					downButton1.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					
					name2.setVisibility(View.GONE);
					onButton2.setVisibility(View.GONE);
					stopButton2.setVisibility(View.GONE);
					downButton2.setVisibility(View.GONE);
					line2.setVisibility(View.GONE);
					
					name3.setVisibility(View.GONE);
					onButton3.setVisibility(View.GONE);
					stopButton3.setVisibility(View.GONE);
					downButton3.setVisibility(View.GONE);
					line3.setVisibility(View.GONE);
					
					name4.setVisibility(View.GONE);
					onButton4.setVisibility(View.GONE);
					stopButton4.setVisibility(View.GONE);
					downButton4.setVisibility(View.GONE);
					line4.setVisibility(View.GONE);
					
					break;
				case 1:
					name2.setVisibility(View.VISIBLE);
					onButton2.setVisibility(View.VISIBLE);
					stopButton2.setVisibility(View.VISIBLE);
					downButton2.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					break;
				case 2:
					name3.setVisibility(View.VISIBLE);
					onButton3.setVisibility(View.VISIBLE);
					stopButton3.setVisibility(View.VISIBLE);
					downButton3.setVisibility(View.VISIBLE);
					line3.setVisibility(View.VISIBLE);
					break;
				case 3:
					name4.setVisibility(View.VISIBLE);
					onButton4.setVisibility(View.VISIBLE);
					stopButton4.setVisibility(View.VISIBLE);
					downButton4.setVisibility(View.VISIBLE);
					line4.setVisibility(View.VISIBLE);
					break;
				}
			}		
		}else{
			// With no position-1 row, only slots above the count are hidden; lower slots keep
			// their layout visibility. Counts above 3 hide nothing here.
			switch(numTapparelle){
			case 1:
				name2.setVisibility(View.GONE);
				onButton2.setVisibility(View.GONE);
				stopButton2.setVisibility(View.GONE);
				downButton2.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				
				name3.setVisibility(View.GONE);
				onButton3.setVisibility(View.GONE);
				stopButton3.setVisibility(View.GONE);
				downButton3.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				
				name4.setVisibility(View.GONE);
				onButton4.setVisibility(View.GONE);
				stopButton4.setVisibility(View.GONE);
				downButton4.setVisibility(View.GONE);
				line4.setVisibility(View.GONE);
				break;
			case 2:
				name3.setVisibility(View.GONE);
				onButton3.setVisibility(View.GONE);
				stopButton3.setVisibility(View.GONE);
				downButton3.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				
				name4.setVisibility(View.GONE);
				onButton4.setVisibility(View.GONE);
				stopButton4.setVisibility(View.GONE);
				downButton4.setVisibility(View.GONE);
				line4.setVisibility(View.GONE);
				break;
			case 3:
				name4.setVisibility(View.GONE);
				onButton4.setVisibility(View.GONE);
				stopButton4.setVisibility(View.GONE);
				downButton4.setVisibility(View.GONE);
				line4.setVisibility(View.GONE);
				break;
			}			
		}
		
		// Counts outside 1 to 10 hide all four slots regardless of the branch taken above.
		if(numTapparelle < 1 || numTapparelle > 10){
			name1.setVisibility(View.GONE);
			onButton1.setVisibility(View.GONE);
			stopButton1.setVisibility(View.GONE);
			downButton1.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			
			name2.setVisibility(View.GONE);
			onButton2.setVisibility(View.GONE);
			stopButton2.setVisibility(View.GONE);
			downButton2.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			
			name3.setVisibility(View.GONE);
			onButton3.setVisibility(View.GONE);
			stopButton3.setVisibility(View.GONE);
			downButton3.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			
			name4.setVisibility(View.GONE);
			onButton4.setVisibility(View.GONE);
			stopButton4.setVisibility(View.GONE);
			downButton4.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Copies each matching row's nomeTapparelle into the name view for its posListView. Rows with
	 * other positions are ignored, and a later row at the same position overwrites an earlier one.
	 * Slots with no row keep their layout text.
	 */
	public void loadNames(String roomName){
		Cursor cur = database.queryShutters();
		cur.moveToFirst();	
		int contatore = 0;
		
		while(contatore < cur.getCount()){
				
			if(roomName.equals(cur.getString(cur.getColumnIndex("nomeStanza")))){
				switch(cur.getInt(cur.getColumnIndex("posListView"))){
				case 1:
					name1.setText(cur.getString(cur.getColumnIndex("nomeTapparelle")));
					break;
				case 2:
					name2.setText(cur.getString(cur.getColumnIndex("nomeTapparelle")));
					break;
				case 3:
					name3.setText(cur.getString(cur.getColumnIndex("nomeTapparelle")));
					break;	
				case 4:
					name4.setText(cur.getString(cur.getColumnIndex("nomeTapparelle")));
					break;	
				}
			}
			
			cur.moveToNext();
			
			contatore++;
		}
	}	
	
	/**
	 * Fills the shutters table for this room when it has no rows. insertShutter takes name, room,
	 * id, key, group address, position and 0, as in onActivityResult. On an empty table, a count
	 * of n writes ids 0 to n-1 with keys and positions 1 to n and an empty group address. Counts
	 * above 4 insert nothing.
	 */
	public void insertMissingRows(int numTapparelle){
		Cursor cur = database.queryShutters();
		if(!cur.moveToFirst()){
			switch(numTapparelle){
			case 1:
				database.insertShutter(name1.getText().toString(), this.roomName, 0, 1, "", 1, 0);					
				break;	
			case 2:
				database.insertShutter(name1.getText().toString(), this.roomName, 0, 1, "", 1, 0);
				database.insertShutter(name2.getText().toString(), this.roomName, 0+1, 2, "", 2, 0);
				break;
			case 3:
				database.insertShutter(name1.getText().toString(), this.roomName, 0, 1, "", 1, 0);
				database.insertShutter(name2.getText().toString(), this.roomName, 0+1, 2, "", 2, 0);
				database.insertShutter(name3.getText().toString(), this.roomName, 0+2, 3, "", 3, 0);
				break;
			case 4:
				database.insertShutter(name1.getText().toString(), this.roomName, 0, 1, "", 1, 0);
				database.insertShutter(name2.getText().toString(), this.roomName, 0+1, 2, "", 2, 0);
				database.insertShutter(name3.getText().toString(), this.roomName, 0+2, 3, "", 3, 0);
				database.insertShutter(name4.getText().toString(), this.roomName, 0+3, 4, "", 4, 0);
				break;
			}	
		}
		
		// gia becomes true if any row in the cursor already belongs to this room.
		boolean gia = false;
		if(cur.moveToFirst()){
			for(int i = 0; i < cur.getCount(); i++){
				if(cur.getString(cur.getColumnIndex("nomeStanza")).equals(this.roomName))
					gia = true;
				cur.moveToNext();
			}
			// New ids continue from the id of the cursor's last row, or from the row count if
			// moveToLast fails. Example: last id 7 and count 2 give ids 8 and 9 at positions 1 and
			// 2. Names come from the name views, which loadNames left at their layout text since
			// the room had no rows.
			int idmax = cur.getCount();
			if(cur.moveToLast())
				idmax = cur.getInt(cur.getColumnIndex("id"));
			if(!gia){
				switch(numTapparelle){
				case 1:
					database.insertShutter(name1.getText().toString(), this.roomName, idmax+1, 1, "", 1, 0);
					break;		
				case 2:
					database.insertShutter(name1.getText().toString(), this.roomName, idmax+1, 1, "", 1, 0);
					database.insertShutter(name2.getText().toString(), this.roomName, idmax+2, 2, "", 2, 0);
					break;	
				case 3:
					database.insertShutter(name1.getText().toString(), this.roomName, idmax+1, 1, "", 1, 0);
					database.insertShutter(name2.getText().toString(), this.roomName, idmax+2, 2, "", 2, 0);
					database.insertShutter(name3.getText().toString(), this.roomName, idmax+3, 3, "", 3, 0);
					break;	
				case 4:
					database.insertShutter(name1.getText().toString(), this.roomName, idmax+1, 1, "", 1, 0);
					database.insertShutter(name2.getText().toString(), this.roomName, idmax+2, 2, "", 2, 0);
					database.insertShutter(name3.getText().toString(), this.roomName, idmax+3, 3, "", 3, 0);
					database.insertShutter(name4.getText().toString(), this.roomName, idmax+4, 4, "", 4, 0);
					break;	
					
				}
			}
		}
	}
	
	/**
	 * Handles the edit screen's result for request code 123 with RESULT_OK. The key and position
	 * extras must be numeric strings or parseInt throws. The new id is the last row's id plus 1
	 * (last id 9 gives 10), or the row count, 0, when the table is empty. The helper is closed and
	 * recreate() runs onCreate again, which builds a new helper and redraws the slots from the
	 * table.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){ 
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 123) {
			if (resultCode == RESULT_OK) {

				String nomeTapparella = data.getExtras().getString("nomeTapparella");
				String group = data.getExtras().getString("indirizzoGruppo");
				String tasto = data.getExtras().getString("tastoSelezionato");
				String posi = data.getExtras().getString("identificativoTapparella");
				
				int key = Integer.parseInt(tasto);
				int pos = Integer.parseInt(posi);
				
				Cursor cur = database.queryShutters();
				int count = cur.getCount();
				int idmax = count;
				if(cur.moveToLast())
					idmax = cur.getInt(cur.getColumnIndex("id")) + 1;
				count = cur.getCount();
				database.insertShutter(nomeTapparella, this.roomName, idmax, key, group, pos, 0);
				database.close();
				
				recreate();	

			}

		}
	}

	/**
	 * Inflates the shared menu and marks the active connection mode from the settings row:
	 * connessioneIP 0 or no row lights the local icon, and any other value lights the remote one.
	 * A MenuItem's own click listener runs before onOptionsItemSelected, which sees these two
	 * items only when that listener returns false.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.my, menu);
		
		remoteItem = menu.findItem(R.id.actionbar_remote);
		localItem = menu.findItem(R.id.actionbar_locale);
		
		//controllo se i percorsi ip sono attivi
		Cursor cur = database.querySettings();
		if(cur.moveToFirst()){
			if(cur.getInt(cur.getColumnIndex("connessioneIP")) == 0)	// 0 == locale
				localItem.setIcon(R.drawable.ic_action_local_on); 
			else	//remoto
				remoteItem.setIcon(R.drawable.ic_action_remote_on); 
		}else	//locale
			localItem.setIcon(R.drawable.ic_action_local_on);
		
		remoteItem.setOnMenuItemClickListener(new LocalMenuItemClickListener(InsertTapparelle.this));
		localItem.setOnMenuItemClickListener(new RemoteMenuItemClickListener(InsertTapparelle.this));
		return true;
	}

	/**
	 * Navigation items start another activity and finish this one. The season item opens a dialog
	 * in place. The remote and local items switch the stored connection mode through the helper
	 * and change only the tapped item's icon. Unknown ids go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Handle item selection
		int id = item.getItemId();      
		
		if (id == R.id.action_settings) {
			
			startActivity(new Intent(this, EditMain.class));
			finish();
			return true;
		}else if (id == R.id.action_info){
			startActivity(new Intent(this, info.class));
			finish();
			return true;       	
		}else if (id == R.id.action_season) {
			
			showSeasonDialog();
			return true;
		}else if(id == R.id.action_edit){
			startActivity(new Intent(this, InsertRooms.class));
			finish();
			return true;
		}else if(id == R.id.action_edit_camera){
			startActivity(new Intent(this, AddCamera.class));
			finish();
			return true;
		}else if(id == R.id.action_edit_irrigazione){
			startActivity(new Intent(this, AddIrrigazione.class));
			finish();
			return true;
		}else if(id == R.id.action_edit_motorizzazioni){
			startActivity(new Intent(this, AddTapparelle.class));
			finish();
			return true;
		}else if(id == R.id.action_edit_clima){
			startActivity(new Intent(this, AddClima.class));
			finish();
			return true;
		}else if (id == R.id.actionbar_remote) {			
			
			database.enableIpConnection();
			Toast.makeText(InsertTapparelle.this, R.string.connessione_remota,Toast.LENGTH_LONG).show();

			item.setIcon(R.drawable.ic_action_remote_on);
			return true;
		}else if (id == R.id.actionbar_locale) {
			
			database.disableIpConnection();
			Toast.makeText(InsertTapparelle.this, R.string.connessione_locale,Toast.LENGTH_LONG).show();

			item.setIcon(R.drawable.ic_action_local_on);
			return true;
		}else if(id == R.id.actionbar_action_back){
			finish();
			return true;
		}else {
			return super.onOptionsItemSelected(item);
		}
	}	


	@Override
	protected void onDestroy() {
		
		super.onDestroy();

	}
	
	/**
	 * Builds the season dialog from the screen_popup layout with a centred custom title. The
	 * radios are preset from the heating settings' "estate" column: 1 checks summer, 0 checks
	 * winter, and other values leave both as the layout set them. Any exception is printed and no
	 * dialog is shown.
	 */
	private void showSeasonDialog(){
		try{

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			ViewGroup insertPoint = (ViewGroup) this.findViewById(R.id.popup_element);
			View v = inflater.inflate(R.layout.screen_popup, insertPoint);

			AlertDialog.Builder adb = new AlertDialog.Builder(this);						
			
			TextView myMsg = new TextView(this);
			myMsg.setGravity(Gravity.CENTER);
			myMsg.setText(R.string.titolo_stagioni);
			myMsg.setTextSize(20);
			
			adb.setCustomTitle(myMsg);
			
			int pad=10;

			myMsg.setPadding(pad, pad, pad, pad);
			
			adb.setCancelable(true);

			summerRadio = (RadioButton) v.findViewById(R.id.radio);
			winterRadio = (RadioButton) v.findViewById(R.id.radioInv);

			int winterCommand=0;
			int summerCommand=0;
			// Group address used when there is no heating settings row; otherwise it is joined
			// from three columns, so "3", "1" and "7" give "3/1/7".
			String indComSta="2/0/50";
			Cursor settings = database.queryHeatingSettings();
			if ( settings.moveToFirst() ) {
				
				if ( settings.getInt(settings.getColumnIndex("estate"))==1 ) {
					summerRadio.setChecked(true);
					winterRadio.setChecked(false);
				}
				if ( settings.getInt(settings.getColumnIndex("estate"))==0 ) {
					winterRadio.setChecked(true);
					summerRadio.setChecked(false);
				}

				indComSta=settings.getString(settings.getColumnIndex("indComSta1"))+"/"+settings.getString(settings.getColumnIndex("indComSta2"))+"/"+settings.getString(settings.getColumnIndex("indComSta3"));
				// invernoEstate 1 gives winterCommand 1 and summerCommand 0. Value 0 gives winterCommand 0
				// and summerCommand 1. Any other value gives 0 for both.
				winterCommand=(settings.getInt(settings.getColumnIndex("invernoEstate"))==1)?1:0;
				if ( settings.getInt(settings.getColumnIndex("invernoEstate"))==0 ) {
					winterCommand=0;
					summerCommand=1;
				}
			}
			
			
			summerRadio.setOnClickListener(new SeasonRadioClickListener(InsertTapparelle.this));
			winterRadio.setOnClickListener(new SeasonInvRadioClickListener(InsertTapparelle.this));				
	
			// The confirm listener receives the settings cursor itself along with the two season
			// values taken when the dialog opened.
			adb.setPositiveButton(R.string.pagina_modifica_luce_salva, new ConfirmSelectionDialogListener(InsertTapparelle.this, indComSta, summerCommand, settings, winterCommand));
			// The inflated popup is used as the dialog body, with a positive save button;
			// setCancelable(true) lets back or an outside tap dismiss it without saving.
			adb.setView(v);
			adb.show();

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	
}
