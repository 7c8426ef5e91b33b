/*
 * Shows the live MJPEG feed of one camera inside a five-tab action bar whose other tabs lead to
 * the app's other sections. onCreate resolves a server address from the settings table and finds
 * the device's own addresses. It then reads the camera's address, port, credentials and address
 * type from intent extras, builds the stream URL, and starts OpenStreamTask on it plus a
 * CameraRefreshThread holding this activity. Read errors reach the screen through the static
 * readErrorPending flag: markReadError sets it, and onResult shows a toast and clears it. The
 * options menu switches between local and remote connection in the database, opens other screens,
 * or shows a season dialog built from the heating settings.
 */
package com.quanero.lyrademo.telecamere;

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
import android.text.format.Formatter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanero.lyrademo.CallbackAsyncTask;
import com.quanero.lyrademo.EditMain;
import com.quanero.lyrademo.InsertRooms;
import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;
import com.quanero.lyrademo.ResultCallback2;
import com.quanero.lyrademo.clima.AddClima;
import com.quanero.lyrademo.database.DatabaseHelper;
import com.quanero.lyrademo.info;
import com.quanero.lyrademo.irrigazione.AddIrrigazione;
import com.quanero.lyrademo.tapparelle.AddTapparelle;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

//PAGINA PER LA VISUALIZZZIONE DELLA TELECAMERA
public class InsertCamera extends Activity implements ActionBar.TabListener, ResultCallback2 {

    DatabaseHelper mDbhelper;
    /**
     * 1 makes indirizzoTelecamera the stream host; any other value, including 0 when the extra is
     * missing, uses indAlfaNum.
     */
    int indirizzoMetodo;
    /**
     * Port from the extras; the value 123456789 is treated as no port, so the URL gets no ":port"
     * part.
     */
    int porta;
    MjpegView mv;

    String wifiIP   = "";
    /**
     * Static, so it is shared by every instance; onCreate resets it and stores the first
     * non-loopback address found.
     */
    static String indLoc;
    String indirizzoDinamico;
    String streamingOnline  = "/nphMotionJpeg?Resolution=640x480&Quality=Standard?";
    String indirizzoServer;
    String indirizzoTelecamera;
    String nomeTelecamera;
    String indAlfaNum;

    MenuItem Remote;
    MenuItem Locale;

    RadioButton summerRadio;
    RadioButton winterRadio;
    TextView    Titolo;

    String nomeUtente;
    String passwordCamera;

    /**
     * Static reference to the most recently created instance, set at the start of onCreate.
     */
    static Context appContext;

    ProgressBar     progressBar;
    /**
     * Starts true and is set false only by stopStream.
     */
    boolean         running = true;
    Thread          refresh_thread;
    /**
     * Cleared just before the refresh thread starts and set in onDestroy before that thread is
     * interrupted.
     */
    boolean         _stopped;

    /**
     * Stays 0 until onCreate has added the tabs and selected the fifth one; onTabSelected leaves
     * the page only once it is 1.
     */
    int             tipoSelezionato;

    /**
     * Static flag set by markReadError, reported and cleared by onResult, and reset in each
     * onCreate.
     */
    static boolean readErrorPending;

    ProgressDialog progressDialog;
    
    /**
     * Cancelled in onDestroy when it is not null.
     */
    CallbackAsyncTask asyncTask;

    WifiManager wifiManager;
    
  

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);

        setContentView(R.layout.insert_camera);

        appContext = this; //Variabile globale per la comunicazione dei vari thread

        mDbhelper = new DatabaseHelper(this); //Istanziazione variabile per database

        //Calcolo la posizione del logo in modo che sia posizionato al centro della actionbar
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ActivityManager activityManager = (ActivityManager)
                getSystemService(ACTIVITY_SERVICE);
        int width = activityManager.getLauncherLargeIconSize();
        int dimensioneLogo = width;
        int dimensioneSchermo = size.x;
        int dimensioneSchermoMetà = dimensioneSchermo / 2; // fino alla metà dello schermo
        int spaziaturaLogo = 16;
        // Left padding that brings the logo's middle near the screen's middle minus 16 pixels; a
        // 1080-pixel width and 192-pixel icon give 540 - (96 + 16) = 428.
        int right = dimensioneSchermoMetà - (dimensioneLogo / 2 + spaziaturaLogo);

        //Algoritmo per trovare il centro della activity tenendo presente della grandezza
        //del margine e l'icona dell'app
        final ActionBar actionBar = getActionBar();
        // Tab navigation must be switched on before the tabs are added below.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS); //Setto l'actionbar in modo a TABS
        actionBar.setDisplayShowTitleEnabled(false);
        // setDisplayOptions replaces every option, leaving only the custom view and home flags on.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setLogo(R.drawable.noimage);

        findViewById(android.R.id.home).setVisibility(View.GONE);

        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.actionbar);//Costruisco la view per l'actionbar
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.layout_actionbar);
        View imgView = rl.findViewById(R.id.logo_centrale);
        // Only the left padding is set, shifting the logo right by the computed amount.
        imgView.setPadding(right, 0, 0, 0);
        ActionBar.Tab tab = actionBar.newTab()
                .setIcon(R.drawable.tab_change)
                .setTabListener(this);
        ActionBar.Tab tab2 = actionBar.newTab()
                .setIcon(R.drawable.tab_change_mot)
                .setTabListener(this);
        ActionBar.Tab tab3 = actionBar.newTab()
                .setIcon(R.drawable.tab_change_tem)
                .setTabListener(this);
        ActionBar.Tab tab4 = actionBar.newTab()
                .setIcon(R.drawable.tab_change_irr)
                .setTabListener(this);
        ActionBar.Tab tab5 = actionBar.newTab()
                .setIcon(R.drawable.tab_change_vid)
                .setTabListener(this);
        //Aggiungo le icone alle TABS
        actionBar.addTab(tab);
        actionBar.addTab(tab2);
        actionBar.addTab(tab3);
        actionBar.addTab(tab4);
        actionBar.addTab(tab5);

        // Selecting index 4 fires onTabSelected while tipoSelezionato is still 0, so neither this
        // selection nor any selection made while adding tabs closes the page.
        actionBar.setSelectedNavigationItem(4);//Seleziono la quinta tab

        tipoSelezionato = 1;//Serve per non richiamare piu' la start activity quando clicco sulle tab e sono in quella pagina

        readErrorPending = false;//Resetto l'errore
        indirizzoServer = "";//Resetto l'indirizzo del server
        // Server address from the first settings row: connessioneIP 0 takes indirizzoIPLocale and
        // 1 takes indirizzoIP, each falling back to the fixed default when null; any other
        // connessioneIP value leaves it empty, and an empty table gives the default.
        Cursor s = mDbhelper.querySettings();
        if(s.moveToFirst()) {
            if(s.getInt(s.getColumnIndex("connessioneIP")) == 0) {
                if(s.getString(s.getColumnIndex("indirizzoIPLocale")) != null) {
                    indirizzoServer = s.getString(s.getColumnIndex("indirizzoIPLocale"));
                }
                else {
                    indirizzoServer = "192.168.0.138";
                }
            }
        }
        if(s.moveToFirst()) {
            if(s.getInt(s.getColumnIndex("connessioneIP")) == 1) {
                if(s.getString(s.getColumnIndex("indirizzoIP")) != null) {
                    indirizzoServer = s.getString(s.getColumnIndex("indirizzoIP"));
                }
                else {
                    indirizzoServer = "192.168.0.138";
                }
            }
        }
        if(!s.moveToFirst()) {
            indirizzoServer = "192.168.0.138";
        }

        indLoc = "";//Resetto l'indirizzo locale
        wifiIP = "";//Resetto l'indirizzo della wifi
        try {
            // Walks every interface and every address and keeps the first non-loopback one; the
            // indLoc.equals("") test stops later addresses from overwriting it, and a
            // SocketException leaves indLoc empty.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && indLoc.equals("")) {
                        indLoc = inetAddress.getHostAddress().toString(); //salvo il primo IP non di loopback
                    }
                }
            }
        } catch (SocketException ex) {
        }
        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        wifiIP = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        if (wifiIP.equals("0.0.0.0")) {
            wifiIP = indLoc;
        }

        if(s.moveToFirst()) {
            // The dynamic address replaces the server address only when both usoIPdinamico and
            // connessioneIP are 1.
            if(s.getInt(s.getColumnIndex("usoIPdinamico")) == 1) { //Se sono attive le impostazioni so dynamic IP
                if(s.getInt(s.getColumnIndex("connessioneIP")) == 1) { //Se sto lavorando in remoto col Phone
                    indirizzoDinamico = s.getString(s.getColumnIndex("indIPdinamico"));
                    indirizzoServer = indirizzoDinamico;
                }
            }
        }

        Intent i = getIntent(); //Recupero i dati della telecamera dall'intent
        // Each getString returns null for a missing key, and each getInt returns 0, so a missing
        // "porta" reads as 0, not as the no-port value, and ":0" ends up in the URL.
        nomeTelecamera = i.getExtras().getString("nomeTelecamera"); //Stringa rappresentante il nome della telecamera
        indirizzoTelecamera = i.getExtras().getString("indirizzoIP");
        indAlfaNum = i.getExtras().getString("indirizzoAlfaNumIP");
        nomeUtente = i.getExtras().getString("nomeUtente");
        passwordCamera = i.getExtras().getString("password");
        porta = i.getExtras().getInt("porta");
        indirizzoMetodo = i.getExtras().getInt("scegliIP");
        
        String indPorta = String.valueOf(porta);
        // No port entered: the port text is emptied as well as left out of the URLs below.
        if(porta == 123456789) {
            indPorta = "";
        }

        //setto il nome della telecamera come titolo
        Titolo = (TextView) findViewById(R.id.TitoloPagLuci);
        Titolo.setText(nomeTelecamera);

        // With indirizzoMetodo 1, host "cam", port 8080, user "u" and pw "p" the result is
        // "cam:8080/nphMotionJpeg?Resolution=640x480&Quality=Standard&user=u&pw=p".
        String absoluteUrl = "";
        if(indirizzoMetodo == 1) {
            if(porta == 123456789) {
                absoluteUrl = indirizzoTelecamera + "/nphMotionJpeg?Resolution=640x480&Quality=Standard&user=" + nomeUtente + "&pw=" + passwordCamera;
            }
            else {
                absoluteUrl = indirizzoTelecamera + ":" + indPorta + "/nphMotionJpeg?Resolution=640x480&Quality=Standard&user=" + nomeUtente + "&pw=" + passwordCamera;
            }

            // Only the no-port case drops the credential parameters when both are empty; with a
            // port and empty credentials the URL still ends in "&user=&pw=".
            if(porta == 123456789 && nomeUtente.equals("") && passwordCamera.equals("")) {
                absoluteUrl = indirizzoTelecamera + "/nphMotionJpeg?Resolution=640x480&Quality=Standard?";
            }
        }
        else {
            if(porta == 123456789) {
                // The same three cases as above, with indAlfaNum as the host.
                absoluteUrl = indAlfaNum + "/nphMotionJpeg?Resolution=640x480&Quality=Standard&user=" + nomeUtente + "&pw=" + passwordCamera;
            }
            else {
                absoluteUrl = indAlfaNum + ":" + indPorta + "/nphMotionJpeg?Resolution=640x480&Quality=Standard&user=" + nomeUtente + "&pw=" + passwordCamera;
            }

            if(porta == 123456789 && nomeUtente.equals("") && passwordCamera.equals("")) {
                absoluteUrl = indAlfaNum + "/nphMotionJpeg?Resolution=640x480&Quality=Standard?";
            }
        }

        // Every branch above ends with the fixed stream path, so absoluteUrl is always longer than
        // the 7 and 8 characters that hasHttpScheme cuts.
        boolean scheme = hasHttpScheme(absoluteUrl);

        if(scheme == false) {
            absoluteUrl = "http://" + absoluteUrl;
        }

        mv = new MjpegView(this);//Istanzio view per lo streaming
        // The view used from here on is the one from the layout, and onPause stops its stream.
        mv = (MjpegView) findViewById(R.id.telecameraMotion);
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);

        progressBar.setVisibility(View.VISIBLE);
        String caricamento = getString(R.string.caricamento_immagine);
        String attenzione = getString(R.string.aspetta_immagine);

        // The finished URL is the single element of the task's parameter array.
        new OpenStreamTask(this).execute(new String[]{absoluteUrl});

        // _stopped is cleared before the thread starts, and onDestroy sets it and interrupts the
        // thread.
        _stopped = false;
        refresh_thread = new CameraRefreshThread(this);

        refresh_thread.start();
    }
    
    /**
     * Sets running to false and interrupts the refresh thread; nothing in this class calls it.
     */
    public void stopStream() {
        running = false;
        refresh_thread.interrupt();
    }
    
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Any tab but position 4 stores its position through MyActivity.setPage and closes this
        // screen; selecting position 4 changes nothing.
        if(tab.getPosition() != 4 && tipoSelezionato == 1) {
            MyActivity.setPage(tab.getPosition());
            finish(); //Chiudo la pagina e mi sposto nell'altra
        }
        
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onResult(Boolean status) {
        // The toast appears once for each time the flag is set; status is not looked at.
        if(readErrorPending) {
            Toast.makeText(this, R.string.errore_lettura_mjpeg, Toast.LENGTH_SHORT).show();
            readErrorPending = false;
        }
        
    }
    
    //Se viene finita l'activity viene killato il thread
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stop flag is set before the interrupt, and the async task, when one is set, is
        // cancelled with interruption allowed.
        _stopped = true;
        refresh_thread.interrupt();

        if(asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    //Viene fermata la riproduzione dello streaming
    @Override
    protected void onPause() {
        super.onPause();
        // Playback in the view is stopped whenever the screen loses the foreground.
        mv.stopStream();
    }

    //Segnala un errore di lettura dello streaming
    public static void markReadError() {
        // Static so it can be called without an instance; the flag is reported on the next
        // onResult.
        readErrorPending = true;
    }

    //Creo il riferimento all'xml del menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);

        // Both items must exist in R.menu.my, since their icons and listeners are set below.
        Remote = menu.findItem(R.id.actionbar_remote);
        Locale = menu.findItem(R.id.actionbar_locale);
        //Controllo in base a quale connessione sono connesso, e respettivamente modifico l'icona sull'actionbar
        Cursor k = mDbhelper.querySettings(); //Chiedo al database i record sulla connessione
        // One icon is switched on: local when connessioneIP is 0 or the table has no row, remote
        // for any other value.
        if(k.moveToFirst()) {
            if(k.getInt(k.getColumnIndex("connessioneIP")) == 0) { //Se dal database proviene uno 0 allora tipo uguale a 0, Local
                Locale.setIcon(R.drawable.ic_action_local_on);
            } else { //Altrimenti tipo_connessione uguale a 1, remote
                Remote.setIcon(R.drawable.ic_action_remote_on);
            }
        }
        else {  //Se k è vuoto si cambia l'icona della local
            Locale.setIcon(R.drawable.ic_action_local_on);
        }

        // Each listener receives this activity when it is constructed.
        Remote.setOnMenuItemClickListener(new LocalMenuItemListener(this));

        Locale.setOnMenuItemClickListener(new RemoteMenuItemListener(this));
      
        return true;
      }

      //Gestisco il click sulle voci del menu in alto a destra
      @Override
      public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for every item handled below; only unknown ids take the framework's answer.
        boolean result = true;

        int id = item.getItemId();

        // Each navigation item opens its screen and then finishes this one, so back does not
        // return here.
        if (id == R.id.action_settings) {
          Intent i = new Intent(this, EditMain.class); //modificare le impostazioni
          startActivity(i);
          finish();
        } else if(id == R.id.action_info) {
          Intent i = new Intent(this, info.class); //vedere informazioni sull'app
          startActivity(i);
          finish();
        } else if(id == R.id.action_season) {
          showSeasonDialog(); //apro il popup con le modalità invernale/estiva
        } else if(id == R.id.action_edit) {
          Intent i = new Intent(this, InsertRooms.class); //inserire una stanza
          startActivity(i);
          finish();
        } else if(id == R.id.action_edit_camera) {
          Intent i = new Intent(this, AddCamera.class); //per aggiungere telecamere
          startActivity(i);
          finish();
        
        } else if(id == R.id.action_edit_irrigazione) {
          Intent i = new Intent(this, AddIrrigazione.class); //per aggiungere irrigazioni
          startActivity(i);
          finish();
          
        } else if(id == R.id.action_edit_motorizzazioni) {
            Intent i = new Intent(this, AddTapparelle.class); //per aggiungere motorizzazioni
            startActivity(i);
            finish();
            
        } else if(id == R.id.action_edit_clima) {
            Intent i = new Intent(this, AddClima.class); //per aggiungere il clima
            startActivity(i);
            finish();  
            
        } else if(id == R.id.actionbar_remote) {
          // The remote choice is written to the database and this item's icon is switched on; the
          // local icon is left as it was.
          mDbhelper.enableIpConnection();

          Toast.makeText(this, R.string.connessione_remota, Toast.LENGTH_LONG).show();
          item.setIcon(R.drawable.ic_action_remote_on);
          
        } else if(id == R.id.actionbar_locale) {
          // The local choice is written to the database and this item's icon is switched on; the
          // remote icon is left as it was.
          mDbhelper.disableIpConnection();

          Toast.makeText(this, R.string.connessione_locale, Toast.LENGTH_LONG).show();
          item.setIcon(R.drawable.ic_action_local_on);
          
        } else if(id == R.id.actionbar_action_back) {
            finish();
            
        } else {
          result = super.onOptionsItemSelected(item);
        }

        return result; //true: il menu viene mantenuto
    }
    
    //Mostro il dialog con il quale posso cambiare modalità div stagione
    private void showSeasonDialog() {
        // Any exception while building the dialog is printed, and the dialog is then not shown.
        try {
            int summerValue = 1;
            LayoutInflater inflater;
            inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.screen_popup, (ViewGroup) findViewById(R.id.popup_element));
            
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setText(R.string.titolo_stagioni);
            tv.setTextSize(20);
            alert.setCustomTitle(tv);
            tv.setPadding(10, 10, 10, 10);
            
            alert.setCancelable(true);
            summerRadio = (RadioButton) layout.findViewById(R.id.radio);
            winterRadio = (RadioButton) layout.findViewById(R.id.radioInv);
            
            int winterValue;
            String indComSta;
            
            // Cursor k is not closed here; it is handed to ConfirmDialogListener together with the
            // values read from it.
            Cursor k = mDbhelper.queryHeatingSettings(); //Dal database ottengo l'indirizzo comando stagioni
            if(k.moveToFirst()) {
                // "estate" 1 checks summer and 0 checks winter; any other value leaves both radios
                // as the layout sets them.
                if(k.getInt(k.getColumnIndex("estate")) == 1) {
                    summerRadio.setChecked(true);
                    winterRadio.setChecked(false);  
                } 
                if(k.getInt(k.getColumnIndex("estate")) == 0) {
                    winterRadio.setChecked(true);
                    summerRadio.setChecked(false);  
                }
                // The command address joins three columns with slashes, so "1", "2" and "3" give
                // "1/2/3".
                indComSta = k.getString(k.getColumnIndex("indComSta1")) + "/" + k.getString(k.getColumnIndex("indComSta2")) + "/" + k.getString(k.getColumnIndex("indComSta3"));
                
                // invernoEstate 1 gives winterValue 1 and summerValue 0, 0 gives winterValue 0 and
                // summerValue 1, and any other value makes both 0.
                winterValue = k.getInt(k.getColumnIndex("invernoEstate")) == 1 ? 1 : 0;
                if(k.getInt(k.getColumnIndex("invernoEstate")) == 0) {
                    winterValue = 0;
                } else {
                    summerValue = 0;
                }
                
            }
            else {
                // With no heating row both values are 0 and the fixed default command address is
                // used.
                summerValue = 0;
                winterValue = 0;
                indComSta = "2/0/50";
            }
            // Both radio listeners receive this activity.
            summerRadio.setOnClickListener(new SelectOptionOneListener(this));
            
            winterRadio.setOnClickListener(new SelectOptionTwoListener(this));

            // The save button passes the address, both values and the open cursor to
            // ConfirmDialogListener.
            alert.setPositiveButton(R.string.pagina_modifica_luce_salva, new ConfirmDialogListener(this, indComSta, summerValue, k, winterValue));

            alert.setView(layout);
            alert.show();
            
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    public boolean hasHttpScheme(String p_uri)  {

        StringBuilder sb = new StringBuilder(p_uri);
        String http = sb.substring(0, 7);
        String https = sb.substring(0, 8);

        if (http.equals("http://") || https.equals("https://")) return true;
        return false;
    }
    
}
