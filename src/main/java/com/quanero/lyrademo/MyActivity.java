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
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
import java.util.ArrayList;
import java.util.Enumeration;

import tuwien.auto.calimero.link.KNXNetworkLinkIP;
import tuwien.auto.calimero.process.ProcessCommunicatorImpl;

/**
 * Main screen: five pages (lights, shutters, clima, irrigation, cameras) in a pager kept in step
 * with the action bar tabs. It opens the one KNX connection that every screen sends through, and
 * stores the feedback telegrams that arrive on it.
 */
public class MyActivity extends Activity implements ActionBar.TabListener, ResultCallback {

    // The shared KNX link and communicator; null while not connected.
    public static KNXNetworkLinkIP knxLink;
    /**
     * These statics are shared by every screen and outlive a recreate. Each onCreate overwrites
     * the ones it sets.
     */
    public static ProcessCommunicatorImpl remoteControl;
    public static DatabaseHelper settingsDb;
    public static Context appContext;
    public static ActionBar actionBar;
    public static ViewPager pager;
    // gateway address, Wi-Fi address of the device, first non-loopback address of the device
    public static String gatewayIp;
    public static String currentIp;
    public static String localIp;

    /**
     * stopPolling clears running and onDestroy sets stopped; each is followed by an interrupt of
     * pollingThread.
     */
    boolean running = true;
    boolean stopped;
    Thread pollingThread;
    ResultCallbackTask imageTask;
    ImageView logo;
    MenuItem localItem;
    MenuItem remoteItem;
    ProgressDialog progressDialog;
    RadioButton summerRadio;
    RadioButton winterRadio;
    /**
     * All result-returning screens share this code, so onActivityResult tells them apart only by
     * the cambiatoIP extra.
     */
    int requestCode = 123;
    // posts the delayed connects; onDestroy drops the ones still pending
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);

        appContext = this;
        settingsDb = new DatabaseHelper(this);
        // writes the default settings rows when none exist yet
        new DefaultDataInitializer(settingsDb).populateDefaults();

        // centres the logo in the action bar
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int iconSize = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getLauncherLargeIconSize();
        // Example: a 1080-pixel-wide display and a 144-pixel icon give 540 - (72 + 16) = 452
        // pixels of left padding.
        int leftPadding = (size.x / 2) - ((iconSize / 2) + 16);

        actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setLogo(R.drawable.noimage);
        findViewById(android.R.id.home).setVisibility(View.GONE);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.actionbar);
        RelativeLayout actionBarLayout = (RelativeLayout) findViewById(R.id.layout_actionbar);
        logo = (ImageView) actionBarLayout.findViewById(R.id.logo_centrale);
        logo.setPadding(leftPadding, 0, 0, 0);
        // Sets the icon before the first tick. The argument is ignored; only knxLink decides the
        // icon.
        onResult(true);

        // The pager must exist before the first addTab, which selects that tab.
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new SectionsPagerAdapter(this, getFragmentManager()));
        pager.setOnPageChangeListener(new ActionBarPageChangeListener(this));

        // Tab positions are used as page indexes, so this order must match the pages of
        // SectionsPagerAdapter.
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change_mot).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change_tem).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change_irr).setTabListener(this));
        actionBar.addTab(actionBar.newTab().setIcon(R.drawable.tab_change_vid).setTabListener(this));

        // connessioneIP 0 selects the local gateway address and 1 the remote one; a missing
        // value or a missing settings row uses the default address.
        gatewayIp = "";
        Cursor cursor = settingsDb.querySettings();
        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("connessioneIP")) == 0) {
            if (cursor.getString(cursor.getColumnIndex("indirizzoIPLocale")) != null)
                gatewayIp = cursor.getString(cursor.getColumnIndex("indirizzoIPLocale"));
            else gatewayIp = "192.168.0.138";
        }
        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("connessioneIP")) == 1) {
            if (cursor.getString(cursor.getColumnIndex("indirizzoIP")) != null)
                gatewayIp = cursor.getString(cursor.getColumnIndex("indirizzoIP"));
            else gatewayIp = "192.168.0.138";
        }
        // A row whose connessioneIP is neither 0 nor 1 matches none of these branches, and
        // gatewayIp stays empty.
        if (!cursor.moveToFirst())
            gatewayIp = "192.168.0.138";

        localIp = "";
        try {
            // IPv6 and link-local addresses are also non-loopback, so localIp can be an IPv6
            // address, depending on the interface order the system returns.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> addresses = en.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // first non-loopback address of the device
                    if (!address.isLoopbackAddress() && localIp.equals(""))
                        localIp = address.getHostAddress();
                }
            }
        } catch (SocketException e) {
            // On failure localIp stays empty.
            e.printStackTrace();
        }

        // Without Wi-Fi this is "0.0.0.0", which ConnectTask replaces with localIp.
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        // This is read once per onCreate, so a later Wi-Fi change reaches currentIp only on the
        // next create.
        currentIp = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());

        // A dynamic address takes priority when it is enabled and the remote connection is selected.
        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("usoIPdinamico")) == 1 && cursor.getInt(cursor.getColumnIndex("connessioneIP")) == 1)
            gatewayIp = cursor.getString(cursor.getColumnIndex("indIPdinamico"));

        // Every start, recreate included, connects anew; onDestroy closes the old link.
        handler.postDelayed(new ConnectRunnable(this, currentIp), 1000);

        stopped = false;
        pollingThread = new PollingThread(this);
        pollingThread.start();
    }

    // Stops the 2-second tick; the interrupt wakes a sleeping thread.
    public void stopPolling() {
        running = false;
        pollingThread.interrupt();
    }

    // The 2-second tick: the logo shows whether the connection is up.
    @Override
    public void onResult(Boolean result) {
        if (knxLink != null)
            logo.setImageResource(R.drawable.icona_home);
        else logo.setImageResource(R.drawable.icona_home_gray);
    }

    /**
     * Uses the static pager, so it moves the pager of the most recent onCreate.
     */
    public static void setPage(int page) {
        pager.setCurrentItem(page);
    }

    public static ArrayList<Reporter> loadRoomNames() {
        return loadNames(settingsDb.queryRooms(), "nomeStanza");
    }

    // Page 2 lists the shutter rooms.
    public static ArrayList<Reporter> loadShutterRooms() {
        return loadNames(settingsDb.queryShutterRooms(), "nomeStanza");
    }

    // Page 3 lists the clima rooms.
    public static ArrayList<Reporter> loadClimaRooms() {
        return loadNames(settingsDb.queryHeatingRooms(), "nomeStanza");
    }

    public static ArrayList<Reporter> loadAreaNames() {
        return loadNames(settingsDb.queryIrrigation(), "nomeArea");
    }

    public static ArrayList<Reporter> loadCameraNames() {
        return loadNames(settingsDb.queryCameras(), "nomeTelecamera");
    }

    /**
     * A fresh cursor starts before the first row, so moveToNext visits each row once. Every row
     * gives one Reporter with only its name set, and an empty result gives an empty list.
     */
    private static ArrayList<Reporter> loadNames(Cursor cursor, String column) {
        ArrayList<Reporter> names = new ArrayList<Reporter>();
        while (cursor.moveToNext()) {
            Reporter reporter = new Reporter();
            reporter.setName(cursor.getString(cursor.getColumnIndex(column)));
            names.add(reporter);
        }
        return names;
    }

    /**
     * Java bytes are signed: -1 (0xFF) becomes 255, while 0 to 127 stay as they are.
     */
    public static int toUnsignedByte(byte b) {
        return b & 0xFF;
    }

    // KNX 2-byte float (DPT 9): 0.01 * mantissa * 2^exponent, the mantissa signed by the top bit.
    public static int toFloatValue(int high, int low) {
        // low must be 0 to 255, since a sign-extended negative byte would set the high bits here;
        // high may be signed. Example: 0x0C, 0x1A gives mantissa 1050 and exponent 1, so 0.01 *
        // 1050 * 2 = 21. Example: 0x87, 0x9C gives 1948 - 2048 = -100 and exponent 0, so the
        // result is -1. The fraction is rounded away.
        int mantissa = ((high & 0x07) << 8) | low;
        if ((high & 0x80) != 0)
            mantissa -= 2048;
        int exponent = (high >> 3) & 0x0F;
        return (int) Math.round(0.01 * mantissa * (1 << exponent));
    }

    /**
     * Stores a feedback value in every row whose address matches: lights, sprinklers, clima mode
     * and measured temperature. A RuntimeException would make Calimero drop the listener, so one
     * bad row must not end all feedback.
     */
    public static void updateFeedback(int value, String groupAddress) {
        try {
            // All four updates run for every value; the first exception skips the ones after it.
            settingsDb.updateLightValue(value, groupAddress);
            settingsDb.updateSprinklerValue(value, groupAddress);
            settingsDb.updateRoomModeByMode(value, groupAddress);
            settingsDb.setReadTemperature(value, groupAddress);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);
        remoteItem = menu.findItem(R.id.actionbar_remote);
        localItem = menu.findItem(R.id.actionbar_locale);
        // The icon shows the stored connection type; with no settings row, local.
        Cursor cursor = settingsDb.querySettings();
        // Any nonzero connessioneIP counts as remote here, while onCreate acts only on 0 and 1.
        // Only the matching item's icon is changed.
        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("connessioneIP")) != 0)
            remoteItem.setIcon(R.drawable.ic_action_remote_on);
        else localItem.setIcon(R.drawable.ic_action_local_on);
        remoteItem.setOnMenuItemClickListener(new LocalConnectMenuListener(this));
        localItem.setOnMenuItemClickListener(new RemoteConnectMenuListener(this));
        return true;
    }

    // MyActivity stays underneath the screens it starts; those that change data return a result.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
        case R.id.action_settings:
            // Screens started for a result come back through onActivityResult with requestCode.
            startActivityForResult(new Intent(this, EditMain.class), requestCode);
            break;

        case R.id.action_info:
            // info returns no result, so coming back from it neither reloads nor reconnects.
            startActivity(new Intent(this, info.class));
            break;

        case R.id.action_season:
            showSeasonDialog();
            break;

        case R.id.action_edit:
            startActivityForResult(new Intent(this, InsertRooms.class), requestCode);
            break;

        case R.id.action_edit_camera:
            startActivityForResult(new Intent(this, AddCamera.class), requestCode);
            break;

        case R.id.action_edit_irrigazione:
            startActivityForResult(new Intent(this, AddIrrigazione.class), requestCode);
            break;

        case R.id.action_edit_motorizzazioni:
            startActivityForResult(new Intent(this, AddTapparelle.class), requestCode);
            break;

        case R.id.action_edit_clima:
            startActivityForResult(new Intent(this, AddClima.class), requestCode);
            break;

        case R.id.actionbar_remote:
            // This case stores the type and changes only this item's icon; no reconnect is started
            // here.
            settingsDb.enableIpConnection();
            Toast.makeText(this, R.string.connessione_remota, Toast.LENGTH_LONG).show();
            item.setIcon(R.drawable.ic_action_remote_on);
            break;

        case R.id.actionbar_locale:
            settingsDb.disableIpConnection();
            Toast.makeText(this, R.string.connessione_locale, Toast.LENGTH_LONG).show();
            item.setIcon(R.drawable.ic_action_local_on);
            break;

        case R.id.actionbar_action_back:
            finish();
            break;

        default:
            result = super.onOptionsItemSelected(item);
            break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other codes and cancelled results, such as leaving with back, change nothing.
        if (requestCode != this.requestCode || resultCode != RESULT_OK)
            return;
        // The settings screen changed the addresses: reconnect by the stored connection type.
        if (data != null && data.getBooleanExtra("cambiatoIP", false)) {
            Cursor cursor = settingsDb.querySettings();
            // No settings row means mode 0.
            int mode = cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("connessioneIP")) : 0;
            new CloseConnectionTask().execute();
            // The close runs on a background task and the connect follows one second later. The
            // delay does not wait for the close to finish.
            handler.postDelayed(new ConnectByModeRunnable(this, mode,
                    data.getStringExtra("indirizzoIP_locale"), data.getStringExtra("indirizzoIP_remoto")), 1000);
        } else {
            // an add screen saved new rows: reload the lists
            recreate();
        }
    }

    // Summer/winter dialog, as on the other tab screens.
    private void showSeasonDialog() {
        try {
            // estate starts at 1 and becomes 0 when no heating row exists or invernoEstate is 1.
            int estate = 1;
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_popup, (ViewGroup) findViewById(R.id.popup_element));

            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            TextView title = new TextView(this);
            title.setGravity(Gravity.CENTER);
            title.setText(R.string.titolo_stagioni);
            title.setTextSize(20);
            alert.setCustomTitle(title);
            title.setPadding(10, 10, 10, 10);

            alert.setCancelable(true);
            summerRadio = (RadioButton) layout.findViewById(R.id.radio);
            winterRadio = (RadioButton) layout.findViewById(R.id.radioInv);

            int typeChange;
            String indComSta;
            Cursor c = settingsDb.queryHeatingSettings();
            // With no heating row, or an estate value other than 0 and 1, neither radio is
            // checked.
            if (c.moveToFirst()) {
                if (c.getInt(c.getColumnIndex("estate")) == 1) {
                    summerRadio.setChecked(true);
                    winterRadio.setChecked(false);
                }
                if (c.getInt(c.getColumnIndex("estate")) == 0) {
                    winterRadio.setChecked(true);
                    summerRadio.setChecked(false);
                }
                // The parts are joined by slashes, as in the fallback: 2, 0 and 50 give "2/0/50".
                // A null part appears as "null".
                indComSta = c.getString(c.getColumnIndex("indComSta1")) + "/" + c.getString(c.getColumnIndex("indComSta2")) + "/" + c.getString(c.getColumnIndex("indComSta3"));

                // Any invernoEstate other than 1 counts as 0.
                typeChange = c.getInt(c.getColumnIndex("invernoEstate")) == 1 ? 1 : 0;
                if (typeChange == 1)
                    estate = 0;
            } else {
                estate = 0;
                typeChange = 0;
                indComSta = "2/0/50";
            }

            summerRadio.setOnClickListener(new RadioSelectFirstListener(this));
            winterRadio.setOnClickListener(new RadioSelectSecondListener(this));

            alert.setPositiveButton(R.string.pagina_modifica_luce_salva, new ConfirmRadioClickListener(this, indComSta, estate, c, typeChange));

            alert.setView(layout);
            alert.show();
        } catch (Exception e) {
            // Any exception while building the dialog is only printed, and no dialog appears.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the interrupt, so the woken thread stops.
        stopped = true;
        pollingThread.interrupt();
        // cancel(true) also interrupts the task's thread if it is running.
        if (imageTask != null)
            imageTask.cancel(true);
        // A recreate destroys the dialog's window; dismissing it now makes DelayedDismissTask's
        // later dismiss a no-op.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // Every onCreate connects anew, so the old link is closed here, and a connect not yet
        // started is dropped.
        handler.removeCallbacksAndMessages(null);
        new CloseConnectionTask().execute();
        super.onDestroy();
    }
}
