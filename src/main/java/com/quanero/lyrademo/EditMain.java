/*
 * Shows and edits a settings page of network and group addresses: it fills EditTexts, check boxes
 * and radio buttons from rows read through DatabaseHelper, and writes addresses back for each
 * device row. onCreate sets up the action bar and then calls loadSettings. loadSettings first
 * calls loadSeasonViews, which binds the season and setpoint views and fills them, and then
 * records initialSetpoint. Listener objects built with this activity as their argument drive the
 * check boxes, radio buttons and save button. The save methods build each light, sprinkler and
 * shutter address from the edited fields plus the row's own number, and
 * shiftThermostatTemperatures moves every room's temperatures by the setpoint change.
 */
package com.quanero.lyrademo;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.app.ActivityManager;

import com.quanero.lyrademo.database.DatabaseHelper;

public class EditMain extends Activity{
	
	//public IP address
	EditText ipPart1Edit, ipPart2Edit, ipPart3Edit, ipPart4Edit;
	//local IP address
	EditText localIp1, localIp2, localIp3, localIp4;
	//lighting group addresses
	EditText lightingAddress, groupAddress, groupAddressPart2, groupState, dimmerCommandValue, dimmerStateValue, lightingState, dimmerCommand, dimmerState;
	//dynamic IP
	EditText dynamicIp, et1, et2, et3, et4;
	/**
	 * When checked, numericAlfa selects the four-part dynamic address (et1 to et4 with the punto
	 * separators); when unchecked, it selects the single dynamicIp text. DinaIP decides whether
	 * any of these views are shown at all.
	 */
	CheckBox numericAlfa, DinaIP;
	TextView numericAlfaLabel, punto1, punto2, punto3;
	//irrigation
	EditText irrigation1, irrigationCommand, irrigation2, irrigationState;
	//shutters
	EditText shutter1, shutter2, shutterStop, shutterCommand;
	//climate
	EditText climate, climateCommand, climateMode, climateModeCommand, outdoorTemperature;
	//air conditioner
	EditText conditioner1, conditioner2, conditioner3, conditioner4, conditioner5;
	EditText conditioner1Byte, conditionerTemperature, conditionerSetpoint, conditionerSpeed, conditionerOnOff;
	
	//seasons
	CheckBox seasonChangeCheck;
	/**
	 * These season views and the edit fields below start hidden in loadSeasonViews and are filled
	 * there from the heating settings row.
	 */
	TextView invernoUscitaTv, barTv, bar2Tv, invernoUscita2Tv, estateUscitaTv, estateFeedbackTv;
	EditText invernoUscita, invernoUscita2, invernoFeedback, estateUscita, estateFeedback, estateUscita2;
	TextView modeTemperatureTv, outdoorTemperatureTv, seasonChange1Tv, seasonChange2Tv, summerTv, winterTv, modeChangeCommandTv, setpointTv;
	EditText outdoorTemperatureDelta, setpointEdit;
	/**
	 * loadSeasonViews always sets uOption and sOption as an opposite pair, and sets summer and
	 * winter the same way.
	 */
	RadioButton uOption, sOption, summer, winter;
	
	Button saveButton;
	String remoteIpAddress;
	String localIpAddress;
	String generalGroupAddress;
	boolean ipAddressesValid;
	boolean groupAddressValid;
	/**
	 * Parts of the public address read from the settings row in loadSettings, kept as the text
	 * that was shown.
	 */
	String et1s, et2s, et3s, et4s;
	/**
	 * First and second parts of the general group address from the settings row; loadSettings puts
	 * groupPart1 into both groupAddress and lightingAddress.
	 */
	String groupPart1, groupPart2;
	/**
	 * Derived at the end of loadSeasonViews: seasonChangeMode is 1 when uOption is checked and 0
	 * otherwise, and summerFlag is 1 when summer is checked.
	 */
	int seasonChangeMode;
	int summerFlag;
	//setpoint shown when the page was opened
	String initialSetpoint;
	/**
	 * Created in onCreate before loadSettings runs, because every query in loadSettings,
	 * loadSeasonViews and the save methods goes through it.
	 */
	DatabaseHelper dbhelper;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Passing 0 for both arguments gives this activity no enter or exit transition animation.
		overridePendingTransition(0, 0);
		setContentView(R.layout.edit_main);
		Display display = getWindowManager().getDefaultDisplay(); 
	    Point size = new Point();
	    display.getSize(size);
	    int width = size.x;
	    // Worked example: a width of 1080 px and a launcher icon of 96 px give 540 - (48 + 16) =
	    // 476 px of left padding for the logo.
	    int logoPadding = width/2;
	    int iconSize = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getLauncherLargeIconSize();

	    //centre the logo in the action bar
	    logoPadding = logoPadding-((iconSize/2)+16);
	    
	    ActionBar actionBar = getActionBar();
	    actionBar.setDisplayShowTitleEnabled(false);
	    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
	    actionBar.setLogo(R.drawable.noimage);
	    // Hides the platform home view, so the custom layout set below is the only content shown
	    // in the bar.
	    findViewById(android.R.id.home).setVisibility(View.GONE);
	    actionBar.setDisplayUseLogoEnabled(true);
	    actionBar.setDisplayShowCustomEnabled(true);
	    actionBar.setCustomView(R.layout.actionbar);
	    
	    // layout_actionbar comes from the custom view set just above, so this lookup must stay
	    // after setCustomView.
	    RelativeLayout bars = (RelativeLayout) findViewById(R.id.layout_actionbar);
	    View v = bars.findViewById(R.id.logo_centrale);
	    v.setPadding(logoPadding, 0, 0, 0);
	    
	    // This looks up the same logo_centrale view that was padded above, cast so that its image
	    // can be set.
	    ImageView img =(ImageView) bars.findViewById(R.id.logo_centrale);
        
        // A null MyActivity.knxLink shows the grey home icon, and any other value shows the
        // coloured one.
        if(MyActivity.knxLink != null) img.setImageResource(R.drawable.icona_home);
        else img.setImageResource(R.drawable.icona_home_gray);
	    

		// Must come before loadSettings, which queries the database through dbhelper at once.
		dbhelper= new DatabaseHelper(this);
		loadSettings();
		// The listener is attached only after loadSettings, so every field it may read is already
		// bound.
		saveButton=(Button)findViewById(R.id.salva_impostazioni);
		saveButton.setOnClickListener(new SaveClickListener(this));
	}
	
	/**
	 * For each row from queryLights, builds a state address and a command address in the form
	 * first/second/number, where number is the row's numeroLuce. Rows with dimmer 0 use
	 * lightingState and groupState for the state address, and groupAddress and groupAddressPart2
	 * for the command address. Dimmer rows use the four dimmer fields. Example: lightingState "1",
	 * groupState "2" and numeroLuce 5 give "1/2/5". Field text is inserted as typed, so empty
	 * fields give "//5".
	 */
	public void saveLightAddresses(){
		String illStato = lightingState.getText().toString();
		String ill = groupState.getText().toString();
		String dimmerStatoValore = dimmerState.getText().toString();
		String dimmerStatoValore2 = dimmerStateValue.getText().toString();
		String gruppo = groupAddress.getText().toString();
		String gruppo2 = groupAddressPart2.getText().toString();
		String dimmerComando = dimmerCommand.getText().toString();
		String dimmerComando2 = dimmerCommandValue.getText().toString();
		
		Cursor cr = dbhelper.queryLights();
		// On an empty cursor moveToFirst is false and nothing is written. Otherwise the loop runs
		// getCount times, and moveToNext at the end of each pass moves to the next row.
		if(cr.moveToFirst()){
			for(int i=0; i<cr.getCount(); i++)
			{
				int idLa = cr.getInt(cr.getColumnIndex("id"));
				String s;
				String s2;
				if(cr.getInt(cr.getColumnIndex("dimmer"))==0){
					s = illStato+"/"+ ill+"/"+ cr.getInt(cr.getColumnIndex("numeroLuce"));
					s2 = gruppo+"/"+gruppo2+"/"+cr.getInt(cr.getColumnIndex("numeroLuce"));
				}
				else{
					s = dimmerStatoValore+"/"+ dimmerStatoValore2+"/"+ cr.getInt(cr.getColumnIndex("numeroLuce"));
					s2 = dimmerComando+"/"+dimmerComando2+"/"+cr.getInt(cr.getColumnIndex("numeroLuce"));
				}
				// Receives the row id, the state-form string s and the command-form string s2.
				dbhelper.updateLightsFeedback(idLa, s, s2);
				cr.moveToNext();
			}
		}
	}
	
	/**
	 * Works like saveLightAddresses, using numErogatore as the last part. ms joins irrigation2 and
	 * irrigationState, and ms2 joins irrigation1 and irrigationCommand. Example: "3", "1", "4" and
	 * numErogatore 2 give ms "3/1/2" and ms2 "4/…/2", with the middle part taken from
	 * irrigationCommand.
	 */
	public void saveIrrigatorAddresses(){
		String irrigatore = irrigation2.getText().toString();
		String irrigatoreStato = irrigationState.getText().toString();
		String irrigatoreComando = irrigation1.getText().toString();
		String irrigatoreComando2 = irrigationCommand.getText().toString();
		
		Cursor cr2 = dbhelper.querySprinklers();
		if(cr2.moveToFirst()){
			for(int i=0; i<cr2.getCount(); i++)
			{
				int idPoz = cr2.getInt(cr2.getColumnIndex("id"));
				String ms = irrigatore+"/"+ irrigatoreStato+"/"+ cr2.getInt(cr2.getColumnIndex("numErogatore"));
				String ms2 = irrigatoreComando+"/"+ irrigatoreComando2+"/"+  cr2.getInt(cr2.getColumnIndex("numErogatore"));
				dbhelper.updateSprinklerFeedback(idPoz, ms, ms2);
				cr2.moveToNext();
			}
		}
	}
	
	/**
	 * Writes one string for each shutter row, joining shutter2, shutterCommand and the row's
	 * numTapparelle, for example "2/5/3". shutter1 and shutterStop do not take part in it.
	 */
	public void saveShutterAddresses(){
		String tapparella = shutter2.getText().toString();
		String tapparellaComando = shutterCommand.getText().toString();
		
		Cursor cr3 = dbhelper.queryShutters();
		if(cr3.moveToFirst()){
			for(int i=0; i<cr3.getCount(); i++)
			{
				int idPoz = cr3.getInt(cr3.getColumnIndex("id"));
				String ms = tapparella+"/"+ tapparellaComando+"/"+ cr3.getInt(cr3.getColumnIndex("numTapparelle"));
				dbhelper.updateShutterGroup(idPoz, ms);
				cr3.moveToNext();
			}
		}
	}
	
	//shifts every thermostat temperature by the change of the setpoint
	public void shiftThermostatTemperatures(){
		// Double.valueOf throws NumberFormatException when initialSetpoint or the edited text is empty or
		// not a number. Nothing here catches it, so callers must pass valid text.
		double dereferenziaTemp = Double.valueOf(initialSetpoint);
		// Worked example: initialSetpoint "21.0" and an edited "23.5" give cambiaTemp 2.5.
		// initialSetpoint is not updated here, so every call adds the full difference from the
		// value the page opened with.
		double cambiaTemp = Double.valueOf(setpointEdit.getText().toString()) - dereferenziaTemp;
		
		Cursor cr5 = dbhelper.queryHeatingRooms();
		if(cr5.moveToFirst()){
			for(int t=0; t<cr5.getCount(); t++)
			{	
				int idPozz = cr5.getInt(cr5.getColumnIndex("id"));
				double tempComfort = cr5.getDouble(cr5.getColumnIndex("tempComfort"));
				double tempNotte = cr5.getDouble(cr5.getColumnIndex("tempNotte"));
				double tempStanby = cr5.getDouble(cr5.getColumnIndex("tempStanby"));
				double setTempCond = cr5.getDouble(cr5.getColumnIndex("setTempCond"));
				// The same offset is added to all four temperatures of the room. With cambiaTemp
				// 2.5, a comfort value of 20.0 becomes 22.5, and a negative offset lowers all
				// four.
				dbhelper.updateRoomTemps(idPozz, tempComfort+cambiaTemp, tempNotte+cambiaTemp, tempStanby+cambiaTemp, setTempCond+cambiaTemp);
				cr5.moveToNext();
			}
		}
	}
	
	/**
	 * Binds the address views, hides the dynamic address views, then fills every field from the
	 * first row of four settings cursors. The cursors are closed at the end. If a query has no
	 * row, or its key column is null, that group of fields keeps the text from the layout.
	 */
	public void loadSettings(){
		ipPart1Edit=(EditText)findViewById(R.id.et_ind_IP);
		ipPart2Edit=(EditText)findViewById(R.id.et_indIp_parte2);
		ipPart3Edit=(EditText)findViewById(R.id.et_indIp_parte3);
		ipPart4Edit=(EditText)findViewById(R.id.et_indIp_parte4);
		groupState=(EditText)findViewById(R.id.et_ind_gen_stato);
		lightingAddress=(EditText)findViewById(R.id.et_ind_gen_illuminazione);
		groupAddress=(EditText)findViewById(R.id.et_ind_gen_gruppo);
		groupAddressPart2=(EditText)findViewById(R.id.et_ind_gruppo_parte2);
		dimmerCommandValue=(EditText)findViewById(R.id.et_illuminazione_comando_valore_dimmer);
		dimmerStateValue=(EditText)findViewById(R.id.et_comando_valore_dimmer);
		lightingState=(EditText)findViewById(R.id.et_illuminazione_stato);
		dimmerCommand=(EditText)findViewById(R.id.et_illuminazione_comando_dimmer);
		dimmerState=(EditText)findViewById(R.id.et_illuminazione_stato_valore_dimmer);
		localIp1=(EditText)findViewById(R.id.et_ind_IP_locale);
		localIp2=(EditText)findViewById(R.id.et_indIp_parte2_locale);
		localIp3=(EditText)findViewById(R.id.et_indIp_parte3_locale);
		localIp4=(EditText)findViewById(R.id.et_indIp_parte4_locale);
		irrigation1=(EditText)findViewById(R.id.et_irrigazione1);
		irrigationCommand=(EditText)findViewById(R.id.et_irrigazione_command);
		irrigation2=(EditText)findViewById(R.id.et_irrigazione2);
		irrigationState=(EditText)findViewById(R.id.et_irrigazione_state);
		shutter1=(EditText)findViewById(R.id.et_tapparella1);
		shutter2=(EditText)findViewById(R.id.et_tapparella2);
		shutterStop=(EditText)findViewById(R.id.et_tapparella_stop);
		shutterCommand=(EditText)findViewById(R.id.et_tapparella_command);
		climate=(EditText)findViewById(R.id.et_clima);
		climateCommand=(EditText)findViewById(R.id.et_com_clima);
		climateMode=(EditText)findViewById(R.id.et_clima_mode);
		climateModeCommand=(EditText)findViewById(R.id.et_clima_mode_comando);
		outdoorTemperature=(EditText)findViewById(R.id.et_temp_fuori_casa);		
		conditioner1=(EditText)findViewById(R.id.et_ind_condizionatore);
		conditioner1Byte=(EditText)findViewById(R.id.et_ind_condiz_1byte);
		conditioner2=(EditText)findViewById(R.id.et_ind_condizionatore2);
		conditionerTemperature=(EditText)findViewById(R.id.et_ind_condiz_temperatura);
		conditioner3=(EditText)findViewById(R.id.et_ind_condizionatore3);
		conditionerSetpoint=(EditText)findViewById(R.id.et_ind_condiz_setpoint);
		conditioner4 = (EditText)findViewById(R.id.et_ind_condizionatore4);
		conditionerSpeed = (EditText)findViewById(R.id.et_ind_condiz_velocita);
		conditioner5 = (EditText)findViewById(R.id.et_ind_condizionatore5);
		conditionerOnOff = (EditText) findViewById(R.id.et_ind_condiz_onoff);
		
		//Dina
		dynamicIp = (EditText) findViewById(R.id.et_indIp_dina);
		numericAlfa = (CheckBox) findViewById(R.id.cb_numeric_alfanumeric);
		et1 = (EditText) findViewById(R.id.et_ind_IP_dina_p1);
		et2 = (EditText) findViewById(R.id.et_ind_IP_dina_p2);
		et3 = (EditText) findViewById(R.id.et_ind_IP_dina_p3);
		et4 = (EditText) findViewById(R.id.et_ind_IP_dina_p4);
		punto1 = (TextView)findViewById(R.id.punto1_dina);
		punto2 = (TextView)findViewById(R.id.punto2_dina);
		punto3 = (TextView)findViewById(R.id.punto3_dina);
		
		DinaIP = (CheckBox) findViewById(R.id.cb_dinamic_ip);
		numericAlfaLabel = (TextView) findViewById(R.id.sceltaIP_numeric);
		et1.setVisibility(View.GONE);
		et2.setVisibility(View.GONE);
		et3.setVisibility(View.GONE);
		et4.setVisibility(View.GONE);
		punto1.setVisibility(View.GONE);
		punto2.setVisibility(View.GONE);
		punto3.setVisibility(View.GONE);
		
		// These listeners receive this activity, so they can reach the fields bound above.
		numericAlfa.setOnClickListener(new IpSwitchClickListener(this));
		DinaIP.setOnClickListener(new DynamicIpSwitchClickListener(this));

		// Runs before the cursors below are read because it binds setpointEdit, which the next
		// statement reads.
		loadSeasonViews();
		
		// Captured after loadSeasonViews has filled setpointEdit from the database, so initialSetpoint holds
		// the setpoint as it was when the page opened. shiftThermostatTemperatures compares the
		// edited value against it, so this line must stay after loadSeasonViews.
		initialSetpoint = setpointEdit.getText().toString();
		
		// The four cursors are opened together here and closed together at the end of this method.
		Cursor cr = dbhelper.querySettings();
		Cursor cr2 = dbhelper.queryIrrigationSettings();
		Cursor cr3 = dbhelper.queryShutterSettings();
		Cursor cr4 = dbhelper.queryHeatingSettings();
		
		// Every dynamic-address view is hidden first. The saved flags below then decide which
		// views become visible, so with no saved row they all stay hidden.
		dynamicIp.setVisibility(View.GONE);
		et1.setVisibility(View.GONE);
		et2.setVisibility(View.GONE);
		et3.setVisibility(View.GONE);
		et4.setVisibility(View.GONE);
		punto1.setVisibility(View.GONE);
		punto2.setVisibility(View.GONE);
		punto3.setVisibility(View.GONE);
		numericAlfa.setVisibility(View.GONE);
		numericAlfaLabel.setVisibility(View.GONE);
		
		// Only the first settings row is read.
		if(cr.moveToFirst() ){
			// A null indirizzoIP skips the whole address block, leaving those fields empty and the
			// dynamic views hidden.
			if(cr.getString(cr.getColumnIndex("indirizzoIP")) != null)
			{
				cr.getString(cr.getColumnIndex("indirizzoIP"));
				et1s = cr.getString(cr.getColumnIndex("indirizzoIPparte1"));	
				et2s = cr.getString(cr.getColumnIndex("indirizzoIPparte2"));	
				et3s = cr.getString(cr.getColumnIndex("indirizzoIPparte3"));	
				et4s = cr.getString(cr.getColumnIndex("indirizzoIPparte4"));	
				cr.getString(cr.getColumnIndex("indirizzoIPLocale"));	
				String et1Local = cr.getString(cr.getColumnIndex("indIPparte1Locale"));	
				String et2Local = cr.getString(cr.getColumnIndex("IndIPparte2Locale"));	
				String et3Local = cr.getString(cr.getColumnIndex("indIPparte3Locale"));	
				String et4Local = cr.getString(cr.getColumnIndex("indIPparte4Locale"));
				ipPart1Edit.setText(et1s);
				ipPart2Edit.setText(et2s);
				ipPart3Edit.setText(et3s);		
				ipPart4Edit.setText(et4s);
				localIp1.setText(et1Local);
				localIp2.setText(et2Local);
				localIp3.setText(et3Local);
				localIp4.setText(et4Local);

				// sceltaIPdinamico 1 selects the single text address and leaves numericAlfa
				// unchecked, and 0 selects the four-part address and checks it. Any other value
				// leaves the check box as it was. This block must run before the usoIPdinamico
				// block below, because that block reads numericAlfa.isChecked().
				int numericOrAlfanum = cr.getInt(cr.getColumnIndex("sceltaIPdinamico"));
				if(numericOrAlfanum==1){
					numericAlfa.setChecked(false);
					numericAlfa.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);
					dynamicIp.setText(cr.getString(cr.getColumnIndex("indIPdinamico")));
				}
				if(numericOrAlfanum==0){
					numericAlfa.setChecked(true);
					numericAlfa.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_si);
					et1.setText(cr.getString(cr.getColumnIndex("indIPdinP1")));
					et2.setText(cr.getString(cr.getColumnIndex("indIPdinP2")));
					et3.setText(cr.getString(cr.getColumnIndex("indIPdinP3")));
					et4.setText(cr.getString(cr.getColumnIndex("indIPdinP4")));
				}
				// usoIPdinamico 1 shows the numeric/alphanumeric choice and then shows either et1
				// to et4 with the separators or the single dynamicIp, depending on numericAlfa. A
				// value of 0 hides them all.
				int DinaIPuse = cr.getInt(cr.getColumnIndex("usoIPdinamico"));
				if(DinaIPuse==1){
					numericAlfa.setVisibility(View.VISIBLE);
					numericAlfaLabel.setVisibility(View.VISIBLE);
					DinaIP.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_si);
					DinaIP.setChecked(true);
					if(numericAlfa.isChecked()){
						dynamicIp.setVisibility(View.GONE);
						et1.setVisibility(View.VISIBLE);
						et2.setVisibility(View.VISIBLE);
						et3.setVisibility(View.VISIBLE);
						et4.setVisibility(View.VISIBLE);
						punto1.setVisibility(View.VISIBLE);
						punto2.setVisibility(View.VISIBLE);
						punto3.setVisibility(View.VISIBLE);
					}
					else{
						dynamicIp.setVisibility(View.VISIBLE);
						et1.setVisibility(View.GONE);
						et2.setVisibility(View.GONE);
						et3.setVisibility(View.GONE);
						et4.setVisibility(View.GONE);
						punto1.setVisibility(View.GONE);
						punto2.setVisibility(View.GONE);
						punto3.setVisibility(View.GONE);
					}
				}
				if(DinaIPuse==0){
					DinaIP.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);
					DinaIP.setChecked(false);
					dynamicIp.setVisibility(View.GONE);
					et1.setVisibility(View.GONE);
					et2.setVisibility(View.GONE);
					et3.setVisibility(View.GONE);
					et4.setVisibility(View.GONE);
					punto1.setVisibility(View.GONE);
					punto2.setVisibility(View.GONE);
					punto3.setVisibility(View.GONE);
					numericAlfa.setVisibility(View.GONE);
					numericAlfaLabel.setVisibility(View.GONE);
				}
				
			}
			// This check is independent of the address block above, so group addresses load even
			// when no network address is saved.
			if(cr.getString(cr.getColumnIndex("indGenGruppo")) != null)
			{
				cr.getString(cr.getColumnIndex("indGenGruppo"));
				groupPart1 = cr.getString(cr.getColumnIndex("indGenGruppoparte1"));
				groupPart2 = cr.getString(cr.getColumnIndex("indGenGruppoparte2"));
				groupAddress.setText(groupPart1);
				groupAddressPart2.setText(groupPart2);
				lightingAddress.setText(groupPart1);		
				dimmerCommandValue.setText(cr.getString(cr.getColumnIndex("indGruppoComandoValore")));
				groupState.setText(cr.getString(cr.getColumnIndex("indGruppoStato")));		
				lightingState.setText(cr.getString(cr.getColumnIndex("illuminazione1stato")));
				dimmerCommand.setText(cr.getString(cr.getColumnIndex("illuminazione2comandovalore")));		
				dimmerState.setText(cr.getString(cr.getColumnIndex("illuminazione3statovalore")));
				dimmerStateValue.setText(cr.getString(cr.getColumnIndex("indGruppoStatoValore")));		
			}
		}
		

		// Irrigation fields are filled only when a first row exists and indGruppoIrrig is
		// non-null. indGruppoStato goes into irrigation2, which saveIrrigatorAddresses uses as the
		// first part of the state address.
		if(cr2.moveToFirst() && cr2.getString(cr2.getColumnIndex("indGruppoIrrig")) != null)
		{
			String s8= cr2.getString(cr2.getColumnIndex("indGruppoIrrig"));
			String s9= cr2.getString(cr2.getColumnIndex("indGruppoComando"));
			String s10= cr2.getString(cr2.getColumnIndex("indGruppoStato"));
			String s11= cr2.getString(cr2.getColumnIndex("indGruppoIrrigStato"));
			irrigation1.setText(s8);
			irrigationCommand.setText(s9);
			irrigation2.setText(s10);		
			irrigationState.setText(s11);
		}
		if(cr3.moveToFirst() && cr3.getString(cr3.getColumnIndex("indGruppoMoto")) != null)
		{
			String s12= cr3.getString(cr3.getColumnIndex("indGruppoMoto"));
			String s13= cr3.getString(cr3.getColumnIndex("indGruppoStop"));
			String s14= cr3.getString(cr3.getColumnIndex("indGruppoMove"));
			String s15= cr3.getString(cr3.getColumnIndex("indGruppoMotoMove"));

			// indGruppoMotoMove goes into shutter2 and indGruppoMove into shutterCommand, the two
			// fields that saveShutterAddresses joins.
			shutter1.setText(s12);
			shutterStop.setText(s13);
			shutter2.setText(s15);
			shutterCommand.setText(s14);		
		}
		// outdoorTemperature was bound to the same view id as outdoorTemperatureDelta in
		// loadSeasonViews, so setting it below to the string form of delta2b replaces the integer
		// text written there.
		if(cr4.moveToFirst() && cr4.getString(cr4.getColumnIndex("indGruppoClima")) != null)
		{
			climate.setText(cr4.getString(cr4.getColumnIndex("indGruppoClima")));
			climateCommand.setText(cr4.getString(cr4.getColumnIndex("IndGruppoComClima")));
			climateMode.setText(cr4.getString(cr4.getColumnIndex("indGruppClimaModOp")));
			climateModeCommand.setText(cr4.getString(cr4.getColumnIndex("IndGruppoComModOp")));
			outdoorTemperature.setText(cr4.getString(cr4.getColumnIndex("delta2b")));
			conditioner1.setText(cr4.getString(cr4.getColumnIndex("cond1")));
			conditioner2.setText(cr4.getString(cr4.getColumnIndex("cond2")));
			conditioner3.setText(cr4.getString(cr4.getColumnIndex("cond3")));
			conditioner4.setText(cr4.getString(cr4.getColumnIndex("cond4")));
			conditioner5.setText(cr4.getString(cr4.getColumnIndex("cond5")));
			conditioner1Byte.setText(cr4.getString(cr4.getColumnIndex("cond1byte")));
			conditionerTemperature.setText(cr4.getString(cr4.getColumnIndex("condTemp")));
			conditionerSetpoint.setText(cr4.getString(cr4.getColumnIndex("condSetpoint")));
			conditionerSpeed.setText(cr4.getString(cr4.getColumnIndex("condVelocita")));
			conditionerOnOff.setText(cr4.getString(cr4.getColumnIndex("condOnOff")));
		}
		cr.close();
		cr2.close();
		cr3.close();
		cr4.close();
	}
	
	public String joinIp(String s, String s2, String s3, String s4){
		return s+"."+s2+"."+s3+"."+s4;
	}
	
	/**
	 * For example "1" and "2" give "1/2"; empty parts give "/".
	 */
	public String joinGroupAddress(String s, String s2){
		return s+"/"+s2;
	}
	
	/**
	 * Fails only when a part is longer than three characters, showing one Toast however many parts
	 * fail. Empty, non-digit or out-of-range parts such as "999" pass. A null part would throw on
	 * length().
	 */
	public boolean validate(String s, String s2, String s3, String s4){
		boolean valid = true;
		if((s.length()>3)||(s2.length()>3)||(s3.length()>3)||(s4.length()>3)){
			Toast.makeText(this, R.string.impostazioni_toast_IP_sbagliato, Toast.LENGTH_LONG).show();
			valid = false;
		}
		return valid;
	}
	
	/**
	 * Each part may be at most one character long, so "10" fails while "" and "a" pass; one Toast
	 * is shown on failure.
	 */
	public boolean validateInd(String s, String s2){
		boolean valid = true;
		if((s.length()>1)||(s2.length()>1)){
			Toast.makeText(this, R.string.impostazioni_toast_ind_gruppo_sbagliato, Toast.LENGTH_LONG).show();
			valid = false;
		}
		return valid;
	}
	
	/**
	 * Binds the season and setpoint views, hides them all, attaches the radio listeners and fills
	 * the views from the first heating settings row. With no row, summer and uOption are checked
	 * by default. loadSettings calls this before reading setpointEdit.
	 */
	public void loadSeasonViews(){
		seasonChangeCheck = (CheckBox)findViewById(R.id.cb_cambio_stagione);
		invernoUscitaTv= (TextView) findViewById(R.id.textView_clima1);
		invernoUscita= (EditText)findViewById(R.id.et_clima_stagione);
		barTv= (TextView) findViewById(R.id.textView_barra);
		invernoUscita2= (EditText)findViewById(R.id.et_clima_comando_stagione);
		bar2Tv= (TextView) findViewById(R.id.textView_barra_2);
		invernoFeedback= (EditText)findViewById(R.id.et_ind_clima_stagione);
		invernoUscita2Tv= (TextView) findViewById(R.id.textView_clima2);
		estateUscita= (EditText)findViewById(R.id.et_feedback_stagione);
		estateUscitaTv = (TextView) findViewById(R.id.textView_barra_3);
		estateFeedback= (EditText)findViewById(R.id.et_clima_feedback_stagione);
		estateFeedbackTv = (TextView) findViewById(R.id.textView_barra_4);
		estateUscita2= (EditText)findViewById(R.id.et_ind_feedback_stagione);
		modeTemperatureTv = (TextView) findViewById(R.id.temperatura_modalita);
		outdoorTemperatureTv = (TextView) findViewById(R.id.temperatura_fuori_casa);
		outdoorTemperatureDelta= (EditText)findViewById(R.id.et_temp_fuori_casa);
		seasonChange1Tv = (TextView) findViewById(R.id.cambio_stagione_1);
		uOption = (RadioButton)findViewById(R.id.rb_cambio_stagione_1);
		seasonChange2Tv = (TextView) findViewById(R.id.cambio_stagione_2);
		sOption = (RadioButton)findViewById(R.id.rb_cambio_stagione_2);
		summerTv = (TextView) findViewById(R.id.tw_estate);
		summer = (RadioButton)findViewById(R.id.rb_estate);
		winterTv = (TextView) findViewById(R.id.tw_inverno);
		winter = (RadioButton)findViewById(R.id.rb_inverno);
		modeChangeCommandTv = (TextView) findViewById(R.id.tw_comando_cambio_moda);
		setpointTv = (TextView) findViewById(R.id.setpoint);
		setpointEdit= (EditText)findViewById(R.id.et_setpoint);
		
		invernoUscitaTv.setVisibility(View.GONE);
		invernoUscita.setVisibility(View.GONE);
		barTv.setVisibility(View.GONE);
		invernoUscita2.setVisibility(View.GONE);
		bar2Tv.setVisibility(View.GONE);
		invernoFeedback.setVisibility(View.GONE);
		invernoUscita2Tv.setVisibility(View.GONE);
		estateUscita.setVisibility(View.GONE);
		estateUscitaTv.setVisibility(View.GONE);
		estateFeedback.setVisibility(View.GONE);
		estateFeedbackTv.setVisibility(View.GONE);
		estateUscita2.setVisibility(View.GONE);
		modeTemperatureTv.setVisibility(View.GONE);
		outdoorTemperatureTv.setVisibility(View.GONE);
		outdoorTemperatureDelta.setVisibility(View.GONE);
		seasonChange1Tv.setVisibility(View.GONE);
		uOption.setVisibility(View.GONE);
		seasonChange2Tv.setVisibility(View.GONE);
		sOption.setVisibility(View.GONE);
		summerTv.setVisibility(View.GONE);
		summer.setVisibility(View.GONE);
		winterTv.setVisibility(View.GONE);
		winter.setVisibility(View.GONE);
		modeChangeCommandTv.setVisibility(View.GONE);
		setpointTv.setVisibility(View.GONE);
		setpointEdit.setVisibility(View.GONE);
		
		// The listener objects are built with this activity, so they can reach the radio buttons
		// bound above.
		seasonChangeCheck.setOnClickListener(new SeasonChangeSwitchClickListener(this));
		uOption.setOnClickListener(new UncheckSeasonChangeRadio2ClickListener(this));
		sOption.setOnClickListener(new UncheckSeasonChangeRadio1ClickListener(this));
		summer.setOnClickListener(new UncheckWinterRadioClickListener(this));
		winter.setOnClickListener(new UncheckSummerRadioClickListener(this));
		
		Cursor cr = dbhelper.queryHeatingSettings();
		if(cr.moveToFirst()){
			invernoUscita.setText(cr.getString(cr.getColumnIndex("indComSta1")));
			invernoUscita2.setText(cr.getString(cr.getColumnIndex("indComSta2")));
			invernoFeedback.setText(cr.getString(cr.getColumnIndex("indComSta3")));
			estateUscita.setText(cr.getString(cr.getColumnIndex("indFeedSta1")));
			estateFeedback.setText(cr.getString(cr.getColumnIndex("indFeedSta2")));
			estateUscita2.setText(cr.getString(cr.getColumnIndex("indFeedSta3")));
			
			cr.getInt(cr.getColumnIndex("delta1b"));
			int delta2I = cr.getInt(cr.getColumnIndex("delta2b"));
			cr.getInt(cr.getColumnIndex("setpointInv"));
			double summerSetpoint = cr.getDouble(cr.getColumnIndex("setpointEst"));
			// delta2b is read as an int, so a stored 5 shows as "5".
			outdoorTemperatureDelta.setText(String.valueOf(delta2I));
			// setpointEst is written as double text, for example 22 becomes "22.0", which is the
			// form shiftThermostatTemperatures parses with Double.valueOf. With no heating row
			// this is never set, and setpointEdit keeps the text from the layout.
			setpointEdit.setText(String.valueOf(summerSetpoint));
			// invernoEstate 1 checks uOption and any other value checks sOption. For estate, 1
			// checks summer and anything else checks winter.
			if(cr.getInt(cr.getColumnIndex("invernoEstate"))==1){uOption.setChecked(true); sOption.setChecked(false);}
			else{uOption.setChecked(false); sOption.setChecked(true);}
			if(cr.getInt(cr.getColumnIndex("estate"))==1){summer.setChecked(true); winter.setChecked(false);}
			else {summer.setChecked(false); winter.setChecked(true);}
		}
		else {
			summer.setChecked(true);
			winter.setChecked(false);
			uOption.setChecked(true);
			sOption.setChecked(false);
		}
		// These are computed after both branches, so they match the radio buttons whether or not a
		// row was found.
		seasonChangeMode = uOption.isChecked() ? 1 : 0;
		summerFlag = summer.isChecked() ? 1 : 0;
	}

	/**
	 * True only when Integer.parseInt accepts the text. For example "12" and "-3" pass, while
	 * "1.5", "", null and values beyond the int range fail. Every failure shows a Toast about a
	 * non-integer delta.
	 */
	public boolean isNumeric(String str)
	{
		boolean numeric = true;
		try
		{
			Integer.parseInt(str);
		}
		catch(NumberFormatException nfe)
		{
			Toast.makeText(this, R.string.impostazioni_delta_non_intero, Toast.LENGTH_LONG).show();
			numeric = false;
		}
		return numeric;
	}
}
