/*
 * Drives a per-room climate screen. It reads settings and room rows through DatabaseHelper, builds
 * the unit's group addresses as main/middle/index strings, picks the controller IP address, and
 * paints the stored mode, speed and power state onto buttons whose click handlers are separate
 * classes. A wheel image changes the shown setpoint: onTouch stores the normalized current and
 * previous angles and the full-turn counts, and onStatusChanged, the StatusCallback method, turns
 * those shared fields into steps of 0.5. Releasing the wheel posts delayed runnables that carry
 * the shown value. onCreate starts a polling thread that is handed this activity, and stop() or
 * onDestroy interrupts it.
 */
package com.quanero.lyrademo.clima;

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
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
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
import com.quanero.lyrademo.info;
import com.quanero.lyrademo.database.DatabaseHelper;
import com.quanero.lyrademo.irrigazione.AddIrrigazione;
import com.quanero.lyrademo.tapparelle.AddTapparelle;
import com.quanero.lyrademo.telecamere.AddCamera;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The activity is its own tab listener, the touch listener for both wheel images and the status
 * callback. All angle and setpoint state below is kept in fields shared between those callbacks
 * and the helper classes constructed with this.
 */
public class InsertClima extends Activity implements ActionBar.TabListener, View.OnTouchListener, StatusCallback {
    /**
     * Static, so it outlives this instance; onCreate points it at the current activity each time
     * it runs.
     */
    static Context activityContext;
    /**
     * Static copy of the first non-loopback interface address found in onCreate, reset to empty at
     * each onCreate. It also backs wifiIpAddress when WiFi reports no address.
     */
    static String localIpAddress;
    // half-step counters reached while turning the wheel up / down
    int raiseCount;
    int lowerCount;
    /**
     * Both start at 0.5 and grow by one on each clockwise or counter-clockwise sample that
     * onStatusChanged sees.
     */
    double forwardTicks;
    double backwardTicks;
    Button nightButton;
    Button comfortButton;
    Button standbyButton;
    /**
     * With any of the four setpoint flags set, wheel steps may change the shown value. On release,
     * each set flag posts its own send runnable in scheduleSetpointSend.
     */
    boolean nightSetpointEnabled;
    boolean comfortSetpointEnabled;
    boolean standbySetpointEnabled;
    boolean nightSetpointShown;
    boolean comfortSetpointShown;
    boolean standbySetpointShown;
    /**
     * Set once in onCreate as 360 / setpointDelta with integer division, so a delta of 5 gives 72
     * and a delta of 7 gives 51.
     */
    int degreesPerStep;
    int degreesOffset;
    /**
     * Half-width of the allowed setpoint band around the stored setpointEst. It is read from
     * delta2b, or is 5 when no heating settings row exists.
     */
    int setpointDelta;
    int secondaryStep;
    int deltaCopy;
    TextView titleView;
    /**
     * Built like the other addresses, but with climaIndex + 100 as the last part.
     */
    String groupAddress;
    Button heatButton;
    Button speed0Button;
    Button coolButton;
    Button speed1Button;
    Button fanButton;
    Button speed2Button;
    String roomName;
    Button dryButton;
    Button speed3Button;
    Button powerButton;
    TextView tempCondView;
    ImageView condRingImage;
    TextView setpointView;
    boolean powerOn;
    boolean condSetpointEnabled;
    RadioButton summerRadio;
    RadioButton winterRadio;
    /**
     * Cancelled in onDestroy only when it has been assigned.
     */
    ProgressTask pollTask;
    boolean touchReleased;
    /**
     * While true, the wheel changes no value and scheduleSetpointSend skips the comfort, night and
     * standby sends; the conditioner send is not gated by it.
     */
    boolean measuredTempShown;
    String dynamicIpAddress;
    /**
     * Comes from the sceltaDisp extra. A value of 1 shows the touch layout and measures angles
     * around ringImage; any other value shows the conditioner layout and uses condRingImage.
     */
    int viewMode;
    DatabaseHelper database;
    private ImageView ringImage;
    TextView tempLettaView;
    String ipAddress;
    boolean stopRequested;
    Thread pollThread;
    /**
     * Stays 0 until all tabs are added, so the automatic selection of the first added tab does not
     * send the user to page 0 and finish this screen.
     */
    int tabEnabled;
    MenuItem remoteMenuItem;
    MenuItem localMenuItem;
    ProgressDialog progressDialog;
    WifiManager wifiManager;
    int climaIndex;
    String climaAddress;
    /**
     * Built in onCreate as main/middle/climaIndex strings. modeAddress has a fixed fallback; the
     * other five become empty without a settings row.
     */
    String modeAddress;
    String cond1Address;
    String fanAddress;
    String powerAddress;
    String setpointAddress;
    String tempAddress;
    // full turns of the wheel, forward and backward
    int wraps;
    int backWraps;
    /**
     * Net full turns, wraps minus backWraps. onStatusChanged adds 360 times this to both angles so
     * they can be compared across the 0 degree line.
     */
    int wrapCount;
    /**
     * Whole-degree angle of the finger at ACTION_DOWN, in 0..360; onStatusChanged measures
     * rotation from it.
     */
    int touchStartAngle;
    int requestCode = 123;
    String wifiIpAddress = "";
    /**
     * Cleared by stop(), which also interrupts pollThread.
     */
    boolean running = true;
    // the two angles used to draw the wheel rotation
    private double currentAngle = 0.0;
    private double previousAngle = 0.0;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.insert_clima);

        // Starting values for the gesture state. onTouch resets raiseCount, lowerCount and the
        // wrap counts again at every ACTION_DOWN.
        forwardTicks = 0.5;
        backwardTicks = 0.5;
        nightSetpointEnabled = false;
        comfortSetpointShown = false;
        comfortSetpointEnabled = false;
        standbySetpointShown = false;
        standbySetpointEnabled = false;
        condSetpointEnabled = false;
        nightSetpointShown = false;
        degreesOffset = 0;
        wraps = 0;
        backWraps = 0;
        wrapCount = 0;
        touchStartAngle = 0;
        // Starting at 1 means the first change needs more than 90 degrees of turn, the second more
        // than 180, and so on.
        raiseCount = 1;
        lowerCount = 1;
        setpointDelta = 1;
        secondaryStep = 1;

        database = new DatabaseHelper(this);
        // The first heating settings row supplies delta2b here and the address columns further
        // down; the same cursor is rewound with moveToFirst each time.
        Cursor mode = database.queryHeatingSettings();
        if (mode.moveToFirst()) {
            setpointDelta = mode.getInt(mode.getColumnIndex("delta2b"));
        } else setpointDelta = 5;

        // Scans every room row and keeps the temperaturaLetta of the last row whose nomeStanza
        // matches the extra. With no match, the display starts at 20.0.
        Cursor oldState = database.queryHeatingRooms();
        double temperaturaLetta = 20.0;
        while (oldState.moveToNext())
            if (oldState.getString(oldState.getColumnIndex("nomeStanza")).equals(getIntent().getExtras().getString("nomeStanza")))
                temperaturaLetta = oldState.getDouble(oldState.getColumnIndex("temperaturaLetta"));

        degreesPerStep = 360 / setpointDelta;
        deltaCopy = setpointDelta;
        tempCondView = (TextView) findViewById(R.id.temp_letta_cond);
        tempLettaView = (TextView) findViewById(R.id.temp_letta);
        ringImage = (ImageView) findViewById(R.id.image_ruota);
        ringImage.setOnTouchListener(this);
        condRingImage = (ImageView) findViewById(R.id.image_ruota_cond);
        condRingImage.setOnTouchListener(this);

        // the integer part is shown twice as large
        String tempText = String.valueOf(temperaturaLetta);
        // String.valueOf(22.5) is "22.5", length 4, so the first two characters are enlarged.
        // "9.5" enlarges one character and "-10.5" enlarges three; other lengths get no span.
        SpannableString span = new SpannableString(tempText);
        if (tempText.length() == 3) {
            span.setSpan(new RelativeSizeSpan(2f), 0, 1, 0);
        }
        if (tempText.length() == 4) {
            span.setSpan(new RelativeSizeSpan(2f), 0, 2, 0);
        }
        if (tempText.length() == 5) {
            span.setSpan(new RelativeSizeSpan(2f), 0, 3, 0);
        }
        if (tempText.length() == 6) {
            span.setSpan(new RelativeSizeSpan(2f), 0, 4, 0);
        }
        tempLettaView.setText(span);
        // Both views show the same start value, so either layout opens on it.
        tempCondView.setText(span);

        // Static reference to this activity, replaced on every onCreate.
        activityContext = InsertClima.this;
        Display deviceDisplay = getWindowManager().getDefaultDisplay();
        Point devicePoint = new Point();
        deviceDisplay.getSize(devicePoint);
        // The launcher icon size serves as the logo width. With a screen 1080 wide and a 144 icon,
        // the padding below is 540 - (72 + 16) = 452.
        int iconSizeT = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getLauncherLargeIconSize();
        // centers the logo in the action bar
        int xPositionT = (devicePoint.x / 2) - ((iconSizeT / 2) + 16);

        final ActionBar actionBar_tab = getActionBar();
        actionBar_tab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar_tab.setDisplayShowTitleEnabled(false);
        actionBar_tab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar_tab.setLogo(R.drawable.noimage);
        // Hides the platform home view; the custom actionbar layout provides the centered logo
        // instead.
        findViewById(android.R.id.home).setVisibility(View.GONE);
        actionBar_tab.setDisplayUseLogoEnabled(true);
        actionBar_tab.setDisplayShowCustomEnabled(true);
        actionBar_tab.setCustomView(R.layout.actionbar);
        RelativeLayout layoutStanza = (RelativeLayout) findViewById(R.id.layout_actionbar);
        layoutStanza.findViewById(R.id.logo_centrale).setPadding(
                xPositionT, 0, 0, 0);
        ImageView logo_apri = (ImageView) layoutStanza.findViewById(R.id.logo_centrale);
        // The logo is colored when MyActivity.knxLink is set and gray otherwise, the same
        // condition that triggers the connection toast at the end of onCreate.
        if (MyActivity.knxLink != null)
            logo_apri.setImageResource(R.drawable.icona_home);
        else logo_apri.setImageResource(R.drawable.icona_home_gray);
        // Five tabs are added. The first addTab selects tab 0 and calls onTabSelected while
        // tabEnabled is still 0, so nothing happens. Tab 2 is this screen.
        actionBar_tab.addTab(actionBar_tab.newTab()
                .setIcon(R.drawable.tab_change).setTabListener(this));
        actionBar_tab.addTab(actionBar_tab.newTab()
                .setIcon(R.drawable.tab_change_mot).setTabListener(this));
        actionBar_tab.addTab(actionBar_tab.newTab()
                .setIcon(R.drawable.tab_change_tem).setTabListener(this));
        actionBar_tab.addTab(actionBar_tab.newTab()
                .setIcon(R.drawable.tab_change_irr).setTabListener(this));
        actionBar_tab.addTab(actionBar_tab.newTab()
                .setIcon(R.drawable.tab_change_vid).setTabListener(this));
        // Tab 2 is selected before tabEnabled is set, which keeps the tab strip on this screen;
        // after that, any other tab leaves it.
        actionBar_tab.setSelectedNavigationItem(2);
        tabEnabled = 1;

        Intent routeData = getIntent();
        // The intent must carry extras: nomeStanza, indirizzoClima, numeroClima and sceltaDisp are
        // read from them directly, as nomeStanza already was in the room scan above.
        roomName = routeData.getExtras().getString("nomeStanza");
        climaAddress = routeData.getExtras().getString("indirizzoClima");
        climaIndex = routeData.getExtras().getInt("numeroClima");
        viewMode = routeData.getExtras().getInt("sceltaDisp");

        // group addresses of this unit
        if (mode.moveToFirst() && mode.getString(mode.getColumnIndex("indGruppClimaModOp")) != null) {
            // For example, main column 2, middle column 1 and climaIndex 3 give "2/1/3". Only the
            // main column is checked for null before use.
            modeAddress = mode.getString(mode.getColumnIndex("indGruppClimaModOp"))+"/"+mode.getString(mode.getColumnIndex("IndGruppoComModOp"))+"/"+climaIndex;
        } else modeAddress = "2/1/"+climaIndex;
        // These addresses use the same main/middle/index pattern, taken from the cond columns of
        // the settings row. With no settings row they stay empty, and sends to them fail as an
        // empty address.
        if (mode.moveToFirst()) {
        cond1Address = mode.getString(mode.getColumnIndex("cond1"))+"/"+mode.getString(mode.getColumnIndex("cond1byte"))+"/"+climaIndex;
        fanAddress = mode.getString(mode.getColumnIndex("cond4"))+"/"+mode.getString(mode.getColumnIndex("condVelocita"))+"/"+climaIndex;
        powerAddress = mode.getString(mode.getColumnIndex("cond5"))+"/"+mode.getString(mode.getColumnIndex("condOnOff"))+"/"+climaIndex;
        setpointAddress = mode.getString(mode.getColumnIndex("cond3"))+"/"+mode.getString(mode.getColumnIndex("condSetpoint"))+"/"+climaIndex;
        tempAddress = mode.getString(mode.getColumnIndex("cond2"))+"/"+mode.getString(mode.getColumnIndex("condTemp"))+"/"+climaIndex;
        } else cond1Address = fanAddress = powerAddress = setpointAddress = tempAddress = "";
        // Stores tempAddress against this unit's indirizzoClima. Without a settings row, the
        // stored address is the empty string.
        database.setCondAddressByClimate(tempAddress,climaAddress);
        RelativeLayout layoutCondizionatore = (RelativeLayout) findViewById(R.id.condizionatore);
        RelativeLayout layoutTouch = (RelativeLayout) findViewById(R.id.touch_layout);

        if (viewMode==1) {
            layoutCondizionatore.setVisibility(View.GONE);
            layoutTouch.setVisibility(View.VISIBLE);
        } else {
            layoutTouch.setVisibility(View.GONE);
            layoutCondizionatore.setVisibility(View.VISIBLE);
        }
        // Needs setContentView and database to be ready. It finds the mode, speed and power
        // buttons, paints the stored state of roomName and attaches their listeners.
        bindRoomState(roomName);
        titleView = (TextView) findViewById(R.id.TitoloPagClima);
        titleView.setText(roomName);

        if (mode.moveToFirst() && mode.getString(mode.getColumnIndex("indGruppoClima")) != null) {
            // For example, climaIndex 3 gives a last part of 103, so the fallback is "2/2/103".
            groupAddress = mode.getString(mode.getColumnIndex("indGruppoClima"))+"/"+mode.getString(mode.getColumnIndex("IndGruppoComClima"))+"/"+(climaIndex+100);
        } else groupAddress = "2/2/"+(climaIndex+100);

        // How ipAddress is chosen: with connessioneIP 0 it takes the indirizzoIPLocale column,
        // with 1 the indirizzoIP column, each replaced by a fixed address when null. Without a
        // settings row it takes the fixed address, and any other connessioneIP value leaves it
        // empty. The dynamic address below overrides it when both its flags are 1.
        ipAddress = "";

        // A second helper replaces the first one in database; every later query in this class goes
        // through this instance.
        database = new DatabaseHelper(this);
        Cursor config = database.querySettings();

        if (config.moveToFirst() && config.getInt(config.getColumnIndex("connessioneIP"))==0) {
            if (config.getString(config.getColumnIndex("indirizzoIPLocale")) != null)
                ipAddress = config.getString(config.getColumnIndex("indirizzoIPLocale"));
            else ipAddress = "192.168.0.138";
        }

        if (config.moveToFirst() && config.getInt(config.getColumnIndex("connessioneIP"))==1) {
            if (config.getString(config.getColumnIndex("indirizzoIP")) != null)
                ipAddress = config.getString(config.getColumnIndex("indirizzoIP"));
            else ipAddress = "192.168.0.138";
        }
        if (!config.moveToFirst())
            ipAddress = "192.168.0.138";

        // Reset on each create, so the loop below can take the first non-loopback address by
        // testing for the empty string.
        localIpAddress = "";
        wifiIpAddress = "";
        try {
            // Walks every address of every interface. Once localIpAddress is set, later addresses
            // are skipped, and no check separates IPv4 from IPv6.
            Enumeration <NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration <InetAddress> enumIpAddr = intf .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // first non-loopback address of the device
                    if (!inetAddress.isLoopbackAddress() && localIpAddress.equals("")) {
                        localIpAddress = inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {

        }

        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        wifiIpAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());

        // not on WiFi: fall back to the address of the network interfaces
        if (wifiIpAddress.equals("0.0.0.0"))
            wifiIpAddress = localIpAddress;

        // A dynamic address wins only when usoIPdinamico and connessioneIP are both 1.
        if (config.moveToFirst() && config.getInt(config.getColumnIndex("usoIPdinamico"))==1 && config.getInt(config.getColumnIndex("connessioneIP"))==1) {
            dynamicIpAddress = config.getString(config.getColumnIndex("indIPdinamico"));
            ipAddress = dynamicIpAddress;
        }

        if (MyActivity.knxLink == null)
            Toast.makeText(InsertClima.this, R.string.errore_connessione, Toast.LENGTH_LONG).show();
        // Started last, once every field above has been set; stop() and onDestroy interrupt it.
        stopRequested = false;
        pollThread = new PollingThread(this);
        pollThread.start();
    }

    /**
     * Stops polling from outside. running is cleared first and the thread is then interrupted,
     * which wakes it if it is sleeping or waiting.
     */
    public void stop() {
        running = false;
        pollThread.interrupt();
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Once setup is done, any tab other than 2 records its position in MyActivity and closes
        // this screen.
        if (tab.getPosition() != 2 && tabEnabled == 1) {
            MyActivity.setPage(tab.getPosition());
            finish();
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present
        getMenuInflater().inflate(R.menu.my, menu);
        remoteMenuItem = menu.findItem(R.id.actionbar_remote);
        localMenuItem = menu.findItem(R.id.actionbar_locale);
        Cursor cursor = database.querySettings();
        if (cursor.moveToFirst()) {
            if (cursor.getInt(cursor.getColumnIndex("connessioneIP"))==0) {
                localMenuItem.setIcon(R.drawable.ic_action_local_on);
            }
            else {
                remoteMenuItem.setIcon(R.drawable.ic_action_remote_on);
            }
        }
        else localMenuItem.setIcon(R.drawable.ic_action_local_on);
        remoteMenuItem.setOnMenuItemClickListener(new ConnectionMenuListener(this));
        localMenuItem.setOnMenuItemClickListener(new ConnectionMenuItemListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnValue = true;
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.action_settings:
            Intent i = new Intent(this, EditMain.class);
            startActivity(i);
            finish();
            break;

        case R.id.action_info:
            Intent j = new Intent(this, info.class);
            startActivity(j);
            finish();
            break;

        case R.id.action_season:
            showSeasonDialog();
            break;

        case R.id.action_edit:
            Intent t = new Intent(this,InsertRooms.class);
            startActivity(t);
            finish();
            break;

        case R.id.action_edit_camera:
            Intent z = new Intent(this,AddCamera.class);
            startActivity(z);
            finish();
            break;

        case R.id.action_edit_irrigazione:
            Intent w = new Intent(this,AddIrrigazione.class);
            startActivity(w);
            finish();
            break;

        case R.id.action_edit_motorizzazioni:
            Intent u = new Intent(this,AddTapparelle.class);
            startActivity(u);
            finish();
            break;

        case R.id.action_edit_clima:
            Intent v = new Intent(this,AddClima.class);
            startActivity(v);
            finish();
            break;

        case R.id.actionbar_remote:
            // Flips the stored connection setting and shows the remote icon on the clicked item.
            database.enableIpConnection();
            Toast.makeText(InsertClima.this, R.string.connessione_remota, Toast.LENGTH_LONG).show();
            item.setIcon(R.drawable.ic_action_remote_on);
            break;

        case R.id.actionbar_locale:
            database.disableIpConnection();
            Toast.makeText(InsertClima.this, R.string.connessione_locale, Toast.LENGTH_LONG).show();
            item.setIcon(R.drawable.ic_action_local_on);
            break;

        case R.id.actionbar_action_back:
            finish();
            break;

        default:
            returnValue = super.onOptionsItemSelected(item);
            break;
        }
        return returnValue;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Centers use integer halves of the view size, so a 301 pixel wide image has its center at
        // 150.
        float centerX = ringImage.getWidth() / 2;
        float centerY = ringImage.getHeight() / 2;
        float centerXcond = condRingImage.getWidth() / 2;
        float centerYcond = condRingImage.getHeight() / 2;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing both animations drops the kept rotation, so each gesture starts from
                // the unrotated image.
                ringImage.clearAnimation();
                condRingImage.clearAnimation();
                if (viewMode == 1) {
                    currentAngle = Math.toDegrees(Math
                            .atan2(x - centerX, centerY - y));
                } else {
                    currentAngle = Math.toDegrees(Math
                            .atan2(x - centerXcond, centerYcond - y));
                }
                // This is the reference angle for the 90 degree steps in onStatusChanged. It is
                // shifted into 0..360 like the move angles, so a touch left of center compares
                // with them directly.
                currentAngle = normalizeAngle(currentAngle);
                touchStartAngle = (int) currentAngle;
                // Each gesture counts its steps and full turns from its own start.
                raiseCount = lowerCount = 1;
                wraps = backWraps = wrapCount = 0;
                touchReleased = false;
                break;
            case MotionEvent.ACTION_UP:
                // Resetting both angles to 0 makes them equal, so a later onStatusChanged call
                // falls in neither branch until the next ACTION_MOVE. scheduleSetpointSend then
                // reads the value shown at release.
                currentAngle = 0;
                previousAngle = 0;
                scheduleSetpointSend();
                touchReleased = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The old sample is kept before it is overwritten, so animateRotation and
                // onStatusChanged see the step just made.
                previousAngle = currentAngle;
                if (viewMode == 1) {
                    currentAngle = Math.toDegrees(Math
                            .atan2(x - centerX, centerY - y));
                } else {
                    currentAngle = Math.toDegrees(Math
                            .atan2(x - centerXcond, centerYcond - y));
                }
                // The move angle is shifted into 0..360 like the start angle. countWraps relies on
                // this range to spot the jump between 350+ and below 10.
                currentAngle = normalizeAngle(currentAngle);
                // A zero duration makes the animation jump at once from the previous to the new
                // angle; fill-after keeps the ring at the new angle until the next move.
                long delay = 0;
                animateRotation(previousAngle, currentAngle, delay);
                countWraps();
                break;
            default:
                break;
        }
        // Returning true keeps the move and up events of this gesture coming.
        return true;
    }

    /**
     * Turns the last two touch angles into setpoint steps. The step test is absolute: for a raise,
     * the total angle minus touchStartAngle must exceed 90 times raiseCount. raiseCount grows only
     * when the value actually changed, so a blocked step is retried at the same threshold. A move
     * of 180 degrees or more between two samples counts as neither direction.
     */
    @Override
    public void onStatusChanged(Boolean status) {
        // angles including the full turns already made
        int currentDegrees = (int) currentAngle;
        int currentDegreesTotal = wrapCount * 360 + currentDegrees;
        int previousDegrees = (int) previousAngle;
        int previousDegreesTotal = wrapCount * 360 + previousDegrees;
        // Clockwise example: touchStartAngle 0, previous 80, current 95 and wrapCount 0 give
        // totals of 80 and 95. Since 95 exceeds 90 times raiseCount 1, the value rises 0.5 and the
        // next rise needs more than 180. At the sample that crosses 0, both totals take the same
        // wrapCount: previous 355 and current 5 with wrapCount 1 give 715 and 365, which match
        // neither branch, and the following sample is counted.
        if (previousDegreesTotal + 180 > currentDegreesTotal && previousDegreesTotal < currentDegreesTotal) {
            // clockwise: raise the setpoint by 0.5 every 90 degrees
            forwardTicks++;
            if (currentDegreesTotal - touchStartAngle > (90 * raiseCount) && (nightSetpointEnabled || comfortSetpointEnabled || standbySetpointEnabled || condSetpointEnabled)) {
                String test;
                // Mode 1 reads the touch layout's display; any other mode reads the conditioner
                // display.
                if (viewMode == 1) {
                    test = tempLettaView.getText().toString();
                } else {
                    test = setpointView.getText().toString();
                }
                // Settings are queried again on each step, so the band uses the current
                // setpointEst.
                Cursor tarature = database.queryHeatingSettings();
                double def2 = Double.valueOf(test);
                // The setpoint may only rise while it is below setpointEst plus setpointDelta. For
                // example, setpointEst 22 with delta 5 stops raising once 27 is reached. A missing
                // settings row or measuredTempShown also blocks the change.
                if (tarature.moveToFirst() && (def2 < (tarature.getDouble(tarature.getColumnIndex("setpointEst")) + setpointDelta)) && !measuredTempShown) {
                    // The result is rendered again with the same size rule as in onCreate; for
                    // example, 22.5 becomes "23.0".
                    String tempText = String.valueOf(Double.valueOf(test) + 0.5);
                    SpannableString span = new SpannableString(tempText);
                    if (tempText.length() == 3) {
                        span.setSpan(new RelativeSizeSpan(2f), 0, 1, 0);
                    }
                    if (tempText.length() == 4) {
                        span.setSpan(new RelativeSizeSpan(2f), 0, 2, 0);
                    }
                    if (tempText.length() == 5) {
                        span.setSpan(new RelativeSizeSpan(2f), 0, 3, 0);
                    }
                    if (tempText.length() == 6) {
                        span.setSpan(new RelativeSizeSpan(2f), 0, 4, 0);
                    }
                    tempLettaView.setText(span);
                    // setpointView and tempCondView are bound to the same temp_letta_cond view, so
                    // this updates the conditioner display; tempLettaView is updated as well.
                    setpointView.setText(span);
                    raiseCount++;
                }
            }

            if (currentDegreesTotal < (previousDegreesTotal - 10)) {
                touchStartAngle = 0;
            }
        }
        else if (previousDegreesTotal - 180 < currentDegreesTotal && previousDegreesTotal > currentDegreesTotal) {
            // counter-clockwise: lower the setpoint by 0.5 every 90 degrees
            backwardTicks++;
            // Counter-clockwise example: touchStartAngle 200 and a current total of 105 give 95,
            // which is above 90 times lowerCount 1, so the value drops 0.5.
            if (touchStartAngle - currentDegreesTotal > (90 * lowerCount) && (nightSetpointEnabled || comfortSetpointEnabled || standbySetpointEnabled || condSetpointEnabled)) {
                String test;
                if (viewMode == 1) {
                    test = tempLettaView.getText().toString();
                } else {
                    test = setpointView.getText().toString();
                }
                Cursor tarature = database.queryHeatingSettings();
                double def2 = Double.valueOf(test);
                // Mirror of the raise band: with setpointEst 22 and delta 5, 17.5 may drop to
                // 17.0, and then lowering stops.
                if (tarature.moveToFirst() && (def2 > (tarature.getDouble(tarature.getColumnIndex("setpointEst")) - setpointDelta)) && !measuredTempShown) {
                    String tempText = String.valueOf(Double.valueOf(test) - 0.5);
                    SpannableString span = new SpannableString(tempText);
                    if (tempText.length() == 3) {
                        span.setSpan(new RelativeSizeSpan(2f), 0, 1, 0);
                    }
                    if (tempText.length() == 4) {
                        span.setSpan(new RelativeSizeSpan(2f), 0, 2, 0);
                    }
                    if (tempText.length() == 5) {
                        span.setSpan(new RelativeSizeSpan(2f), 0, 3, 0);
                    }
                    if (tempText.length() == 6) {
                        span.setSpan(new RelativeSizeSpan(2f), 0, 4, 0);
                    }
                    tempLettaView.setText(span);
                    tempCondView.setText(span);
                    // Counted only when the value changed, like raiseCount.
                    lowerCount++;
                }
            }

            if (currentDegreesTotal > (previousDegreesTotal + 10)) {
                touchStartAngle = 0;
            }
        }
    }

    /**
     * Builds one rotation around each image's center and starts that same object on both rings, so
     * the hidden ring turns along with the shown one.
     */
    private void animateRotation(double startAngle, double endAngle, long durationMillis) {
        RotateAnimation rotate = new RotateAnimation((float) startAngle,
                (float) endAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMillis);
        rotate.setFillEnabled(true);
        rotate.setFillAfter(true);
        ringImage.startAnimation(rotate);
        condRingImage.startAnimation(rotate);
    }

    /**
     * Treats a jump from above 350 to below 10 as one full forward turn, and the reverse as one
     * backward turn. A single step that skips those bands, such as 340 to 20, adds no turn. Both
     * angles must already be normalized to 0..360.
     */
    private void countWraps() {
        int currentDegrees = (int) currentAngle;
        if (previousAngle > 350 && currentAngle < 10) {
            // crossed 0 degrees clockwise
            wrapCount = ++wraps - backWraps;
        }
        else if (previousAngle < 10 && currentAngle > 350) {
            // crossed 0 degrees counter-clockwise
            backWraps++;
            // Backward wraps count against forward ones and can make wrapCount negative. For
            // example, two backward crossings give -2, or -720 degrees in the totals, and a
            // forward one after a backward one gives 0 again.
            wrapCount = wraps - backWraps;
        }
    }

    /**
     * atan2 gives -180..180; adding 360 to negative values maps that to 0..360, so -90 becomes 270
     * while 180 stays 180.
     */
    private double normalizeAngle(double angle) {
        if (angle < 0) {
            angle = angle + 360;
        }
        return angle;
    }

    /**
     * Paints the stored state of nomeStanza onto the buttons and attaches one listener per button,
     * each handed this activity. Every matching row is applied in order, so a later duplicate
     * overrides an earlier one. Within a row the mode checks run comfort, night, standby, so if
     * several flags are 1 the last one wins. Unlisted values such as speed 4 leave the layout's
     * backgrounds. Listeners are attached even when no row matches or the table is empty.
     */
    public void bindRoomState(String nomeStanza) {
        nightButton = (Button) findViewById(R.id.btn_notte);
        comfortButton = (Button) findViewById(R.id.btn_casa);
        standbyButton = (Button) findViewById(R.id.btn_standby);

        heatButton = (Button) findViewById(R.id.btn_caldo);
        coolButton = (Button) findViewById(R.id.btn_freddo);
        fanButton = (Button) findViewById(R.id.btn_fan);
        dryButton = (Button) findViewById(R.id.btn_dry);

        speed0Button = (Button) findViewById(R.id.btn_vel0);
        speed1Button = (Button) findViewById(R.id.btn_vel1);
        speed2Button = (Button) findViewById(R.id.btn_vel2);
        speed3Button = (Button) findViewById(R.id.btn_vel3);

        powerButton = (Button) findViewById(R.id.btn_pow);

        // Same view id as tempCondView, so both fields name one view.
        setpointView = (TextView) findViewById(R.id.temp_letta_cond);

        // show the stored state of this room on the buttons
        Cursor c = database.queryHeatingRooms();
        if(c.moveToFirst())
            for (int i = 0; i < c.getCount(); i++) {
                // Rows for other rooms are skipped; the moveToNext at the end of the loop still
                // advances the cursor.
                if (!(c.getString(c.getColumnIndex("nomeStanza")).equals(nomeStanza))) {

                } else {
                    if (c.getInt(c.getColumnIndex("modComfort")) == 1) {
                        nightButton.setBackgroundResource(R.drawable.notte);
                        comfortButton.setBackgroundResource(R.drawable.comfort_on);
                        standbyButton.setBackgroundResource(R.drawable.standby);
                    }
                    if (c.getInt(c.getColumnIndex("modNotte")) == 1) {
                        nightButton.setBackgroundResource(R.drawable.notte_on);
                        comfortButton.setBackgroundResource(R.drawable.comfort);
                        standbyButton.setBackgroundResource(R.drawable.standby);
                    }
                    if (c.getInt(c.getColumnIndex("modStandby")) == 1) {
                        nightButton.setBackgroundResource(R.drawable.notte);
                        comfortButton.setBackgroundResource(R.drawable.comfort);
                        standbyButton.setBackgroundResource(R.drawable.standby_on);
                    }

                    if (c.getInt(c.getColumnIndex("onOffCond")) == 1) {
                        powerButton.setBackgroundResource(R.drawable.power_on);
                    }
                    if (c.getInt(c.getColumnIndex("onOffCond")) == 0) {
                        powerButton.setBackgroundResource(R.drawable.power_off);
                    }

                    if (c.getInt(c.getColumnIndex("velocitaCond")) == 0) {
                        speed0Button.setBackgroundResource(R.drawable.speed_0_on);
                        speed1Button.setBackgroundResource(R.drawable.speed_1_off);
                        speed2Button.setBackgroundResource(R.drawable.speed_2_off);
                        speed3Button.setBackgroundResource(R.drawable.speed_3_off);
                    }
                    if (c.getInt(c.getColumnIndex("velocitaCond")) == 1) {
                        speed0Button.setBackgroundResource(R.drawable.speed_0_off);
                        speed1Button.setBackgroundResource(R.drawable.speed_1_on);
                        speed2Button.setBackgroundResource(R.drawable.speed_2_off);
                        speed3Button.setBackgroundResource(R.drawable.speed_3_off);
                    }
                    if (c.getInt(c.getColumnIndex("velocitaCond")) == 2) {
                        speed0Button.setBackgroundResource(R.drawable.speed_0_off);
                        speed1Button.setBackgroundResource(R.drawable.speed_1_off);
                        speed2Button.setBackgroundResource(R.drawable.speed_2_on);
                        speed3Button.setBackgroundResource(R.drawable.speed_3_off);
                    }
                    if (c.getInt(c.getColumnIndex("velocitaCond")) == 3) {
                        speed0Button.setBackgroundResource(R.drawable.speed_0_off);
                        speed1Button.setBackgroundResource(R.drawable.speed_1_off);
                        speed2Button.setBackgroundResource(R.drawable.speed_2_off);
                        speed3Button.setBackgroundResource(R.drawable.speed_3_on);
                    }

                    if (c.getInt(c.getColumnIndex("condModCom")) == 1) {
                        heatButton.setBackgroundResource(R.drawable.caldo_on);
                        coolButton.setBackgroundResource(R.drawable.freddo_off);
                        fanButton.setBackgroundResource(R.drawable.fan_off);
                        dryButton.setBackgroundResource(R.drawable.dry_off);
                    }
                    if (c.getInt(c.getColumnIndex("condModCom")) == 2) {
                        heatButton.setBackgroundResource(R.drawable.caldo_off);
                        coolButton.setBackgroundResource(R.drawable.freddo_on);
                        fanButton.setBackgroundResource(R.drawable.fan_off);
                        dryButton.setBackgroundResource(R.drawable.dry_off);
                    }
                    if (c.getInt(c.getColumnIndex("condModCom")) == 3) {
                        heatButton.setBackgroundResource(R.drawable.caldo_off);
                        coolButton.setBackgroundResource(R.drawable.freddo_off);
                        fanButton.setBackgroundResource(R.drawable.fan_on);
                        dryButton.setBackgroundResource(R.drawable.dry_off);
                    }
                    if (c.getInt(c.getColumnIndex("condModCom")) == 4) {
                        heatButton.setBackgroundResource(R.drawable.caldo_off);
                        coolButton.setBackgroundResource(R.drawable.freddo_off);
                        fanButton.setBackgroundResource(R.drawable.fan_off);
                        dryButton.setBackgroundResource(R.drawable.dry_on);
                    }
                }
                c.moveToNext();
            }

        nightButton.setOnClickListener(new NightModeClickListener(this));
        comfortButton.setOnClickListener(new ComfortModeClickListener(this));
        standbyButton.setOnClickListener(new StandbyModeClickListener(this));
        heatButton.setOnClickListener(new HeatModeListener(this));
        coolButton.setOnClickListener(new CoolModeListener(this));
        fanButton.setOnClickListener(new FanModeListener(this));
        dryButton.setOnClickListener(new DryModeListener(this));
        speed0Button.setOnClickListener(new SpeedZeroListener(this));
        speed1Button.setOnClickListener(new SpeedOneListener(this));
        speed2Button.setOnClickListener(new SpeedTwoListener(this));
        speed3Button.setOnClickListener(new SpeedThreeListener(this));
        powerButton.setOnClickListener(new PowerToggleListener(this));
        setpointView.setOnClickListener(new TemperatureViewToggleListener(this));
    }

    // sends the chosen setpoint 3 seconds after the wheel is released
    public void scheduleSetpointSend() {
        // Each set flag posts its own runnable, so two set flags send twice. The value is read now
        // and carried by the runnable, so wheel moves within the 3 seconds do not change what is
        // sent. The Handler binds to the looper of the calling thread, which is the UI thread when
        // called from onTouch.
        if (comfortSetpointEnabled && !measuredTempShown) {
            String statecolm1 = tempLettaView.getText().toString();
            double temperature = Double.valueOf(statecolm1);
            new Handler().postDelayed(new SetTempComfortRunnable(this, temperature), 3000L);
        }

        if (nightSetpointEnabled && !measuredTempShown) {
            String statecolm1 = tempLettaView.getText().toString();
            double temperature = Double.valueOf(statecolm1);
            new Handler().postDelayed(new SetTempNightRunnable(this, temperature), 3000L);
        }

        if (standbySetpointEnabled && !measuredTempShown) {
            String statecolm1 = tempLettaView.getText().toString();
            double temperature = Double.valueOf(statecolm1);
            new Handler().postDelayed(new SetTempStandbyRunnable(this, temperature), 3000L);
        }

        // The conditioner send needs viewMode 0 and reads tempCondView instead of tempLettaView.
        if (viewMode == 0 && condSetpointEnabled) {
            String statecolm1 = tempCondView.getText().toString();
            double temperature = Double.valueOf(statecolm1);
            new Handler().postDelayed(new ApplyTempRunnable(this, temperature), 3000L);
        }
    }

    /**
     * Builds and shows the season popup; any exception along the way is printed, and no dialog
     * appears.
     */
    private void showSeasonDialog() {
        try {
            int estate = 1;
            LayoutInflater li=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout=li.inflate(R.layout.screen_popup, (ViewGroup) findViewById(R.id.popup_element));

            AlertDialog.Builder alert=new AlertDialog.Builder(this);

            TextView myMsg=new TextView(this);
            myMsg.setGravity(Gravity.CENTER);
            myMsg.setText(R.string.titolo_stagioni);
            myMsg.setTextSize(20);
            alert.setCustomTitle(myMsg);
            myMsg.setPadding(10, 10, 10, 10);

            alert.setCancelable(true);

            summerRadio = (RadioButton) layout.findViewById(R.id.radio);
            winterRadio = (RadioButton) layout.findViewById(R.id.radioInv);

            Cursor c = database.queryHeatingSettings();

            int typeChange;
            String indComSta;
            // The radios reflect estate 1 or 0; any other value leaves them as the layout sets
            // them.
            if(c.moveToFirst()){
                if (c.getInt(c.getColumnIndex("estate"))==1){
                    summerRadio.setChecked(true);
                    winterRadio.setChecked(false);
                }
                if (c.getInt(c.getColumnIndex("estate"))==0){
                    winterRadio.setChecked(true);
                    summerRadio.setChecked(false);
                }

                // Command address built from three columns; for example, 2, 0 and 50 give
                // "2/0/50", the same as the fallback below.
                indComSta = c.getString(c.getColumnIndex("indComSta1")) + "/" + c.getString(c.getColumnIndex("indComSta2")) + "/" + c.getString(c.getColumnIndex("indComSta3"));

                // typeChange is 1 exactly when invernoEstate is 1, and estate is then set to 0. So
                // estate reaches the listener as 1 only when a row exists and invernoEstate is 0.
                typeChange = c.getInt(c.getColumnIndex("invernoEstate")) == 1 ? 1 : 0;
                if (c.getInt(c.getColumnIndex("invernoEstate"))==0){
                    typeChange = 0;
                } else {
                    estate = 0;
                }
            }
            else {
                estate = 0;
                typeChange = 0;
                indComSta = "2/0/50";
            }

            summerRadio.setOnClickListener(new FirstRadioClickListener(this));
            winterRadio.setOnClickListener(new SecondRadioClickListener(this));

            // save the chosen season
            alert.setPositiveButton(R.string.pagina_modifica_luce_salva,new ConfirmChoiceClickListener(this,indComSta,estate,c,typeChange));

            alert.setView(layout);
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Every finish() path in this class ends here, so the polling thread and pollTask stop
        // together with the screen.
        stopRequested = true;
        pollThread.interrupt();
        if (pollTask != null) {
            pollTask.cancel(true);
        }
        super.onDestroy();
    }
}
