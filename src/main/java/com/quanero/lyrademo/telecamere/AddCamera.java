/*
 * Lets the user describe a new camera: a name, an address typed either as four numeric parts or as
 * one alphanumeric field, and optionally a username and password and a port. onCreate binds the
 * form widgets, centers the logo in a custom action bar, hides the optional field groups and wires
 * three checkboxes that show or hide them. A long press on the name box offers a list of preset
 * names, and the save button hands this activity to SaveCameraClickListener. Two public string
 * helpers join four address parts with dots and test whether an address already starts with an
 * http or https scheme.
 */
package com.quanero.lyrademo.telecamere;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanero.lyrademo.MyActivity;
import com.quanero.lyrademo.R;
import com.quanero.lyrademo.database.DatabaseHelper;

//PAGINA PER L'AGGIUNTA DI UNA NUOVA TELECAMERA
public class AddCamera extends Activity {

    /**
     * Created in onCreate with this activity as context; like the widget fields below it is
     * package-private, so classes in this package that are handed the activity can reach it.
     */
    DatabaseHelper          dbhelper;
    /**
     * The four etIP boxes hold the parts of a numeric address and editAlphaNumIP holds a whole
     * address; which of the two forms is visible follows cbNumericIp.
     */
    EditText                etCameraname,
                            etIP1,
                            etIP2,
                            etIP3,
                            etIP4,
                            etPorta,
                            etUsername,
                            etPassword,
                            editAlphaNumIP;
    Button                  btSaveCamera;
    /**
     * Dot labels sit between the numeric parts and the other labels caption the optional boxes;
     * each one is hidden and shown together with the boxes it belongs to.
     */
    TextView                tvIpPoint1,
                            tvIpPoint2,
                            tvIpPoint3,
                            tvUsername,
                            tvPassword,
                            tvPorta;
    /**
     * Each checkbox toggles one group: numeric versus alphanumeric address, username and password,
     * and port.
     */
    CheckBox                cbNumericIp,
                            cbPassword,
                            cbInserisciPorta;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Zero for both animations, so the screen appears without a transition.
        overridePendingTransition(0, 0);
        // The layout must be set before the findViewById calls below, otherwise they find nothing.
        setContentView(R.layout.add_camera);

        dbhelper            = new DatabaseHelper(this);                     //Helper per database
        etCameraname        = (EditText)findViewById(R.id.et_telecamera);                                           //Casella di testo per il nome della stanza
        etIP1               = (EditText)findViewById(R.id.et_ind_IP1);                                              //Numero 1 dell'indirizzo IP
        etIP2               = (EditText)findViewById(R.id.et_indIp_parte2);                                         //Numero 2 dell'indirizzo IP
        etIP3               = (EditText)findViewById(R.id.et_indIp_parte3);                                         //Numero 3 dell'indirizzo IP
        etIP4               = (EditText)findViewById(R.id.et_indIp_parte4);                                         //Numero 4 dell'indirizzo IP
        etPorta             = (EditText)findViewById(R.id.et_porta);
        etUsername          = (EditText)findViewById(R.id.et_username);
        etPassword          = (EditText)findViewById(R.id.et_password);
        cbNumericIp         = (CheckBox)findViewById(R.id.cb_numeric_alfanumeric);                                  //Checkbox per selezionare il tipo di indirizzo
        editAlphaNumIP      = (EditText)findViewById(R.id.et_ind_IP_alfanumerico);                                  //Casella di testo per l'indirizzo alfa numerico
        tvIpPoint1          = (TextView)findViewById(R.id.punto1);                                                  //Punto 1
        tvIpPoint2          = (TextView)findViewById(R.id.punto2);                                                  //Punto 2
        tvIpPoint3          = (TextView)findViewById(R.id.punto3);                                                  //Punto 3
        btSaveCamera        = (Button)findViewById(R.id.salva_telecamera);
        tvUsername          = (TextView)findViewById(R.id.username);
        tvPassword          = (TextView)findViewById(R.id.password);
        tvPorta             = (TextView)findViewById(R.id.porta);
        cbPassword          = (CheckBox)findViewById(R.id.cb_utente_psw);
        cbInserisciPorta    = (CheckBox)findViewById(R.id.cb_inserisci_porta);
        
        //Elenco dei possibili nomi delle telecamere
        final CharSequence[] arrayNomi = {getString(R.string.nome_telecamera1),
                                          getString(R.string.nome_telecamera2),
                                          getString(R.string.nome_telecamera3),
                                          getString(R.string.nome_ingresso),
                                          getString(R.string.nome_giardino),
                                          getString(R.string.nome_garage)};

        //Calcolo la posizione del logo in modo che sia posizionato al centro della actionbar
        Display            display                 = getWindowManager().getDefaultDisplay();
        Point              size                    = new Point();
        // size.x becomes the display width in pixels.
        display.getSize(size);
        ActivityManager    activityManager         = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        // The launcher's large icon size in pixels is taken as the logo width.
        int                width                   = activityManager.getLauncherLargeIconSize();
        int                dimensioneLogo          = width;
        int                dimensioneSchermo       = size.x;
        int                dimensioneSchermoMetà   = dimensioneSchermo / 2; // fino alla metà dello schermo
        int                spaziaturaLogo          = 16;
        // Left padding that puts the logo's middle near the screen's middle, less a 16-pixel
        // margin; for example a 1080-pixel width and a 192-pixel icon give 540 - (96 + 16) = 428.
        int                right                   = dimensioneSchermoMetà - (dimensioneLogo / 2 + spaziaturaLogo);

        //Algoritmo per trovare il centro della activity tenendo presente della grandezza
        //del margine e l'icona dell'app
        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        // setDisplayOptions replaces the whole option set, so after this call only the custom view
        // and home flags are on.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
        actionBar.setLogo(R.drawable.noimage);
        // The home icon view is hidden so it takes no room beside the custom view.
        findViewById(android.R.id.home).setVisibility(View.GONE);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.actionbar);
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.layout_actionbar);
        View imgView = rl.findViewById(R.id.logo_centrale);
        // Only the left padding changes, shifting the logo right from the start of the custom view
        // by the amount computed above.
        imgView.setPadding(right, 0, 0, 0);

        // Start state: numeric parts, their dots, credentials and port are hidden, while the
        // alphanumeric box keeps the visibility given by the layout.
        etIP1.setVisibility(View.GONE);
        etIP2.setVisibility(View.GONE);
        etIP3.setVisibility(View.GONE);
        etIP4.setVisibility(View.GONE);
        tvIpPoint1.setVisibility(View.GONE);
        tvIpPoint2.setVisibility(View.GONE);
        tvIpPoint3.setVisibility(View.GONE);
        etUsername.setVisibility(View.GONE);
        etPassword.setVisibility(View.GONE);
        tvUsername.setVisibility(View.GONE);
        tvPassword.setVisibility(View.GONE);
        etPorta.setVisibility(View.GONE);
        tvPorta.setVisibility(View.GONE);

        cbPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked is read after the click has toggled the box, so true means the user
                // has just ticked it.
                boolean checked = ((CheckBox)v).isChecked();
                if(checked) {
                    // Both credential boxes and their captions appear together and disappear
                    // together.
                    etUsername.setVisibility(View.VISIBLE);
                    etPassword.setVisibility(View.VISIBLE);
                    tvUsername.setVisibility(View.VISIBLE);
                    tvPassword.setVisibility(View.VISIBLE);
                }
                else {
                    etUsername.setVisibility(View.GONE);
                    etPassword.setVisibility(View.GONE);
                    tvUsername.setVisibility(View.GONE);
                    tvPassword.setVisibility(View.GONE);
                }
            }
        });
        
        cbInserisciPorta.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as for the credentials, applied to the port box and its caption.
                boolean checked = ((CheckBox)v).isChecked();
                if(checked) {
                    etPorta.setVisibility(View.VISIBLE);
                    tvPorta.setVisibility(View.VISIBLE);
                }
                else {
                    etPorta.setVisibility(View.GONE);
                    tvPorta.setVisibility(View.GONE);
                }
            }
        });
        
        //Se viene premuta la checkbox la pagina viene modificata
        cbNumericIp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox)v).isChecked();
                if(checked) {
                    // The checkbox text follows its state, and the alphanumeric box is hidden so
                    // only one address form is on screen at a time.
                    cbNumericIp.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_si);
                    editAlphaNumIP.setVisibility(View.GONE);
                    etIP1.setVisibility(View.VISIBLE);
                    etIP2.setVisibility(View.VISIBLE);
                    etIP3.setVisibility(View.VISIBLE);
                    etIP4.setVisibility(View.VISIBLE);
                    tvIpPoint1.setVisibility(View.VISIBLE);
                    tvIpPoint2.setVisibility(View.VISIBLE);
                    tvIpPoint3.setVisibility(View.VISIBLE);
                }
                else {
                    // Unticking reverses it: the four parts and dots hide and the single
                    // alphanumeric box comes back.
                    cbNumericIp.setText(R.string.pagina_aggoiungi_telecamera_numeri_ip_no);
                    etIP1.setVisibility(View.GONE);
                    etIP2.setVisibility(View.GONE);
                    etIP3.setVisibility(View.GONE);
                    etIP4.setVisibility(View.GONE);
                    tvIpPoint1.setVisibility(View.GONE);
                    tvIpPoint2.setVisibility(View.GONE);
                    tvIpPoint3.setVisibility(View.GONE);
                    editAlphaNumIP.setVisibility(View.VISIBLE);
                }
            }
        });

        // A long press offers the preset names; picking one overwrites whatever is already in the
        // box.
        etCameraname.setOnLongClickListener(new OnLongClickListener() {
           
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AddCamera.this);
                builder.setTitle(R.string.titolo_suggerimento_nome_telecamera)
                        .setItems(arrayNomi, new DialogInterface.OnClickListener() {
                    
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the index of the tapped row in arrayNomi order, so 3
                                // puts R.string.nome_ingresso into the box.
                                etCameraname.setText(arrayNomi[which]);
                            }
                });
                // Cancelable, so pressing back closes the list and leaves the name unchanged.
                builder.setCancelable(true);
                builder.show();
                // The press is consumed, so the field's own long-press selection does not follow.
                return true;
            }
        });
        
        // Saving is handed to the listener together with this activity, through which it can read
        // the form fields and the helpers below.
        btSaveCamera.setOnClickListener(new SaveCameraClickListener(this));
    }
    
    /**
     * Joins without any check, so parts p1 to p4 give "p1.p2.p3.p4" and four empty parts give
     * "...".
     */
    public String joinIpParts(String p1, String p2, String p3, String p4) {
        return p1 + "." + p2 + "." + p3 + "." + p4;
    }

    //Restituisce true se l'indirizzo non inizia con http:// o https://
    public boolean hasNoScheme(String s) {

        // Both prefixes are cut to the string's length, so a short input such as "ab" compares as
        // "ab" and yields true; a null argument makes the StringBuilder constructor throw
        // NullPointerException.
        StringBuilder sb = new StringBuilder(s);
        String http = sb.substring(0, Math.min(7, s.length()));
        String https = sb.substring(0, Math.min(8, s.length()));

        if((http.equals("http://") && http.length() == 7) || (https.equals("https://") && https.length() == 8)) {
           return false;
        }
        else {
            return true;
        }
    }
}
