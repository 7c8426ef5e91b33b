package com.quanero.lyrademo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quanero.lyrademo.clima.AddClima;
import com.quanero.lyrademo.database.DatabaseHelper;
import com.quanero.lyrademo.irrigazione.AddIrrigazione;
import com.quanero.lyrademo.tapparelle.AddTapparelle;
import com.quanero.lyrademo.telecamere.AddCamera;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Serves as the tab listener for the five action bar tabs and as the ResultCallback2 whose
 * onResult repaints the light states. Widget and state fields have default package access, which
 * lets classes in com.quanero.lyrademo that are handed this activity read and write them.
 */
public class InsertLight2 extends Activity implements ActionBar.TabListener,
        ResultCallback2 {

    // Declare UI components
    Button lightButton1;
    /**
     * On/off buttons of slots 2 to 10, with lightButton1 for slot 1. bindViews gives each one its
     * own click listener class, and updateLightState swaps its background between btn_press_on and
     * btn_press to show the stored state.
     */
    Button lightButton2;
    Button lightButton3;
    Button lightButton4;
    Button lightButton5;
    Button lightButton6;
    Button lightButton7;
    Button lightButton8;
    Button lightButton9;
    Button lightButton10;
    /**
     * Name labels of the on/off rows. createLightRows stores their current text as the light name
     * when it seeds rows, updateLightNames writes the stored name into them for rows whose dimmer
     * flag is 0, and each label carries its own long-click listener.
     */
    TextView lightLabel1;
    TextView lightLabel2;
    TextView lightLabel3;
    TextView lightLabel4;
    TextView lightLabel5;
    TextView lightLabel6;
    TextView lightLabel7;
    TextView lightLabel8;
    TextView lightLabel9;
    TextView lightLabel10;
    /**
     * Name labels of the dimmer rows. updateLightNames fills them for rows whose dimmer flag is
     * not 0, and showLightRows shows them together with both seek bars of the same slot.
     */
    TextView lightName1;
    TextView lightName2;
    TextView lightName3;
    TextView lightName4;
    TextView lightName5;
    TextView lightName6;
    TextView lightName7;
    TextView lightName8;
    TextView lightName9;
    TextView lightName10;
    /**
     * Dimmer seek bars of slots 1 to 10, each with its own change listener class built from this
     * activity and the room name. updateLightState does not move these bars; it moves only the
     * shade bars below.
     */
    SeekBar lightSeekBar1;
    SeekBar lightSeekBar2;
    SeekBar lightSeekBar3;
    SeekBar lightSeekBar4;
    SeekBar lightSeekBar5;
    SeekBar lightSeekBar6;
    SeekBar lightSeekBar7;
    SeekBar lightSeekBar8;
    SeekBar lightSeekBar9;
    SeekBar lightSeekBar10;
    /**
     * Second seek bar of each dimmer row. updateLightState sets its progress to the stored value
     * scaled by toPercent, and bindViews gives each one a SeekBarMirror listener built from this
     * activity alone.
     */
    SeekBar shadeSeekBar1;
    SeekBar shadeSeekBar2;
    SeekBar shadeSeekBar3;
    SeekBar shadeSeekBar4;
    SeekBar shadeSeekBar5;
    SeekBar shadeSeekBar6;
    SeekBar shadeSeekBar7;
    SeekBar shadeSeekBar8;
    SeekBar shadeSeekBar9;
    SeekBar shadeSeekBar10;
    /**
     * Kept from onCreate, where its connection info supplies deviceIp.
     */
    WifiManager wifiManager;
    /**
     * Static, so it is shared by all instances; onCreate clears it and then stores the first
     * non-loopback interface address it finds, which becomes deviceIp when Wi-Fi reports no
     * address.
     */
    static String localIp;
   /**
    * Separator views. On/off rows use rowLine1 to rowLine4 for slots 1 to 4 and then rowLine9, 11,
    * 13, 15, 17 and 19 for slots 5 to 10. Dimmer rows use rowLine5 to rowLine8 for slots 1 to 4
    * and rowLine10, 12, 14, 16, 18 and 20 for slots 5 to 10, as showLightRows pairs them.
    */
   View rowLine1;
   View rowLine2;
   View rowLine3;
   View rowLine4;
   View rowLine5;
   View rowLine6;
   View rowLine7;
   View rowLine8;
   View rowLine9;
   View rowLine10;
   View rowLine11;
   View rowLine12;
   View rowLine13;
   View rowLine14;
   View rowLine15;
   View rowLine16;
   View rowLine17;
   View rowLine18;
   View rowLine19;
   View rowLine20;

    // Config
    static DatabaseHelper lightDatabase;
    /**
     * Set to this activity near the start of onCreate; being static, it refers to the most
     * recently created instance.
     */
    static Context appContext;
   // Activity request code
    int requestCode = 123;
    // Server and device IP addresses
    String serverIp;
    /**
     * Wi-Fi address of the device in dotted form, replaced by localIp when Wi-Fi yields 0.0.0.0.
     */
    String deviceIp = "";
    /**
     * Copied from the indIPdinamico settings column only when both usoIPdinamico and connessioneIP
     * are 1, and then also written into serverIp.
     */
    String dynamicIp;

    /**
     * Cancelled with interruption allowed in onDestroy when it is not null.
     */
    CallbackAsyncTask loadTask;

    /**
     * Holds the PollingThread2 started at the end of onCreate. stopUpdates and onDestroy both
     * interrupt it, so both need onCreate to have run first.
     */
    Thread updateThread;

    /**
     * Parsed from the numeroLuci extra and passed to showLightRows and createLightRows as the
     * number of slots for this room.
     */
    int lightCount;
    /**
     * Set to 1 in onCreate next to tabMode.
     */
    int modeValue;

    /**
     * Room name from the nomeStanza extra. refreshLights, onResult, showLightRows and
     * createLightRows compare the nomeStanza column with it to pick this room's rows out of the
     * whole light table.
     */
    String roomName;

    // Updater
    boolean running = true;
	/**
	 * False once onCreate has finished and true as soon as onDestroy starts; onDestroy sets it
	 * before interrupting the polling thread.
	 */
	boolean destroyed;
 	ProgressDialog progressDialog;

	/**
	 * Per-slot on/off mirrors. onCreate clears them, and updateLightState sets one to true only
	 * when its slot is an on/off light whose stored value is 1.
	 */
	boolean light1On;
	boolean light2On;
	boolean light3On;
	boolean light4On;
	boolean light5On;
	boolean light6On;
	boolean light7On;
	boolean light8On;
	boolean light9On;
	boolean light10On;
	/**
	 * Per-slot shade flags, set to false in onCreate together with the light flags.
	 */
	boolean shade1On;
	boolean shade2On;
	boolean shade3On;
	boolean shade4On;
	boolean shade5On;
	boolean shade6On;
	boolean shade7On;
	boolean shade8On;
	boolean shade9On;
	boolean shade10On;

    /**
     * Raised by updateLightState right before it calls setProgress on a shade bar, so it is
     * already true when that call notifies the bar's change listener.
     */
    boolean dimmerChanged;
    boolean seeking;
    boolean seekBarTouched, dimmerTouched;

    /**
     * Stays 0 while onCreate adds the tabs and selects the first one, then becomes 1.
     * onTabSelected acts only when it is 1, so tab events fired during setup do not close the
     * screen.
     */
    int tabMode;
    /**
     * Menu items found in onCreateOptionsMenu; their icons reflect the stored connessioneIP
     * setting.
     */
    MenuItem localMenuItem;
    MenuItem remoteMenuItem;

    /**
     * Clears running and interrupts the polling thread. Call it only after onCreate, since
     * updateThread is null before then.
     */
    public void stopUpdates() {
        running = false;
        updateThread.interrupt();
    }

    /**
     * Builds the screen in a fixed order: action bar and tabs, intent extras, server and device
     * addresses, then widgets, stored names, seeded rows and stored states. The polling thread is
     * started last, after all of this setup is done.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Left padding that centres the logo, computed below from the display width and the
        // launcher icon size.
        int padInset;
        int iconWidth;
        ImageView logoView;

        // Get display size
        final Display display = getWindowManager().getDefaultDisplay();
        // Receives the display size in pixels; only its width is used.
        Point displaySize = new Point();
        display.getSize(displaySize);

        // Must run before setContentView and getActionBar below; the display size above needs only
        // the window manager.
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations turns off the transition into this screen.
        overridePendingTransition(0, 0);
        setContentView(R.layout.insert_light2);
        appContext = InsertLight2.this;

        // Get icon width 
        final ActivityManager actMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Launcher large icon size in pixels, used as the width of the logo.
        iconWidth = actMgr.getLauncherLargeIconSize();
        // Half the display width minus half the icon and another 16 pixels. For a 1080 pixel wide
        // display and a 144 pixel icon this gives 540 - (72 + 16) = 452; a narrow display with a
        // large icon can make it negative.
        padInset = (displaySize.x / 2) - ((iconWidth / 2) + 16);

        // Setup Actionbar 
        ActionBar actionBar = getActionBar();
        // Tab navigation has to be on before the tabs are added below.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setLogo(R.drawable.noimage);
        // Hides the built-in home view; the logo is drawn by the custom layout set a few lines
        // below instead.
        findViewById(android.R.id.home).setVisibility(View.GONE);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        // Custom layout that holds layout_actionbar and logo_centrale, which are looked up next.
        actionBar.setCustomView(R.layout.actionbar);

        // Set logo
        final RelativeLayout hdrLay = (RelativeLayout) findViewById(R.id.layout_actionbar);
        // logoLayout and logoView below are the same logo_centrale view: one gets the padding, the
        // other gets the image.
        final View logoLayout = hdrLay.findViewById(R.id.logo_centrale);
        logoLayout.setPadding(padInset, 0, 0, 0);
        logoView = (ImageView) hdrLay.findViewById(R.id.logo_centrale);
        // A gray logo means the KNX link is not up yet. The same condition triggers the
        // connection-error toast below.
        if (MyActivity.knxLink != null) {
            logoView.setImageResource(R.drawable.icona_home);
        } else {
            logoView.setImageResource(R.drawable.icona_home_gray);
        }

        // Setup tabs
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change).setTabListener(this));
        // Tab positions follow the order of these calls; onTabSelected hands positions 1 to 4 to
        // MyActivity.setPage.
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change_mot).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change_tem).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change_irr).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change_vid).setTabListener(this));
        // Selecting position 0 reports a tab that onTabSelected ignores, both because its position
        // is 0 and because tabMode is still 0.
        actionBar.setSelectedNavigationItem(0);
        tabMode = 1;
        modeValue = 1;

        // Get selected room name and count
        Intent intent = getIntent();
        // getExtras and both keys have to be present. numeroLuci arrives as a string and must hold
        // a decimal integer, otherwise parseInt throws NumberFormatException and the screen fails
        // to open.
        Bundle extras = intent.getExtras();
        roomName = extras.getString("nomeStanza");
        lightCount = Integer.parseInt(extras.getString("numeroLuci"));
        // The page title shows the room name.
        TextView v = (TextView) findViewById(R.id.TitoloPagLuci);
        v.setText(roomName);

        // Get settings from db
        lightDatabase = new DatabaseHelper(this);
        // Settings cursor. Each check below repositions it with moveToFirst, which also returns
        // false when there is no settings row at all.
        Cursor cursr = lightDatabase.querySettings();

        // Check for local ipaddress
        if (cursr.moveToFirst() && cursr.getInt(cursr.getColumnIndex("connessioneIP")) == 0) {
            // Taken when connessioneIP is 0: the indirizzoIPLocale column is used, and a null
            // column falls back to the fixed default address.
            if (cursr.getString(cursr.getColumnIndex("indirizzoIPLocale")) != null) {
                serverIp = cursr.getString(cursr.getColumnIndex("indirizzoIPLocale"));
            } else {
                serverIp = "192.168.0.138";
            }
        }

        // Check for remote ipaddress
        if (cursr.moveToFirst() && cursr.getInt(cursr.getColumnIndex("connessioneIP")) == 1) {
            // Taken when connessioneIP is 1, reading indirizzoIP instead. Any other connessioneIP
            // value leaves serverIp unset by these two blocks.
            if (cursr.getString(cursr.getColumnIndex("indirizzoIP")) != null) {
                serverIp = cursr.getString(cursr.getColumnIndex("indirizzoIP"));
            } else {
                serverIp = "192.168.0.138";
            }
        }
        // No settings row at all: the fixed default address is used.
        if (!cursr.moveToFirst()) {
            serverIp = "192.168.0.138";
        }

        // Local device ipaddress
        localIp = "";
        // Both addresses start empty, so the scan below can tell whether it has found one yet.
        deviceIp = "";
        // Scans every interface and every address on it. Because of the localIp.equals check, the
        // first non-loopback address met is kept and later ones are skipped; it may be IPv4 or
        // IPv6, depending on the order the platform returns.
        try {
            Enumeration<NetworkInterface> NetInt = NetworkInterface.getNetworkInterfaces();
            while (NetInt.hasMoreElements()) {
                Enumeration<InetAddress> IPAddr = NetInt.nextElement().getInetAddresses();
                while (IPAddr.hasMoreElements()) {
                    InetAddress nextElement = IPAddr.nextElement();
                    if (!nextElement.isLoopbackAddress() && localIp.equals("")) {
                        localIp = nextElement.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // On failure localIp stays empty, and the Wi-Fi address below is used as it is.
            e.printStackTrace();
        }

        // Get device ipaddress
        final WifiManager manager = (WifiManager) getSystemService(WIFI_SERVICE);
        wifiManager = manager;
        // getIpAddress returns an int that Formatter turns into dotted form; with no Wi-Fi address
        // it is 0, which formats as 0.0.0.0.
        deviceIp = Formatter.formatIpAddress(manager.getConnectionInfo().getIpAddress());
        if (MyActivity.knxLink == null) {
            Toast.makeText(this, R.string.errore_connessione, Toast.LENGTH_LONG).show();
        }
        // No Wi-Fi address: fall back to the interface scan result, which may itself be empty.
        if (deviceIp.equals("0.0.0.0")) {
            deviceIp = localIp;
        }
        // Checked last so that, when usoIPdinamico and connessioneIP are both 1, the dynamic
        // address overrides the remote address chosen above.
        if (cursr.moveToFirst() && cursr.getInt(cursr.getColumnIndex("usoIPdinamico")) == 1 && cursr.getInt(cursr.getColumnIndex("connessioneIP")) == 1) {
            dynamicIp = cursr.getString(cursr.getColumnIndex("indIPdinamico"));
            serverIp = dynamicIp;
        }

        // Setup UI elements
        bindViews(roomName);
        // bindViews must come first, because this call and the next two dereference the widget
        // fields it sets. showLightRows runs before createLightRows, so on the first visit to a
        // room, when no rows exist for it yet, it takes its count-based branch.
        showLightRows(lightCount);
        // Writes stored names into the labels. createLightRows then reads those same labels, so
        // seeded rows take whatever text the labels hold at this point.
        updateLightNames(roomName);
        createLightRows(lightCount);
        // Clears every on/off and shade flag before refreshLights sets the on/off ones from the
        // database.
        light1On = false;
        light2On = false;
        light5On = false;
        light6On = false;
        light3On = false;
        light4On = false;
        light7On = false;
        light8On = false;
        light9On = false;
        light10On = false;
        shade1On = false;
        shade2On = false;
        shade3On = false;
        shade4On = false;
        shade5On = false;
        shade6On = false;
        shade7On = false;
        shade8On = false;
        shade9On = false;
        shade10On = false;
        final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Paints the stored states once before the polling thread starts.
        refreshLights();
        destroyed = false;
        // The polling thread receives this activity; onDestroy and stopUpdates interrupt it.
        updateThread = new PollingThread2(this);
        updateThread.start();
    }

    /**
     * Walks every light row and, for rows of this room, passes valore and dimmer to
     * updateLightState. The slot number counts matches in cursor order, not posListView: if this
     * room's rows come back as positions 3, 1, 2, their values land in slots 1, 2 and 3. The
     * cursor is closed at the end.
     */
    public void refreshLights() {

        // Slot of the next matching row, starting at 1 as updateLightState expects.
        int idx = 1;

        // Get lights from database
        Cursor cursr = lightDatabase.queryLights();
        if (cursr.moveToFirst()) {
            for (int i = 0; i < cursr.getCount(); i++) {

                if (cursr.getString(cursr.getColumnIndex("nomeStanza")).equals(roomName)) {
                    // A dimmer column of 0 makes updateLightState treat valore as on/off; any
                    // other dimmer value makes it treat valore as a 0-255 level.
                    updateLightState(cursr.getInt(cursr.getColumnIndex("valore")), idx, cursr.getInt(cursr.getColumnIndex("dimmer")));
                    idx = idx + 1;
                }

                cursr.moveToNext();
            }
        }
        cursr.close();
    }

    // Insert light rows into database
    public void createLightRows(int count) {

        // One cursor serves both blocks below. Rows are inserted for this room only when it has
        // none: the first block handles an empty table, the second a table that lacks this room.
        Cursor cursor = lightDatabase.queryLights();

        // Empty table: inserts count rows for this room, naming each after its label and passing 0
        // to count - 1 as the third argument and 1 to count as the fourth, the places
        // onActivityResult fills with the row id and the button slot. The eighth argument, the
        // dimmer flag in that call, is 0 here, so every seeded light is an on/off light. A count
        // outside 1 to 10 inserts nothing.
        if (!cursor.moveToFirst()) {
            switch (count) {
                // Each case inserts slots 1 up to its count, so case n repeats case n - 1 and adds
                // slot n.
                case 1:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    break;
                case 2:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, 1, 2, "", false, 2000, 0, "");
                    break;
                case 3:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, 1, 2, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, 2, 3, "", false, 2000, 0, "");
                    break;
                case 4:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, 1, 2, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, 2, 3, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, 3, 4, "", false, 2000, 0, "");
                    break;
                case 5:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, 1, 2, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, 2, 3, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, 3, 4, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, 4, 5, "", false, 2000, 0, "");
                    break;
                case 6:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, 1, 2, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, 2, 3, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, 3, 4, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, 4, 5, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, 5, 6, "", false, 2000, 0, "");
                    break;
                case 7:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, 1, 2, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, 2, 3, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, 3, 4, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, 4, 5, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, 5, 6, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel7.getText().toString(), roomName, 6, 7, "", false, 2000, 0, "");
                    break;
                case 8:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, 1, 2, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, 2, 3, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, 3, 4, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, 4, 5, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, 5, 6, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel7.getText().toString(), roomName, 6, 7, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel8.getText().toString(), roomName, 7, 8, "", false, 2000, 0, "");
                    break;
                case 9:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, 1, 2, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, 2, 3, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, 3, 4, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, 4, 5, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, 5, 6, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel7.getText().toString(), roomName, 6, 7, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel8.getText().toString(), roomName, 7, 8, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel9.getText().toString(), roomName, 8, 9, "", false, 2000, 0, "");
                    break;
                case 10:
                    lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, 0, 1, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, 1, 2, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, 2, 3, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, 3, 4, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, 4, 5, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, 5, 6, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel7.getText().toString(), roomName, 6, 7, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel8.getText().toString(), roomName, 7, 8, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel9.getText().toString(), roomName, 8, 9, "", false, 2000, 0, "");
                    lightDatabase.insertLight(lightLabel10.getText().toString(), roomName, 9, 10, "", false, 2000, 0, "");
                    break;
            }
        }

        // Becomes 1 when any existing row already belongs to this room.
        int light_room = 0;
        // Table already holds rows: new ones are appended only when none of them belongs to this
        // room.
        if (cursor.moveToFirst()) {

            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)) {
                    light_room = 1;
                }
                cursor.moveToNext();
            }
            // Row id base: the row count as a fallback, replaced by the id column of the last row
            // the cursor returns.
            int id = cursor.getCount();
            if (cursor.moveToLast()) {
                id = cursor.getInt(cursor.getColumnIndex("id"));
            }

            // Appends count rows with ids id + 1 to id + count and slots 1 to count; a last id of
            // 7 and a count of 3 give ids 8, 9 and 10 in slots 1, 2 and 3. As in the first block,
            // the dimmer flag is 0 and a count outside 1 to 10 adds nothing.
            if (light_room == 0) {
                switch (count) {
                    case 1:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        break;
                    case 2:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, id + 2, 2, "", false, 2000, 0, "");
                        break;
                    case 3:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, id + 2, 2, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, id + 3, 3, "", false, 2000, 0, "");
                        break;
                    case 4:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, id + 2, 2, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, id + 3, 3, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, id + 4, 4, "", false, 2000, 0, "");
                        break;
                    case 5:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, id + 2, 2, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, id + 3, 3, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, id + 4, 4, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, id + 5, 5, "", false, 2000, 0, "");
                        break;
                    case 6:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, id + 2, 2, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, id + 3, 3, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, id + 4, 4, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, id + 5, 5, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, id + 6, 6, "", false, 2000, 0, "");
                        break;
                    case 7:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, id + 2, 2, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, id + 3, 3, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, id + 4, 4, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, id + 5, 5, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, id + 6, 6, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel7.getText().toString(), roomName, id + 7, 7, "", false, 2000, 0, "");
                        break;
                    case 8:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, id + 2, 2, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, id + 3, 3, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, id + 4, 4, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, id + 5, 5, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, id + 6, 6, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel7.getText().toString(), roomName, id + 7, 7, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel8.getText().toString(), roomName, id + 8, 8, "", false, 2000, 0, "");
                        break;
                    case 9:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, id + 2, 2, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, id + 3, 3, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, id + 4, 4, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, id + 5, 5, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, id + 6, 6, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel7.getText().toString(), roomName, id + 7, 7, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel8.getText().toString(), roomName, id + 8, 8, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel9.getText().toString(), roomName, id + 9, 9, "", false, 2000, 0, "");
                        break;
                    case 10:
                        lightDatabase.insertLight(lightLabel1.getText().toString(), roomName, id + 1, 1, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel2.getText().toString(), roomName, id + 2, 2, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel3.getText().toString(), roomName, id + 3, 3, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel4.getText().toString(), roomName, id + 4, 4, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel5.getText().toString(), roomName, id + 5, 5, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel6.getText().toString(), roomName, id + 6, 6, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel7.getText().toString(), roomName, id + 7, 7, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel8.getText().toString(), roomName, id + 8, 8, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel9.getText().toString(), roomName, id + 9, 9, "", false, 2000, 0, "");
                        lightDatabase.insertLight(lightLabel10.getText().toString(), roomName, id + 10, 10, "", false, 2000, 0, "");
                        break;
                }
            }
        }
    }

    // Bind UI component ids to variables
    public void bindViews(String roomNameString) {

        // Looks up each widget in the insert_light2 layout. The order of lookups does not matter,
        // but every listener call below dereferences its widget, so the layout has to contain all
        // of these ids.
        lightButton1 = (Button) findViewById(R.id.buttonONOFF1);
        lightButton6 = (Button) findViewById(R.id.buttonONOFF6);
        lightButton2 = (Button) findViewById(R.id.buttonONOFF2);
        lightButton7 = (Button) findViewById(R.id.buttonONOFF7);
        lightButton3 = (Button) findViewById(R.id.buttonONOFF3);
        lightButton8 = (Button) findViewById(R.id.buttonONOFF8);
        lightButton4 = (Button) findViewById(R.id.buttonONOFF4);
        lightButton9 = (Button) findViewById(R.id.buttonONOFF9);
        lightButton5 = (Button) findViewById(R.id.buttonONOFF5);
        lightButton10 = (Button) findViewById(R.id.buttonONOFF10);
        rowLine1 = findViewById(R.id.riga_linea1);
        rowLine11 = findViewById(R.id.riga_linea11);
        rowLine2 = findViewById(R.id.riga_linea2);
        rowLine12 = findViewById(R.id.riga_linea12);
        rowLine3 = findViewById(R.id.riga_linea3);
        rowLine13 = findViewById(R.id.riga_linea13);
        rowLine4 = findViewById(R.id.riga_linea4);
        rowLine14 = findViewById(R.id.riga_linea14);
        rowLine5 = findViewById(R.id.riga_linea5);
        rowLine15 = findViewById(R.id.riga_linea15);
        rowLine6 = findViewById(R.id.riga_linea6);
        rowLine16 = findViewById(R.id.riga_linea16);
        rowLine7 = findViewById(R.id.riga_linea7);
        rowLine17 = findViewById(R.id.riga_linea17);
        rowLine8 = findViewById(R.id.riga_linea8);
        rowLine18 = findViewById(R.id.riga_linea18);
        rowLine9 = findViewById(R.id.riga_linea9);
        rowLine19 = findViewById(R.id.riga_linea19);
        rowLine10 = findViewById(R.id.riga_linea10);
        rowLine20 = findViewById(R.id.riga_linea20);
        lightSeekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        lightSeekBar6 = (SeekBar) findViewById(R.id.seekBar6);
        lightSeekBar2 = (SeekBar) findViewById(R.id.seekBar2);
        lightSeekBar7 = (SeekBar) findViewById(R.id.seekBar7);
        lightSeekBar3 = (SeekBar) findViewById(R.id.seekBar3);
        lightSeekBar8 = (SeekBar) findViewById(R.id.seekBar8);
        lightSeekBar4 = (SeekBar) findViewById(R.id.seekBar4);
        lightSeekBar9 = (SeekBar) findViewById(R.id.seekBar9);
        lightSeekBar5 = (SeekBar) findViewById(R.id.seekBar5);
        lightSeekBar10 = (SeekBar) findViewById(R.id.seekBar10);
        // The first dimmer name uses the id textView, while slots 2 to 10 use nomeBarra ids.
        lightName1 = (TextView) findViewById(R.id.textView);
        lightName6 = (TextView) findViewById(R.id.nomeBarra6);
        lightName2 = (TextView) findViewById(R.id.nomeBarra2);
        lightName7 = (TextView) findViewById(R.id.nomeBarra7);
        lightName3 = (TextView) findViewById(R.id.nomeBarra3);
        lightName8 = (TextView) findViewById(R.id.nomeBarra8);
        lightName4 = (TextView) findViewById(R.id.nomeBarra4);
        lightName9 = (TextView) findViewById(R.id.nomeBarra9);
        lightName5 = (TextView) findViewById(R.id.nomeBarra5);
        lightName10 = (TextView) findViewById(R.id.nomeBarra10);
        lightLabel1 = (TextView) findViewById(R.id.nome_luce1);
        lightLabel6 = (TextView) findViewById(R.id.nome_luce6);
        lightLabel2 = (TextView) findViewById(R.id.nome_luce2);
        lightLabel7 = (TextView) findViewById(R.id.nome_luce7);
        lightLabel3 = (TextView) findViewById(R.id.nome_luce3);
        lightLabel8 = (TextView) findViewById(R.id.nome_luce8);
        lightLabel4 = (TextView) findViewById(R.id.nome_luce4);
        lightLabel9 = (TextView) findViewById(R.id.nome_luce9);
        lightLabel5 = (TextView) findViewById(R.id.nome_luce5);
        lightLabel10 = (TextView) findViewById(R.id.nome_luce10);
        shadeSeekBar1 = (SeekBar) findViewById(R.id.seekBar1ombra);
        shadeSeekBar2 = (SeekBar) findViewById(R.id.seekBar2ombra);
        shadeSeekBar3 = (SeekBar) findViewById(R.id.seekBar3ombra);
        shadeSeekBar4 = (SeekBar) findViewById(R.id.seekBar4ombra);
        shadeSeekBar5 = (SeekBar) findViewById(R.id.seekBar5ombra);
        shadeSeekBar6 = (SeekBar) findViewById(R.id.seekBar6ombra);
        shadeSeekBar7 = (SeekBar) findViewById(R.id.seekBar7ombra);
        shadeSeekBar8 = (SeekBar) findViewById(R.id.seekBar8ombra);
        shadeSeekBar9 = (SeekBar) findViewById(R.id.seekBar9ombra);
        shadeSeekBar10 = (SeekBar) findViewById(R.id.seekBar10ombra);

        // Sets up long click listeners for light rows
        getString(R.string.aggiungi_stanza_op_possibili_preferiti);
        getString(R.string.aggiungi_stanza_op_possibili_posizione);
        // The single entry of the long-press options array; the same string is also passed on by
        // itself.
        String optionNameString = getString(R.string.aggiungi_luci_op_possibili_nome);
        CharSequence[] options = {optionNameString};

        // Sets up listeners for buttons and seekbars
        lightLabel1.setOnLongClickListener(new OptionsLongClickListener1(this, options, optionNameString));
        // Each on/off label gets its own long-click listener class, all built from this activity,
        // the options array and the option text.
        lightLabel2.setOnLongClickListener(new LightTastoLongClick(this, options, optionNameString));
        lightLabel3.setOnLongClickListener(new Preset3LongClick(this, options, optionNameString));
        lightLabel4.setOnLongClickListener(new Preset4LongClick(this, options, optionNameString));
        lightLabel5.setOnLongClickListener(new Preset5LongClick(this, options, optionNameString));
        lightLabel6.setOnLongClickListener(new Preset6LongClick(this, options, optionNameString));
        lightLabel7.setOnLongClickListener(new Preset7LongClick(this, options, optionNameString));
        lightLabel8.setOnLongClickListener(new Preset8LongClick(this, options, optionNameString));
        lightLabel9.setOnLongClickListener(new LightNameDialogLongClickListener(this, options, optionNameString));
        lightLabel10.setOnLongClickListener(new OptionsLongClickListener10(this, options, optionNameString));
        // Each on/off button gets its own click listener class, built with this activity and the
        // room name passed in.
        lightButton1.setOnClickListener(new RoomLightToggleListener(this, roomNameString));
        lightButton2.setOnClickListener(new RoomLightToggleListener2(this, roomNameString));
        lightButton3.setOnClickListener(new RoomLightToggleListener3(this, roomNameString));
        lightButton4.setOnClickListener(new RoomLightToggleListener4(this, roomNameString));
        lightButton5.setOnClickListener(new RoomLightToggleListener5(this, roomNameString));
        lightButton6.setOnClickListener(new RoomLightToggleListener6(this, roomNameString));
        lightButton7.setOnClickListener(new RoomLightToggleListener7(this, roomNameString));
        lightButton8.setOnClickListener(new RoomLightToggleListener8(this, roomNameString));
        lightButton9.setOnClickListener(new RoomLightToggleListener9(this, roomNameString));
        lightButton10.setOnClickListener(new RoomLightToggleListener10(this, roomNameString));
        // Dimmer slots pair a seek bar listener with a name long-click listener, each built with
        // the room name as well.
        lightSeekBar1.setOnSeekBarChangeListener(new LightSeekBarStopListener(this, roomNameString));
        lightName1.setOnLongClickListener(new DimmerOptionsLongClickListener(this, options, optionNameString, roomNameString));
        lightSeekBar2.setOnSeekBarChangeListener(new LightSeekBarStopListener2(this, roomNameString));
        lightName2.setOnLongClickListener(new DimmerOptionsLongClickListener2(this, options, optionNameString, roomNameString));
        // Slots 3 to 10 keep the same pairing, with further listener classes.
        lightName3.setOnLongClickListener(new LightMenuLongClick(this, options, optionNameString, roomNameString));
        lightSeekBar3.setOnSeekBarChangeListener(new SliderListener(this, roomNameString));
        lightName4.setOnLongClickListener(new LightMenuLongClick2(this, options, optionNameString, roomNameString));
        lightSeekBar4.setOnSeekBarChangeListener(new SliderListener2(this, roomNameString));
        lightSeekBar5.setOnSeekBarChangeListener(new SliderListener3(this, roomNameString));
        lightName5.setOnLongClickListener(new LightMenuLongClick3(this, options, optionNameString, roomNameString));
        lightSeekBar6.setOnSeekBarChangeListener(new SliderListener4(this, roomNameString));
        lightName6.setOnLongClickListener(new LightMenuLongClick4(this, options, optionNameString, roomNameString));
        lightSeekBar7.setOnSeekBarChangeListener(new SliderListener5(this, roomNameString));
        lightName7.setOnLongClickListener(new LightMenuLongClick5(this, options, optionNameString, roomNameString));
        lightSeekBar8.setOnSeekBarChangeListener(new SliderListener6(this, roomNameString));
        lightName8.setOnLongClickListener(new LightMenuLongClick6(this, options, optionNameString, roomNameString));
        lightSeekBar9.setOnSeekBarChangeListener(new SliderListener7(this, roomNameString));
        lightName9.setOnLongClickListener(new RoomDimmerPickLongClick(this, options, optionNameString, roomNameString));
        lightSeekBar10.setOnSeekBarChangeListener(new DimmerSeekBarListener(this, roomNameString));
        lightName10.setOnLongClickListener(new RoomDimmerPickLongClickB(this, options, optionNameString, roomNameString));

        // Shade bars get listeners built from this activity only, without the room name.
        SeekBarMirrorListenerFirst listenerFirst = new SeekBarMirrorListenerFirst(this);
        shadeSeekBar1.setOnSeekBarChangeListener(listenerFirst);
        SeekBarMirrorListenerSecond listenerSecond = new SeekBarMirrorListenerSecond(this);
        shadeSeekBar2.setOnSeekBarChangeListener(listenerSecond);
        SeekBarMirrorListenerThird listenerThird = new SeekBarMirrorListenerThird(this);
        shadeSeekBar3.setOnSeekBarChangeListener(listenerThird);
        SeekBarMirrorListenerFourth listenerFourth = new SeekBarMirrorListenerFourth(this);
        shadeSeekBar4.setOnSeekBarChangeListener(listenerFourth);
        SeekBarMirrorListenerFifth listenerFifth = new SeekBarMirrorListenerFifth(this);
        shadeSeekBar5.setOnSeekBarChangeListener(listenerFifth);
        SeekBarMirrorListenerSixth listenerSixth = new SeekBarMirrorListenerSixth(this);
        shadeSeekBar6.setOnSeekBarChangeListener(listenerSixth);
        SeekBarMirrorListenerSeventh listenerSeventh = new SeekBarMirrorListenerSeventh(this);
        shadeSeekBar7.setOnSeekBarChangeListener(listenerSeventh);
        SeekBarMirrorListenerEighth listenerEighth = new SeekBarMirrorListenerEighth(this);
        shadeSeekBar8.setOnSeekBarChangeListener(listenerEighth);
        SeekBarMirrorListenerNinth listenerNinth = new SeekBarMirrorListenerNinth(this);
        shadeSeekBar9.setOnSeekBarChangeListener(listenerNinth);
        SeekBarMirrorListenerTenth listenerTenth = new SeekBarMirrorListenerTenth(this);
        shadeSeekBar10.setOnSeekBarChangeListener(listenerTenth);
    }

    /**
     * Copies each stored name of this room into the label or dimmer name of its posListView slot,
     * chosen by the dimmer column: 0 fills the on/off label, anything else fills the dimmer name.
     * Positions outside 1 to 10 are skipped.
     */
    public void updateLightNames(String roomNameString) {

        Cursor cursr = lightDatabase.queryLights();
        // On an empty table getCount is 0, so the loop does not run and the failed moveToFirst has
        // no effect.
        cursr.moveToFirst();

        for (int i = 0; i < cursr.getCount(); i++) {
            // Calling equals on the argument means a null nomeStanza column does not match, rather
            // than throwing.
            if (roomNameString.equals(cursr.getString(cursr.getColumnIndex("nomeStanza")))) {
                // Each break inside the if or else leaves the switch, so one row fills exactly one
                // widget.
                switch (cursr.getInt(cursr.getColumnIndex("posListView"))) {
                    case 1:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel1.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName1.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                    case 2:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel2.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName2.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                    case 3:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel3.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName3.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                    case 4:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel4.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName4.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                    case 5:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel5.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName5.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                    case 6:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel6.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName6.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                    case 7:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel7.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName7.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                    case 8:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel8.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName8.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                    case 9:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel9.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName9.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                    case 10:
                        if (cursr.getInt(cursr.getColumnIndex("dimmer")) == 0) {
                            lightLabel10.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        } else {
                            lightName10.setText(cursr.getString(cursr.getColumnIndex("nomiLuce")));
                            break;
                        }
                }
            }
            cursr.moveToNext();
        }
    }

    /**
     * Decides which rows are visible. Slot 0 always exists, so a count of 0 reaches the
     * out-of-range block. A count above 10 throws when the database holds a position that exceeds
     * the array.
     */
    public void showLightRows(int count) {

        // One holder per slot, at least one: a count of 3 makes three holders, and a count of 0
        // makes one so that slot 0 can carry the sentinel.
        LightStateHolder[] lightsFlags = new LightStateHolder[Math.max(count, 1)];

        for (int i = 0; i < lightsFlags.length; i++) {
            lightsFlags[i] = new LightStateHolder(this);
        }
        // Sentinel label: it survives only when no row of this room has posListView 1, and that
        // decides which branch below sets the visibility.
        lightsFlags[0].setLabel("primo__giro");
        Cursor cursor = lightDatabase.queryLights();
        cursor.moveToFirst();

        for (int i = 0; i < cursor.getCount(); i++) {
            if (cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)) {
                // Position p is recorded in holder p - 1 with its name and whether its dimmer
                // column is 1; with a count of 3, a stored position of 4 would index past the
                // array and throw ArrayIndexOutOfBoundsException.
                switch (cursor.getInt(cursor.getColumnIndex("posListView"))) {
                    case 1:
                        lightsFlags[0].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[0].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[0].setDimmer(false);
                            break;
                        }
                    case 2:
                        lightsFlags[1].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[1].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[1].setDimmer(false);
                            break;
                        }
                    case 3:
                        lightsFlags[2].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[2].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[2].setDimmer(false);
                            break;
                        }
                    case 4:
                        lightsFlags[3].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[3].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[3].setDimmer(false);
                            break;
                        }
                    case 5:
                        lightsFlags[4].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[4].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[4].setDimmer(false);
                            break;
                        }
                    case 6:
                        lightsFlags[5].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[5].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[5].setDimmer(false);
                            break;
                        }
                    case 7:
                        lightsFlags[6].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[6].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[6].setDimmer(false);
                            break;
                        }
                    case 8:
                        lightsFlags[7].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[7].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[7].setDimmer(false);
                            break;
                        }
                    case 9:
                        lightsFlags[8].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[8].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[8].setDimmer(false);
                            break;
                        }
                    case 10:
                        lightsFlags[9].setLabel(cursor.getString(cursor.getColumnIndex("nomiLuce")));

                        if (cursor.getInt(cursor.getColumnIndex("dimmer")) == 1) {
                            lightsFlags[9].setDimmer(true);
                            break;
                        } else {
                            lightsFlags[9].setDimmer(false);
                            break;
                        }
                }
            }
            cursor.moveToNext();
        }
        // The room has a slot 1 row, so slots 0 to count - 1 are set one by one. Case 0 runs first
        // and resets every widget, showing slot 1 alone; later cases only turn on their own slot
        // and rely on that reset. For a count of 3 with dimmer flags false, true, false, this
        // shows button row 1, dimmer row 2 with both bars and rowLine6, and button row 3 with
        // rowLine3.
        if (!lightsFlags[0].getLabel().equals("primo__giro")) {
            for (int i = 0; i < count; i++) {
                switch (i) {
                    case 0:
                        // Slot 1 as a dimmer: hides all ten on/off rows and dimmer slots 2 to 10,
                        // and shows the first dimmer name, both its bars and rowLine5.
                        if (lightsFlags[0].isDimmer()) {
                            lightLabel1.setVisibility(View.GONE);
                            lightButton1.setVisibility(View.GONE);
                            rowLine1.setVisibility(View.GONE);
                            lightLabel2.setVisibility(View.GONE);
                            lightButton2.setVisibility(View.GONE);
                            rowLine2.setVisibility(View.GONE);
                            lightLabel3.setVisibility(View.GONE);
                            lightButton3.setVisibility(View.GONE);
                            rowLine3.setVisibility(View.GONE);
                            lightLabel4.setVisibility(View.GONE);
                            lightButton4.setVisibility(View.GONE);
                            rowLine4.setVisibility(View.GONE);
                            lightLabel5.setVisibility(View.GONE);
                            lightButton5.setVisibility(View.GONE);
                            rowLine9.setVisibility(View.GONE);
                            lightLabel6.setVisibility(View.GONE);
                            lightButton6.setVisibility(View.GONE);
                            rowLine11.setVisibility(View.GONE);
                            lightLabel7.setVisibility(View.GONE);
                            lightButton7.setVisibility(View.GONE);
                            rowLine13.setVisibility(View.GONE);
                            lightLabel8.setVisibility(View.GONE);
                            lightButton8.setVisibility(View.GONE);
                            rowLine15.setVisibility(View.GONE);
                            lightLabel9.setVisibility(View.GONE);
                            lightButton9.setVisibility(View.GONE);
                            rowLine17.setVisibility(View.GONE);
                            lightLabel10.setVisibility(View.GONE);
                            lightButton10.setVisibility(View.GONE);
                            rowLine19.setVisibility(View.GONE);
                            lightName1.setVisibility(View.VISIBLE);
                            lightSeekBar1.setVisibility(View.VISIBLE);
                            shadeSeekBar1.setVisibility(View.VISIBLE);
                            rowLine5.setVisibility(View.VISIBLE);
                            lightName2.setVisibility(View.GONE);
                            lightSeekBar2.setVisibility(View.GONE);
                            shadeSeekBar2.setVisibility(View.GONE);
                            rowLine6.setVisibility(View.GONE);
                            lightName3.setVisibility(View.GONE);
                            lightSeekBar3.setVisibility(View.GONE);
                            shadeSeekBar3.setVisibility(View.GONE);
                            rowLine7.setVisibility(View.GONE);
                            lightName4.setVisibility(View.GONE);
                            lightSeekBar4.setVisibility(View.GONE);
                            shadeSeekBar4.setVisibility(View.GONE);
                            rowLine8.setVisibility(View.GONE);
                            lightName5.setVisibility(View.GONE);
                            lightSeekBar5.setVisibility(View.GONE);
                            shadeSeekBar5.setVisibility(View.GONE);
                            rowLine10.setVisibility(View.GONE);
                            lightName6.setVisibility(View.GONE);
                            lightSeekBar6.setVisibility(View.GONE);
                            shadeSeekBar6.setVisibility(View.GONE);
                            rowLine12.setVisibility(View.GONE);
                            lightName7.setVisibility(View.GONE);
                            lightSeekBar7.setVisibility(View.GONE);
                            shadeSeekBar7.setVisibility(View.GONE);
                            rowLine14.setVisibility(View.GONE);
                            lightName8.setVisibility(View.GONE);
                            lightSeekBar8.setVisibility(View.GONE);
                            shadeSeekBar8.setVisibility(View.GONE);
                            rowLine16.setVisibility(View.GONE);
                            lightName9.setVisibility(View.GONE);
                            lightSeekBar9.setVisibility(View.GONE);
                            shadeSeekBar9.setVisibility(View.GONE);
                            rowLine18.setVisibility(View.GONE);
                            lightName10.setVisibility(View.GONE);
                            lightSeekBar10.setVisibility(View.GONE);
                            shadeSeekBar10.setVisibility(View.GONE);
                            rowLine20.setVisibility(View.GONE);
                            break;
                        } else {
                            // Slot 1 as an on/off row: shows its label, button and rowLine1, and
                            // hides every other widget.
                            lightLabel1.setVisibility(View.VISIBLE);
                            lightButton1.setVisibility(View.VISIBLE);
                            rowLine1.setVisibility(View.VISIBLE);
                            lightLabel2.setVisibility(View.GONE);
                            lightButton2.setVisibility(View.GONE);
                            rowLine2.setVisibility(View.GONE);
                            lightLabel3.setVisibility(View.GONE);
                            lightButton3.setVisibility(View.GONE);
                            rowLine3.setVisibility(View.GONE);
                            lightLabel4.setVisibility(View.GONE);
                            lightButton4.setVisibility(View.GONE);
                            rowLine4.setVisibility(View.GONE);
                            lightLabel5.setVisibility(View.GONE);
                            lightButton5.setVisibility(View.GONE);
                            rowLine9.setVisibility(View.GONE);
                            lightLabel6.setVisibility(View.GONE);
                            lightButton6.setVisibility(View.GONE);
                            rowLine11.setVisibility(View.GONE);
                            lightLabel7.setVisibility(View.GONE);
                            lightButton7.setVisibility(View.GONE);
                            rowLine13.setVisibility(View.GONE);
                            lightLabel8.setVisibility(View.GONE);
                            lightButton8.setVisibility(View.GONE);
                            rowLine15.setVisibility(View.GONE);
                            lightLabel9.setVisibility(View.GONE);
                            lightButton9.setVisibility(View.GONE);
                            rowLine17.setVisibility(View.GONE);
                            lightLabel10.setVisibility(View.GONE);
                            lightButton10.setVisibility(View.GONE);
                            rowLine19.setVisibility(View.GONE);
                            lightName1.setVisibility(View.GONE);
                            lightSeekBar1.setVisibility(View.GONE);
                            shadeSeekBar1.setVisibility(View.GONE);
                            rowLine5.setVisibility(View.GONE);
                            lightName2.setVisibility(View.GONE);
                            lightSeekBar2.setVisibility(View.GONE);
                            shadeSeekBar2.setVisibility(View.GONE);
                            rowLine6.setVisibility(View.GONE);
                            lightName3.setVisibility(View.GONE);
                            lightSeekBar3.setVisibility(View.GONE);
                            shadeSeekBar3.setVisibility(View.GONE);
                            rowLine7.setVisibility(View.GONE);
                            lightName4.setVisibility(View.GONE);
                            lightSeekBar4.setVisibility(View.GONE);
                            shadeSeekBar4.setVisibility(View.GONE);
                            rowLine8.setVisibility(View.GONE);
                            lightName5.setVisibility(View.GONE);
                            lightSeekBar5.setVisibility(View.GONE);
                            shadeSeekBar5.setVisibility(View.GONE);
                            rowLine10.setVisibility(View.GONE);
                            lightName6.setVisibility(View.GONE);
                            lightSeekBar6.setVisibility(View.GONE);
                            shadeSeekBar6.setVisibility(View.GONE);
                            rowLine12.setVisibility(View.GONE);
                            lightName7.setVisibility(View.GONE);
                            lightSeekBar7.setVisibility(View.GONE);
                            shadeSeekBar7.setVisibility(View.GONE);
                            rowLine14.setVisibility(View.GONE);
                            lightName8.setVisibility(View.GONE);
                            lightSeekBar8.setVisibility(View.GONE);
                            shadeSeekBar8.setVisibility(View.GONE);
                            rowLine16.setVisibility(View.GONE);
                            lightName9.setVisibility(View.GONE);
                            lightSeekBar9.setVisibility(View.GONE);
                            shadeSeekBar9.setVisibility(View.GONE);
                            rowLine18.setVisibility(View.GONE);
                            lightName10.setVisibility(View.GONE);
                            lightSeekBar10.setVisibility(View.GONE);
                            shadeSeekBar10.setVisibility(View.GONE);
                            rowLine20.setVisibility(View.GONE);
                            break;
                        }
                    // Slots 2 to 10 follow one pattern: a dimmer slot shows its name, both bars
                    // and its dimmer separator, while an on/off slot shows its label, button and
                    // its on/off separator.
                    case 1:
                        if (lightsFlags[1].isDimmer()) {
                            lightName2.setVisibility(View.VISIBLE);
                            lightSeekBar2.setVisibility(View.VISIBLE);
                            shadeSeekBar2.setVisibility(View.VISIBLE);
                            rowLine6.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            lightLabel2.setVisibility(View.VISIBLE);
                            lightButton2.setVisibility(View.VISIBLE);
                            rowLine2.setVisibility(View.VISIBLE);
                            break;
                        }
                    case 2:
                        if (lightsFlags[2].isDimmer()) {
                            lightName3.setVisibility(View.VISIBLE);
                            lightSeekBar3.setVisibility(View.VISIBLE);
                            shadeSeekBar3.setVisibility(View.VISIBLE);
                            rowLine7.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            lightLabel3.setVisibility(View.VISIBLE);
                            lightButton3.setVisibility(View.VISIBLE);
                            rowLine3.setVisibility(View.VISIBLE);
                            break;
                        }
                    case 3:
                        if (lightsFlags[3].isDimmer()) {
                            lightName4.setVisibility(View.VISIBLE);
                            lightSeekBar4.setVisibility(View.VISIBLE);
                            shadeSeekBar4.setVisibility(View.VISIBLE);
                            rowLine8.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            lightLabel4.setVisibility(View.VISIBLE);
                            lightButton4.setVisibility(View.VISIBLE);
                            rowLine4.setVisibility(View.VISIBLE);
                            break;
                        }
                    // From slot 5 on, the separators interleave: on/off slot 5 uses rowLine9 and
                    // dimmer slot 5 uses rowLine10.
                    case 4:
                        if (lightsFlags[4].isDimmer()) {
                            lightName5.setVisibility(View.VISIBLE);
                            lightSeekBar5.setVisibility(View.VISIBLE);
                            shadeSeekBar5.setVisibility(View.VISIBLE);
                            rowLine10.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            lightLabel5.setVisibility(View.VISIBLE);
                            lightButton5.setVisibility(View.VISIBLE);
                            rowLine9.setVisibility(View.VISIBLE);
                            break;
                        }
                    case 5:
                        if (lightsFlags[5].isDimmer()) {
                            lightName6.setVisibility(View.VISIBLE);
                            lightSeekBar6.setVisibility(View.VISIBLE);
                            shadeSeekBar6.setVisibility(View.VISIBLE);
                            rowLine12.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            lightLabel6.setVisibility(View.VISIBLE);
                            lightButton6.setVisibility(View.VISIBLE);
                            rowLine11.setVisibility(View.VISIBLE);
                            break;
                        }
                    case 6:
                        if (lightsFlags[6].isDimmer()) {
                            lightName7.setVisibility(View.VISIBLE);
                            lightSeekBar7.setVisibility(View.VISIBLE);
                            shadeSeekBar7.setVisibility(View.VISIBLE);
                            rowLine14.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            lightLabel7.setVisibility(View.VISIBLE);
                            lightButton7.setVisibility(View.VISIBLE);
                            rowLine13.setVisibility(View.VISIBLE);
                            break;
                        }
                    case 7:
                        if (lightsFlags[7].isDimmer()) {
                            lightName8.setVisibility(View.VISIBLE);
                            lightSeekBar8.setVisibility(View.VISIBLE);
                            shadeSeekBar8.setVisibility(View.VISIBLE);
                            rowLine16.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            lightLabel8.setVisibility(View.VISIBLE);
                            lightButton8.setVisibility(View.VISIBLE);
                            rowLine15.setVisibility(View.VISIBLE);
                            break;
                        }
                    case 8:
                        if (lightsFlags[8].isDimmer()) {
                            lightName9.setVisibility(View.VISIBLE);
                            lightSeekBar9.setVisibility(View.VISIBLE);
                            shadeSeekBar9.setVisibility(View.VISIBLE);
                            rowLine18.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            lightLabel9.setVisibility(View.VISIBLE);
                            lightButton9.setVisibility(View.VISIBLE);
                            rowLine17.setVisibility(View.VISIBLE);
                            break;
                        }
                    case 9:
                        if (lightsFlags[9].isDimmer()) {
                            lightName10.setVisibility(View.VISIBLE);
                            lightSeekBar10.setVisibility(View.VISIBLE);
                            shadeSeekBar10.setVisibility(View.VISIBLE);
                            rowLine20.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            lightLabel10.setVisibility(View.VISIBLE);
                            lightButton10.setVisibility(View.VISIBLE);
                            // The last case has no break and simply falls out of the switch.
                            rowLine19.setVisibility(View.VISIBLE);
                        }
                }
            }
        } else {
            // No slot 1 row for this room, as on a first visit. Each case hides the on/off rows
            // past count and every dimmer widget, leaves on/off rows 1 to count as the layout has
            // them and returns before the range check. With a count of 4, slots 5 to 10 lose
            // label, button and rowLine9, 11, 13, 15, 17, 19; a count of 10 hides dimmer widgets
            // only.
            switch (count) {
                case 1:
                    lightLabel2.setVisibility(View.GONE);
                    lightButton2.setVisibility(View.GONE);
                    rowLine2.setVisibility(View.GONE);
                    lightLabel3.setVisibility(View.GONE);
                    lightButton3.setVisibility(View.GONE);
                    rowLine3.setVisibility(View.GONE);
                    lightLabel4.setVisibility(View.GONE);
                    lightButton4.setVisibility(View.GONE);
                    rowLine4.setVisibility(View.GONE);
                    lightLabel5.setVisibility(View.GONE);
                    lightButton5.setVisibility(View.GONE);
                    rowLine9.setVisibility(View.GONE);
                    lightLabel6.setVisibility(View.GONE);
                    lightButton6.setVisibility(View.GONE);
                    rowLine11.setVisibility(View.GONE);
                    lightLabel7.setVisibility(View.GONE);
                    lightButton7.setVisibility(View.GONE);
                    rowLine13.setVisibility(View.GONE);
                    lightLabel8.setVisibility(View.GONE);
                    lightButton8.setVisibility(View.GONE);
                    rowLine15.setVisibility(View.GONE);
                    lightLabel9.setVisibility(View.GONE);
                    lightButton9.setVisibility(View.GONE);
                    rowLine17.setVisibility(View.GONE);
                    lightLabel10.setVisibility(View.GONE);
                    lightButton10.setVisibility(View.GONE);
                    rowLine19.setVisibility(View.GONE);
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    // Returning here skips the range check, which applies only to counts outside 1
                    // to 10.
                    return;
                case 2:
                    lightLabel3.setVisibility(View.GONE);
                    lightButton3.setVisibility(View.GONE);
                    rowLine3.setVisibility(View.GONE);
                    lightLabel4.setVisibility(View.GONE);
                    lightButton4.setVisibility(View.GONE);
                    rowLine4.setVisibility(View.GONE);
                    lightLabel5.setVisibility(View.GONE);
                    lightButton5.setVisibility(View.GONE);
                    rowLine9.setVisibility(View.GONE);
                    lightLabel6.setVisibility(View.GONE);
                    lightButton6.setVisibility(View.GONE);
                    rowLine11.setVisibility(View.GONE);
                    lightLabel7.setVisibility(View.GONE);
                    lightButton7.setVisibility(View.GONE);
                    rowLine13.setVisibility(View.GONE);
                    lightLabel8.setVisibility(View.GONE);
                    lightButton8.setVisibility(View.GONE);
                    rowLine15.setVisibility(View.GONE);
                    lightLabel9.setVisibility(View.GONE);
                    lightButton9.setVisibility(View.GONE);
                    rowLine17.setVisibility(View.GONE);
                    lightLabel10.setVisibility(View.GONE);
                    lightButton10.setVisibility(View.GONE);
                    rowLine19.setVisibility(View.GONE);
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    return;
                case 3:
                    lightLabel4.setVisibility(View.GONE);
                    lightButton4.setVisibility(View.GONE);
                    rowLine4.setVisibility(View.GONE);
                    lightLabel5.setVisibility(View.GONE);
                    lightButton5.setVisibility(View.GONE);
                    rowLine9.setVisibility(View.GONE);
                    lightLabel6.setVisibility(View.GONE);
                    lightButton6.setVisibility(View.GONE);
                    rowLine11.setVisibility(View.GONE);
                    lightLabel7.setVisibility(View.GONE);
                    lightButton7.setVisibility(View.GONE);
                    rowLine13.setVisibility(View.GONE);
                    lightLabel8.setVisibility(View.GONE);
                    lightButton8.setVisibility(View.GONE);
                    rowLine15.setVisibility(View.GONE);
                    lightLabel9.setVisibility(View.GONE);
                    lightButton9.setVisibility(View.GONE);
                    rowLine17.setVisibility(View.GONE);
                    lightLabel10.setVisibility(View.GONE);
                    lightButton10.setVisibility(View.GONE);
                    rowLine19.setVisibility(View.GONE);
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    return;
                case 4:
                    lightLabel5.setVisibility(View.GONE);
                    lightButton5.setVisibility(View.GONE);
                    rowLine9.setVisibility(View.GONE);
                    lightLabel6.setVisibility(View.GONE);
                    lightButton6.setVisibility(View.GONE);
                    rowLine11.setVisibility(View.GONE);
                    lightLabel7.setVisibility(View.GONE);
                    lightButton7.setVisibility(View.GONE);
                    rowLine13.setVisibility(View.GONE);
                    lightLabel8.setVisibility(View.GONE);
                    lightButton8.setVisibility(View.GONE);
                    rowLine15.setVisibility(View.GONE);
                    lightLabel9.setVisibility(View.GONE);
                    lightButton9.setVisibility(View.GONE);
                    rowLine17.setVisibility(View.GONE);
                    lightLabel10.setVisibility(View.GONE);
                    lightButton10.setVisibility(View.GONE);
                    rowLine19.setVisibility(View.GONE);
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    return;
                case 5:
                    lightLabel6.setVisibility(View.GONE);
                    lightButton6.setVisibility(View.GONE);
                    rowLine11.setVisibility(View.GONE);
                    lightLabel7.setVisibility(View.GONE);
                    lightButton7.setVisibility(View.GONE);
                    rowLine13.setVisibility(View.GONE);
                    lightLabel8.setVisibility(View.GONE);
                    lightButton8.setVisibility(View.GONE);
                    rowLine15.setVisibility(View.GONE);
                    lightLabel9.setVisibility(View.GONE);
                    lightButton9.setVisibility(View.GONE);
                    rowLine17.setVisibility(View.GONE);
                    lightLabel10.setVisibility(View.GONE);
                    lightButton10.setVisibility(View.GONE);
                    rowLine19.setVisibility(View.GONE);
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    return;
                case 6:
                    lightLabel7.setVisibility(View.GONE);
                    lightButton7.setVisibility(View.GONE);
                    rowLine13.setVisibility(View.GONE);
                    lightLabel8.setVisibility(View.GONE);
                    lightButton8.setVisibility(View.GONE);
                    rowLine15.setVisibility(View.GONE);
                    lightLabel9.setVisibility(View.GONE);
                    lightButton9.setVisibility(View.GONE);
                    rowLine17.setVisibility(View.GONE);
                    lightLabel10.setVisibility(View.GONE);
                    lightButton10.setVisibility(View.GONE);
                    rowLine19.setVisibility(View.GONE);
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    return;
                case 7:
                    lightLabel8.setVisibility(View.GONE);
                    lightButton8.setVisibility(View.GONE);
                    rowLine15.setVisibility(View.GONE);
                    lightLabel9.setVisibility(View.GONE);
                    lightButton9.setVisibility(View.GONE);
                    rowLine17.setVisibility(View.GONE);
                    lightLabel10.setVisibility(View.GONE);
                    lightButton10.setVisibility(View.GONE);
                    rowLine19.setVisibility(View.GONE);
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    return;
                case 8:
                    lightLabel9.setVisibility(View.GONE);
                    lightButton9.setVisibility(View.GONE);
                    rowLine17.setVisibility(View.GONE);
                    lightLabel10.setVisibility(View.GONE);
                    lightButton10.setVisibility(View.GONE);
                    rowLine19.setVisibility(View.GONE);
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    return;
                case 9:
                    lightLabel10.setVisibility(View.GONE);
                    lightButton10.setVisibility(View.GONE);
                    rowLine19.setVisibility(View.GONE);
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    return;
                case 10:
                    lightName1.setVisibility(View.GONE);
                    lightSeekBar1.setVisibility(View.GONE);
                    shadeSeekBar1.setVisibility(View.GONE);
                    rowLine5.setVisibility(View.GONE);
                    lightName2.setVisibility(View.GONE);
                    lightSeekBar2.setVisibility(View.GONE);
                    shadeSeekBar2.setVisibility(View.GONE);
                    rowLine6.setVisibility(View.GONE);
                    lightName3.setVisibility(View.GONE);
                    lightSeekBar3.setVisibility(View.GONE);
                    shadeSeekBar3.setVisibility(View.GONE);
                    rowLine7.setVisibility(View.GONE);
                    lightName4.setVisibility(View.GONE);
                    lightSeekBar4.setVisibility(View.GONE);
                    shadeSeekBar4.setVisibility(View.GONE);
                    rowLine8.setVisibility(View.GONE);
                    lightName5.setVisibility(View.GONE);
                    lightSeekBar5.setVisibility(View.GONE);
                    shadeSeekBar5.setVisibility(View.GONE);
                    rowLine10.setVisibility(View.GONE);
                    lightName6.setVisibility(View.GONE);
                    lightSeekBar6.setVisibility(View.GONE);
                    shadeSeekBar6.setVisibility(View.GONE);
                    rowLine12.setVisibility(View.GONE);
                    lightName7.setVisibility(View.GONE);
                    lightSeekBar7.setVisibility(View.GONE);
                    shadeSeekBar7.setVisibility(View.GONE);
                    rowLine14.setVisibility(View.GONE);
                    lightName8.setVisibility(View.GONE);
                    lightSeekBar8.setVisibility(View.GONE);
                    shadeSeekBar8.setVisibility(View.GONE);
                    rowLine16.setVisibility(View.GONE);
                    lightName9.setVisibility(View.GONE);
                    lightSeekBar9.setVisibility(View.GONE);
                    shadeSeekBar9.setVisibility(View.GONE);
                    rowLine18.setVisibility(View.GONE);
                    lightName10.setVisibility(View.GONE);
                    lightSeekBar10.setVisibility(View.GONE);
                    shadeSeekBar10.setVisibility(View.GONE);
                    rowLine20.setVisibility(View.GONE);
                    return;
                // Counts below 1 or above 10 match no case and go on to the range check below.
                default:
                    break;
            }
        }

        // Light count out of range: hide the rows
        if (count < 1 || count > 10) {
            // Reached from either branch. With a count of 12 and a slot 1 row, the loop above sets
            // slots 0 to 9, ignores 10 and 11, and this block then hides the widgets listed here
            // again.
            lightLabel1.setVisibility(View.GONE);
            lightButton1.setVisibility(View.GONE);
            rowLine1.setVisibility(View.GONE);
            lightLabel2.setVisibility(View.GONE);
            lightButton2.setVisibility(View.GONE);
            rowLine2.setVisibility(View.GONE);
            lightLabel3.setVisibility(View.GONE);
            lightButton3.setVisibility(View.GONE);
            rowLine3.setVisibility(View.GONE);
            lightLabel4.setVisibility(View.GONE);
            lightButton4.setVisibility(View.GONE);
            rowLine4.setVisibility(View.GONE);
            lightLabel5.setVisibility(View.GONE);
            lightButton5.setVisibility(View.GONE);
            rowLine9.setVisibility(View.GONE);
            lightLabel6.setVisibility(View.GONE);
            lightButton6.setVisibility(View.GONE);
            rowLine11.setVisibility(View.GONE);
            lightLabel7.setVisibility(View.GONE);
            lightButton7.setVisibility(View.GONE);
            rowLine13.setVisibility(View.GONE);
            lightLabel8.setVisibility(View.GONE);
            lightButton8.setVisibility(View.GONE);
            rowLine15.setVisibility(View.GONE);
            lightLabel9.setVisibility(View.GONE);
            lightButton9.setVisibility(View.GONE);
            rowLine17.setVisibility(View.GONE);
            lightLabel10.setVisibility(View.GONE);
            lightButton10.setVisibility(View.GONE);
            rowLine19.setVisibility(View.GONE);
            lightName1.setVisibility(View.GONE);
            lightSeekBar1.setVisibility(View.GONE);
            shadeSeekBar1.setVisibility(View.GONE);
            rowLine5.setVisibility(View.GONE);
            lightSeekBar2.setVisibility(View.GONE);
            shadeSeekBar2.setVisibility(View.GONE);
            rowLine6.setVisibility(View.GONE);
            lightSeekBar3.setVisibility(View.GONE);
            shadeSeekBar3.setVisibility(View.GONE);
            rowLine7.setVisibility(View.GONE);
            lightSeekBar4.setVisibility(View.GONE);
            shadeSeekBar4.setVisibility(View.GONE);
            rowLine8.setVisibility(View.GONE);
            lightName5.setVisibility(View.GONE);
            lightSeekBar5.setVisibility(View.GONE);
            shadeSeekBar5.setVisibility(View.GONE);
            rowLine10.setVisibility(View.GONE);
            lightName6.setVisibility(View.GONE);
            lightSeekBar6.setVisibility(View.GONE);
            shadeSeekBar6.setVisibility(View.GONE);
            rowLine12.setVisibility(View.GONE);
            lightName7.setVisibility(View.GONE);
            lightSeekBar7.setVisibility(View.GONE);
            shadeSeekBar7.setVisibility(View.GONE);
            rowLine14.setVisibility(View.GONE);
            lightName8.setVisibility(View.GONE);
            lightSeekBar8.setVisibility(View.GONE);
            shadeSeekBar8.setVisibility(View.GONE);
            rowLine16.setVisibility(View.GONE);
            lightName9.setVisibility(View.GONE);
            lightSeekBar9.setVisibility(View.GONE);
            shadeSeekBar9.setVisibility(View.GONE);
            rowLine18.setVisibility(View.GONE);
            lightName10.setVisibility(View.GONE);
            lightSeekBar10.setVisibility(View.GONE);
            shadeSeekBar10.setVisibility(View.GONE);
            rowLine20.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens when the current tab is tapped again.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction arg1) {

    }

    /**
     * Any tab other than position 0, once setup has set tabMode to 1, passes its position to
     * MyActivity.setPage and closes this screen with finish.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) {
       if(tab.getPosition()!=0 && tabMode ==1){
        	MyActivity.setPage(tab.getPosition());
        	finish();
        }
    }

    /**
     * No action when a tab loses its selection.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction arg1) {

    }

    /**
     * Repaints the stored states when the callback reports true, with the same walk as
     * refreshLights. False does nothing, and a null Boolean throws NullPointerException when the
     * if unboxes it.
     */
    @Override
    public void onResult(Boolean result) {

        if (result) {

            int idx = 1;

            // Get lights from database
            Cursor cursr = lightDatabase.queryLights();
            if (cursr.moveToFirst()) {
                for (int i = 0; i < cursr.getCount(); i++) {

                    if (cursr.getString(cursr.getColumnIndex("nomeStanza")).equals(roomName)) {
                        updateLightState(cursr.getInt(cursr.getColumnIndex("valore")), idx, cursr.getInt(cursr.getColumnIndex("dimmer")));
                        idx = idx + 1;
                    }
                    cursr.moveToNext();
                }
            }
            cursr.close();
        }
    }

    /**
     * Scales a 0-255 value to 0-100 with integer division: 255 gives 100, 128 gives 12800 / 255 =
     * 50, and 0 gives 0. Values above 255 give more than 100.
     */
    public int toPercent(int value) {
        return (value * 100) / 255;
    }

    /**
     * dimmer is the row's dimmer flag. For 0, the value 1 means on and anything else means off. For
     * other values, the value is on the 0-255 scale.
     */
    public void updateLightState(int value, int lightNum, int dimmer) {

        // Slots 1 to 10 map to the numbered widgets; any other slot falls to default and changes
        // nothing. For a dimmer row with value 200, toPercent gives 20000 / 255 = 78, and shade
        // bar n moves to 78.
        switch (lightNum) {
            case 1:
                if (dimmer == 0) {
                    // An on/off light with value 1 gets the btn_press_on background and its flag
                    // set; any other value, 0 included, gets btn_press and the flag cleared.
                    if (value == 1) {
                        lightButton1.setBackgroundResource(R.drawable.btn_press_on);
                        light1On = true;
                    } else {
                        lightButton1.setBackgroundResource(R.drawable.btn_press);
                        light1On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar1.setProgress(toPercent(value));
                }
                break;
            case 2:
                if (dimmer == 0) {
                    if (value == 1) {
                        lightButton2.setBackgroundResource(R.drawable.btn_press_on);
                        light2On = true;
                    } else {
                        lightButton2.setBackgroundResource(R.drawable.btn_press);
                        light2On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar2.setProgress(toPercent(value));
                }
                break;
            case 3:
                if (dimmer == 0) {

                    if (value == 1) {
                        lightButton3.setBackgroundResource(R.drawable.btn_press_on);
                        light3On = true;
                    } else {
                        lightButton3.setBackgroundResource(R.drawable.btn_press);
                        light3On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar3.setProgress(toPercent(value));
                }
                break;
            case 4:
                if (dimmer == 0) {
                    if (value == 1) {
                        lightButton4.setBackgroundResource(R.drawable.btn_press_on);
                        light4On = true;
                    } else {
                        lightButton4.setBackgroundResource(R.drawable.btn_press);
                        light4On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar4.setProgress(toPercent(value));
                }
                break;
            case 5:
                if (dimmer == 0) {
                    if (value == 1) {
                        lightButton5.setBackgroundResource(R.drawable.btn_press_on);
                        light5On = true;
                    } else {
                        lightButton5.setBackgroundResource(R.drawable.btn_press);
                        light5On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar5.setProgress(toPercent(value));
                }
                break;
            case 6:
                if (dimmer == 0) {
                    if (value == 1) {
                        lightButton6.setBackgroundResource(R.drawable.btn_press_on);
                        light6On = true;
                    } else {
                        lightButton6.setBackgroundResource(R.drawable.btn_press);
                        light6On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar6.setProgress(toPercent(value));
                }
                break;
            case 7:
                if (dimmer == 0) {
                    if (value == 1) {
                        lightButton7.setBackgroundResource(R.drawable.btn_press_on);
                        light7On = true;
                    } else {
                        lightButton7.setBackgroundResource(R.drawable.btn_press);
                        light7On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar7.setProgress(toPercent(value));
                }
                break;
            case 8:
                if (dimmer == 0) {

                    if (value == 1) {
                        lightButton8.setBackgroundResource(R.drawable.btn_press_on);
                        light8On = true;
                    } else {
                        lightButton8.setBackgroundResource(R.drawable.btn_press);
                        light8On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar8.setProgress(toPercent(value));
                }
                break;
            case 9:
                if (dimmer == 0) {
                    if (value == 1) {
                        lightButton9.setBackgroundResource(R.drawable.btn_press_on);
                        light9On = true;
                    } else {
                        lightButton9.setBackgroundResource(R.drawable.btn_press);
                        light9On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar9.setProgress(toPercent(value));
                }
                break;
            case 10:
                if (dimmer == 0) {
                    if (value == 1) {
                        lightButton10.setBackgroundResource(R.drawable.btn_press_on);
                        light10On = true;
                    } else {
                        lightButton10.setBackgroundResource(R.drawable.btn_press);
                        light10On = false;
                    }
                } else {
                    dimmerChanged = true;
                    shadeSeekBar10.setProgress(toPercent(value));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks the activity destroyed, interrupts the polling thread and cancels loadTask with
     * interruption allowed, then lets the superclass tear down; recreate in onActivityResult also
     * passes through here.
     */
    @Override
    protected void onDestroy() {
        destroyed = true;
        updateThread.interrupt();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    // Sets up ActionBar items
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu resource my supplies the items handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.my, menu);

        remoteMenuItem = menu.findItem(R.id.actionbar_remote);
        localMenuItem = menu.findItem(R.id.actionbar_locale);
        // The stored connessioneIP picks which item shows its on icon: 0 marks local, any other
        // value marks remote, and a missing settings row marks local.
        Cursor cursr = lightDatabase.querySettings();
        if (cursr.moveToFirst()) {

            if (cursr.getInt(cursr.getColumnIndex("connessioneIP")) == 0) {

                localMenuItem.setIcon(R.drawable.ic_action_local_on);
            } else {

                remoteMenuItem.setIcon(R.drawable.ic_action_remote_on);
            }
        } else  localMenuItem.setIcon(R.drawable.ic_action_local_on);


        // A click listener on a menu item is called before onOptionsItemSelected, so the
        // actionbar_remote case there runs only if this listener returns false.
        remoteMenuItem.setOnMenuItemClickListener(new ConnectMenuClickListener(this));

        // Returning true lets the menu show.
        return true;
    }

    // Sets up ActionBar item listeners
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true unless the item is passed on to the superclass.
        boolean result = true;

        switch (item.getItemId()) {
            // Each navigation item starts its screen and finishes this one, so going back from
            // there does not return to this instance.
            case R.id.action_settings:
                startActivity(new Intent(this, EditMain.class));
                finish();
                break;
            case R.id.action_info:
                startActivity(new Intent(this, info.class));
                finish();
                break;
            // The season dialog opens over this screen, which stays open.
            case R.id.action_season:
                showSeasonDialog();
                break;
            case R.id.action_edit:
                startActivity(new Intent(this, InsertRooms.class));
                finish();
                break;

            case R.id.action_edit_camera:
                startActivity(new Intent(this, AddCamera.class));
                finish();
                break;

            case R.id.action_edit_clima:
                startActivity(new Intent(this, AddClima.class));
                finish();
                break;
            case R.id.action_edit_irrigazione:

                startActivity(new Intent(this, AddIrrigazione.class));
                finish();
                break;
            case R.id.action_edit_motorizzazioni:

                startActivity(new Intent(this, AddTapparelle.class));
                finish();
                break;
            // Stores the remote connection choice through lightDatabase and marks the item.
            // serverIp was chosen in onCreate and is not recomputed here, so the new choice takes
            // effect the next time this screen is created.
            case R.id.actionbar_remote:
                InsertLight2.lightDatabase.enableIpConnection();
                Toast.makeText(InsertLight2.this, R.string.connessione_remota, Toast.LENGTH_LONG).show();
                item.setIcon(R.drawable.ic_action_remote_on);
                break;
            // Local counterpart of the case above, storing the local choice.
            case R.id.actionbar_locale:
                InsertLight2.lightDatabase.disableIpConnection();
                Toast.makeText(InsertLight2.this, R.string.connessione_locale, Toast.LENGTH_LONG).show();
                item.setIcon(R.drawable.ic_action_local_on);
                break;
            // The back item just closes this screen.
            case R.id.actionbar_action_back:
            	finish();
            	break;
            default:
                // If we did not handle it, call super
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Assigned each time showSeasonDialog inflates its layout, so they refer to the radio buttons
     * of the latest dialog.
     */
    RadioButton radioSummer;
    RadioButton radioWinter;

    /**
     * Displays a dialog to select summer/winter mode.
     */
	private void showSeasonDialog() {

        // Any exception while building or showing the dialog is printed and dropped, so a failure
        // leaves the screen as it was.
        try {

            // Sets up dialog
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.screen_popup,
                    (ViewGroup) findViewById(R.id.popup_element));
            final AlertDialog.Builder builder = new AlertDialog.Builder(InsertLight2.this);

            // A centred custom title replaces the builder's own title.
            TextView titleTView = new TextView(this);
            titleTView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            titleTView.setText(R.string.titolo_stagioni);
            titleTView.setTextSize(20);
            builder.setCustomTitle(titleTView);
            // Padding set after setCustomTitle still applies, since the builder holds this same
            // view.
            titleTView.setPadding(10, 10, 10, 10);
            // Back dismisses the dialog without running the save listener.
            builder.setCancelable(true);

            // Set checked state if status is summer/winter
            radioSummer = (RadioButton) layout.findViewById(R.id.radio);
            radioWinter = (RadioButton) layout.findViewById(R.id.radioInv);
            // Defaults used when the heating settings table has no row.
            boolean winterOn = false;
            boolean summerOn = false;
            // Default command string, kept when there is no settings row.
            String commandString = "2/0/50";

            // Retrieve initial settings from database
            Cursor sCurs = lightDatabase.queryHeatingSettings();
            // With a row, estate 1 checks summer and 0 checks winter; any other value leaves both
            // buttons as the layout set them.
            if (sCurs.moveToFirst()) {
                if (sCurs.getInt(sCurs.getColumnIndex("estate")) == 1) {
                    radioSummer.setChecked(true);
                    radioWinter.setChecked(false);
                }
                if (sCurs.getInt(sCurs.getColumnIndex("estate")) == 0) {
                    radioWinter.setChecked(true);
                    radioSummer.setChecked(false);
                }

                // Joins indComSta1, indComSta2 and indComSta3 with slashes, so a, b and c give
                // a/b/c; string concatenation writes a null column as the text null.
                commandString = sCurs.getString(sCurs.getColumnIndex("indComSta1")) + "/"
                        + sCurs.getString(sCurs.getColumnIndex("indComSta2")) + "/" + sCurs.getString(sCurs.getColumnIndex("indComSta3"));

                // invernoEstate 1 sets winterOn, 0 sets summerOn, and any other value leaves both
                // false.
                if (sCurs.getInt(sCurs.getColumnIndex("invernoEstate")) == 1) {
                    winterOn = true;
                    summerOn = false;
                }
                if (sCurs.getInt(sCurs.getColumnIndex("invernoEstate")) == 0) {
                    summerOn = true;
                    winterOn = false;
                }
            }

            // Set onclick listeners
            radioSummer.setOnClickListener(new SelectModeOneClick(this));
            // Each radio button gets its own click listener built from this activity.
            radioWinter.setOnClickListener(new SelectModeTwoClick(this));
            // The flags become 0 or 1 for the confirm listener.
            final int winterCommand = winterOn ? 1 : 0;
            final int summerCommand = summerOn ? 1 : 0;
            // The confirm listener receives the command string, both flags and the sCurs cursor,
            // which is not closed here.
            builder.setPositiveButton(R.string.pagina_modifica_luce_salva, new ModeConfirmClickListener(this, commandString, summerCommand, sCurs, winterCommand));
            
            builder.setView(layout);
            builder.show();

        } catch (Exception ee) {

            ee.printStackTrace();
        }
    }

    /**
     * Handles a result carrying a new light's name, group address, slot and identifier. It derives
     * a row id and a feedback address, inserts the row for this room and rebuilds the screen.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {

        super.onActivityResult(reqCode, resultCode, data);

        // Only request code 123, the value also held in requestCode, is handled, and only with
        // RESULT_OK; a cancelled result changes nothing.
        if (reqCode == 123) {

            if (resultCode == RESULT_OK) {

                // Retrieve informations from launched Activity
                String newLightName = data.getExtras().getString("nomeLuce");
                String groupAddress = data.getExtras().getString("indirizzoGruppo");
                // tastoSelezionato and identificativoLuce arrive as strings and must hold decimal
                // integers, or parseInt throws NumberFormatException; a missing voglioDimmer reads
                // as 0, an on/off light.
                String placeOfButtonString = data.getExtras().getString("tastoSelezionato");
                String nomi_luce_id = data.getExtras().getString("identificativoLuce");
                int dimmer_i = data.getExtras().getInt("voglioDimmer");
                int buttonNum = Integer.parseInt(placeOfButtonString);
                int nomi_luce_id_i = Integer.parseInt(nomi_luce_id);

                Cursor cursor0 = lightDatabase.queryLights();
                // The new id is one past the id of the last row the cursor returns, or the row
                // count when the table is empty: a last id of 12 gives 13, and an empty table
                // gives 0.
                int id = cursor0.getCount();
                if (cursor0.moveToLast()) {

                    id = cursor0.getInt(cursor0.getColumnIndex("id")) + 1;
                }

                // Fallback address parts, used when there is no settings row; a settings row
                // replaces all four.
                String feedback_group = "1";
                String feedback_value = "0";
                String feedback_state = "0";
                String feedback_analog = "4";
                Cursor cursor5 = lightDatabase.querySettings();
                if (cursor5.moveToFirst()) {

                    feedback_state = cursor5.getString(cursor5.getColumnIndex("illuminazione1stato"));
                    feedback_group = cursor5.getString(cursor5.getColumnIndex("indGruppoStato"));
                    feedback_value = cursor5.getString(cursor5.getColumnIndex("illuminazione3statovalore"));
                    feedback_analog = cursor5.getString(cursor5.getColumnIndex("indGruppoStatoValore"));
                }

                // Compose feedback address
                String indAddress;
                // An on/off light joins the state parts with its identifier, a dimmer joins the
                // value parts. With the fallbacks and an identifier of 5, this gives 0/1/5 for
                // on/off and 0/4/5 for a dimmer.
                if (dimmer_i == 0) {

                    indAddress = feedback_state + "/" + feedback_group + "/" + nomi_luce_id_i;
                } else {

                    indAddress = feedback_value + "/" + feedback_analog + "/" + nomi_luce_id_i;
                }

                // Insert new light
                lightDatabase.insertLight(newLightName, roomName, id, buttonNum, groupAddress, false, nomi_luce_id_i, dimmer_i, indAddress);
                // recreate destroys and rebuilds the activity, so onCreate runs again and rereads
                // the light table, new row included.
                recreate();
            }
        }
    }
}
