/*
 * Checks the settings screen, EditMain, as the user reaches it. setUp builds the main screen over
 * a fresh database and stub gateway, and openSettings taps the menu item and builds EditMain from
 * the intent the main screen started for a result. Tests type into fields, save, read columns back
 * through DatabaseHelper queries, and reopen the screen to see the same values load again. save
 * clears toasts first and reports whether the screen finished, so a refused save is recognised by
 * its toast and by columns left unchanged. The reconnect test hands EditMain's result back to the
 * main screen through the request kept in lastOpened.
 */
package com.quanero.lyrademo;

import static com.quanero.lyrademo.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanero.lyrademo.database.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import tuwien.auto.calimero.link.KNXNetworkLinkIP;

/** Issue 4: the settings screen (EditMain), opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Queried anew for each check, so every value read reflects the last save.
     */
    DatabaseHelper db;
    ActivityController<MyActivity> mainController;
    MyActivity main;
    /**
     * Replaced by each openSettings call. It is the request whose result the reconnect test
     * delivers back to the main screen.
     */
    ShadowActivity.IntentForResult lastOpened;

    @Before
    public void setUp() throws Exception {
        db = AppTestSupport.freshApp();
        AppTestSupport.gateway();
        // The screen is built for every test, but its link is not awaited here; tests that need
        // the link call connect.
        mainController = Robolectric.buildActivity(MyActivity.class).setup();
        main = mainController.get();
    }

    @After
    public void tearDown() throws Exception {
        // Destroying the main screen closes its link. The wait below lets the gateway drop the
        // client before the next test, without asserting on it.
        mainController.pause().stop().destroy();
        waitFor(() -> AppTestSupport.gateway().connectedClients() == 0);
    }

    private void connect() throws Exception {
        // Only waits, since setUp has already started the screen. The logo, season and reconnect
        // tests need the link to be set first.
        assertTrue(waitFor(() -> MyActivity.knxLink != null));
    }

    /** Menu -> Settings, as the user opens it. */
    private EditMain openSettings() {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Kept so that receiveResult can later be given the same request the main screen made.
        lastOpened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(EditMain.class.getName(), lastOpened.intent.getComponent().getClassName());
        // Builds a new EditMain each call, so it reads the database as it stands after the last
        // save.
        return Robolectric.buildActivity(EditMain.class, lastOpened.intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Save; returns whether the screen closed. */
    private static boolean save(EditMain e) {
        // Clears earlier toasts so that toast() shows only this save's message.
        ShadowToast.reset();
        click(e, R.id.salva_impostazioni);
        // The screen finishes only when the save goes through; a refused save leaves it open.
        return e.isFinishing();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String value(Cursor c, String column) {
        // Fails when the table has no row, instead of reading nothing.
        assertTrue(c.moveToFirst());
        // Read as text whatever the column type, so numbers compare as strings such as "3" or
        // "22.5".
        String v = c.getString(c.getColumnIndex(column));
        c.close();
        return v;
    }

    /** The column of the row with this id. */
    private static String at(Cursor c, int id, String column) {
        // Scans a fresh cursor from before its first row. Returns the column of the first row
        // whose id matches, or null when no row does.
        while (c.moveToNext())
            if (c.getInt(c.getColumnIndex("id")) == id)
                return c.getString(c.getColumnIndex(column));
        return null;
    }

    private static int logo(Activity a) {
        ImageView img = (ImageView) a.findViewById(R.id.logo_centrale);
        // The resource the drawable was created from tells which home icon is showing.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    // Job 1
    @Test
    public void openFillsEveryFieldFromTheSettingsTablesAndLogoShowsTheLink() throws Exception {
        EditMain e = openSettings();
        // No link exists yet, so the logo is the gray icon.
        assertEquals(R.drawable.icona_home_gray, logo(e));
        int[] ids = { R.id.et_ind_IP, R.id.et_indIp_parte4, R.id.et_ind_IP_locale, R.id.et_indIp_parte4_locale,
                R.id.et_ind_gen_gruppo, R.id.et_ind_gen_illuminazione, R.id.et_ind_gen_stato, R.id.et_illuminazione_comando_valore_dimmer,
                R.id.et_comando_valore_dimmer, R.id.et_irrigazione1, R.id.et_irrigazione_command, R.id.et_irrigazione2,
                R.id.et_irrigazione_state, R.id.et_tapparella_stop, R.id.et_clima_mode_comando, R.id.et_ind_condiz_1byte,
                R.id.et_ind_condiz_setpoint, R.id.et_ind_condiz_onoff, R.id.et_ind_clima_stagione, R.id.et_ind_feedback_stagione,
                R.id.et_temp_fuori_casa, R.id.et_setpoint };
        // Expected texts pair with ids by index. The field's resource entry name is the assertion
        // message, so a mismatch names its field.
        String[] expected = { "127", "1", "127", "1", "0", "0", "1", "3", "4", "3", "6", "0", "1", "0", "1", "5", "7", "3",
                "50", "100", "5", "20.0" };
        for (int i = 0; i < ids.length; i++)
            assertEquals(e.getResources().getResourceEntryName(ids[i]), expected[i], text(e, ids[i]));
        // On a fresh open the first season radio is checked, the dynamic address is off, and the
        // dynamic and season blocks are hidden.
        assertTrue(checked(e, R.id.rb_cambio_stagione_1));
        assertFalse(checked(e, R.id.cb_dinamic_ip));
        assertFalse(shown(e, R.id.cb_numeric_alfanumeric));
        assertFalse(shown(e, R.id.et_indIp_dina));
        assertFalse(shown(e, R.id.et_clima_stagione));

        connect();
        // Once the link is set, a newly opened screen shows the coloured icon, so the logo
        // reflects the link state at open time.
        assertEquals(R.drawable.icona_home, logo(openSettings()));
    }

    // Job 2
    @Test
    public void remoteAndLocalGatewayAddressesAreSavedAndShownAgain() throws Exception {
        EditMain e = openSettings();
        int[] ids = { R.id.et_ind_IP, R.id.et_indIp_parte2, R.id.et_indIp_parte3, R.id.et_indIp_parte4,
                R.id.et_ind_IP_locale, R.id.et_indIp_parte2_locale, R.id.et_indIp_parte3_locale, R.id.et_indIp_parte4_locale };
        String[] values = { "127", "20", "30", "40", "127", "0", "0", "7" };
        for (int i = 0; i < ids.length; i++)
            type(e, ids[i], values[i]);
        assertTrue(save(e));
        assertEquals("127.20.30.40", value(db.querySettings(), "indirizzoIP"));
        assertEquals("127.0.0.7", value(db.querySettings(), "indirizzoIPLocale"));
        assertEquals("40", value(db.querySettings(), "indirizzoIPparte4"));
        assertEquals("7", value(db.querySettings(), "indIPparte4Locale"));
        // Reopening splits the stored addresses back into the same eight parts.
        e = openSettings();
        for (int i = 0; i < ids.length; i++)
            assertEquals(values[i], text(e, ids[i]));
    }

    // Job 3
    @Test
    public void dynamicAddressBlockShowsItsChosenFormAndIsSaved() throws Exception {
        EditMain e = openSettings();
        // Checking the dynamic address shows the form toggle and the single text field; the
        // four-part form stays hidden until the toggle is checked.
        click(e, R.id.cb_dinamic_ip);
        assertTrue(shown(e, R.id.cb_numeric_alfanumeric));
        assertTrue(shown(e, R.id.et_indIp_dina));
        assertFalse(shown(e, R.id.et_ind_IP_dina_p1));
        click(e, R.id.cb_numeric_alfanumeric);
        assertFalse(shown(e, R.id.et_indIp_dina));
        assertTrue(shown(e, R.id.et_ind_IP_dina_p1) && shown(e, R.id.punto3_dina) && shown(e, R.id.et_ind_IP_dina_p4));
        type(e, R.id.et_ind_IP_dina_p1, "127");
        type(e, R.id.et_ind_IP_dina_p2, "0");
        type(e, R.id.et_ind_IP_dina_p3, "0");
        type(e, R.id.et_ind_IP_dina_p4, "5");
        assertTrue(save(e));
        assertEquals("1", value(db.querySettings(), "usoIPdinamico"));
        assertEquals("0", value(db.querySettings(), "sceltaIPdinamico"));
        assertEquals("127.0.0.5", value(db.querySettings(), "indIPdinamico"));

        e = openSettings();
        assertTrue(checked(e, R.id.cb_dinamic_ip) && checked(e, R.id.cb_numeric_alfanumeric));
        assertTrue(shown(e, R.id.et_ind_IP_dina_p4));
        assertEquals("5", text(e, R.id.et_ind_IP_dina_p4));
        // Unchecking the toggle returns to the text form, saved as sceltaIPdinamico 1 with the
        // text exactly as typed.
        click(e, R.id.cb_numeric_alfanumeric);
        assertTrue(shown(e, R.id.et_indIp_dina));
        type(e, R.id.et_indIp_dina, "localhost");
        assertTrue(save(e));
        assertEquals("1", value(db.querySettings(), "sceltaIPdinamico"));
        assertEquals("localhost", value(db.querySettings(), "indIPdinamico"));

        e = openSettings();
        assertEquals("localhost", text(e, R.id.et_indIp_dina));
        assertTrue(shown(e, R.id.et_indIp_dina));
        // Unchecking the dynamic address hides both of its views and saves usoIPdinamico 0.
        click(e, R.id.cb_dinamic_ip);
        assertFalse(shown(e, R.id.et_indIp_dina) || shown(e, R.id.cb_numeric_alfanumeric));
        assertTrue(save(e));
        assertEquals("0", value(db.querySettings(), "usoIPdinamico"));
    }

    /**
     * Paired with ADDRESSES by index, thirty entries each. The values are all distinct, so every
     * stored column shows which field it came from.
     */
    static final int[] ADDRESS_FIELDS = { R.id.et_ind_gen_gruppo, R.id.et_ind_gruppo_parte2, R.id.et_illuminazione_stato,
            R.id.et_ind_gen_stato, R.id.et_illuminazione_comando_dimmer, R.id.et_illuminazione_comando_valore_dimmer,
            R.id.et_illuminazione_stato_valore_dimmer, R.id.et_comando_valore_dimmer, R.id.et_irrigazione1,
            R.id.et_irrigazione_command, R.id.et_irrigazione2, R.id.et_irrigazione_state, R.id.et_tapparella1,
            R.id.et_tapparella_stop, R.id.et_tapparella2, R.id.et_tapparella_command, R.id.et_clima, R.id.et_com_clima,
            R.id.et_clima_mode, R.id.et_clima_mode_comando, R.id.et_ind_condizionatore, R.id.et_ind_condiz_1byte,
            R.id.et_ind_condizionatore2, R.id.et_ind_condiz_temperatura, R.id.et_ind_condizionatore3,
            R.id.et_ind_condiz_setpoint, R.id.et_ind_condizionatore4, R.id.et_ind_condiz_velocita,
            R.id.et_ind_condizionatore5, R.id.et_ind_condiz_onoff };
    static final String[] ADDRESSES = { "3", "4", "5", "6", "7", "8", "9", "1", "11", "12", "13", "14", "15", "16", "17", "18",
            "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31", "32" };

    // Job 4
    @Test
    public void groupAddressesAreSavedLoadedBackAndRebuildEveryDeviceAddress() throws Exception {
        // Each device keeps the last part of its address (5, 6, 2 and 3) while the first two parts
        // are rebuilt from the fields typed below.
        db.insertLight("lamp", "hall", 1, 0, "0/0/5", false, 5, 0, "1/0/5");
        db.insertLight("dimmer", "hall", 2, 1, "0/0/6", false, 6, 1, "1/0/6");
        db.insertSprinkler("valve", "garden", 1, 0, "3/6/2", 2, 0, "0/1/2");
        db.insertShutter("blind", "hall", 1, 0, "1/1/3", 3, 0);
        EditMain e = openSettings();
        for (int i = 0; i < ADDRESS_FIELDS.length; i++)
            type(e, ADDRESS_FIELDS[i], ADDRESSES[i]);
        assertTrue(save(e));

        assertEquals("3/4", value(db.querySettings(), "indGenGruppo"));
        assertEquals("6", value(db.querySettings(), "indGruppoStato"));
        assertEquals("5", value(db.querySettings(), "illuminazione1stato"));
        // Worked example: the lamp's "3/4/5" takes 3 and 4 from the first two fields and keeps its
        // own 5. Its feedback "5/6/5" takes 5 and 6 from the state fields. The dimmer row is built
        // from the dimmer fields instead, giving "7/8/6" and "9/1/6".
        assertEquals("3/4/5", at(db.queryLights(), 1, "indGruppo"));
        assertEquals("5/6/5", at(db.queryLights(), 1, "feedback"));
        assertEquals("7/8/6", at(db.queryLights(), 2, "indGruppo"));
        assertEquals("9/1/6", at(db.queryLights(), 2, "feedback"));
        assertEquals("11", value(db.queryIrrigationSettings(), "indGruppoIrrig"));
        assertEquals("13", value(db.queryIrrigationSettings(), "indGruppoStato"));
        // The sprinkler keeps its 2 and takes 11 and 12 for its command address and 13 and 14 for
        // its feedback.
        assertEquals("11/12/2", at(db.querySprinklers(), 1, "indGruppo"));
        assertEquals("13/14/2", at(db.querySprinklers(), 1, "feedback"));
        assertEquals("16", value(db.queryShutterSettings(), "indGruppoStop"));
        assertEquals("18", value(db.queryShutterSettings(), "indGruppoMove"));
        // The shutter's 17 and 18 come from et_tapparella2 and et_tapparella_command, while the
        // stop field's 16 goes only to indGruppoStop.
        assertEquals("17/18/3", at(db.queryShutters(), 1, "indGruppo"));
        assertEquals("19", value(db.queryHeatingSettings(), "indGruppoClima"));
        assertEquals("24", value(db.queryHeatingSettings(), "cond1byte"));
        assertEquals("31", value(db.queryHeatingSettings(), "cond5"));

        e = openSettings();
        for (int i = 0; i < ADDRESS_FIELDS.length; i++)
            assertEquals(e.getResources().getResourceEntryName(ADDRESS_FIELDS[i]), ADDRESSES[i], text(e, ADDRESS_FIELDS[i]));
        // the lights' general address has its own field, apart from the lights' state
        assertEquals("3", text(e, R.id.et_ind_gen_illuminazione));
    }

    // Job 5
    @Test
    public void seasonBlockIsSavedAndSaveKeepsTheSeasonChosenInTheSeasonDialog() throws Exception {
        // The season dialog sends through the link, so the link must exist first.
        connect();
        chooseSeason(false);
        EditMain e = openSettings();
        // Checking the box shows the season block, while rb_estate stays hidden.
        click(e, R.id.cb_cambio_stagione);
        assertTrue(shown(e, R.id.et_clima_stagione) && shown(e, R.id.et_ind_feedback_stagione) && shown(e, R.id.rb_cambio_stagione_2));
        assertTrue(shown(e, R.id.et_temp_fuori_casa) && shown(e, R.id.et_setpoint));
        assertFalse(shown(e, R.id.rb_estate));
        // Fields and columns pair by index, and the fields get 1 to 6 in turn.
        int[] ids = { R.id.et_clima_stagione, R.id.et_clima_comando_stagione, R.id.et_ind_clima_stagione,
                R.id.et_feedback_stagione, R.id.et_clima_feedback_stagione, R.id.et_ind_feedback_stagione };
        String[] columns = { "indComSta1", "indComSta2", "indComSta3", "indFeedSta1", "indFeedSta2", "indFeedSta3" };
        for (int i = 0; i < ids.length; i++)
            type(e, ids[i], String.valueOf(i + 1));
        // Unchecking hides the block again, yet the asserts below show the typed values are still
        // saved.
        click(e, R.id.cb_cambio_stagione);
        assertFalse(shown(e, R.id.et_clima_stagione) || shown(e, R.id.rb_cambio_stagione_1));
        assertTrue(save(e));
        for (int i = 0; i < ids.length; i++)
            assertEquals(String.valueOf(i + 1), value(db.queryHeatingSettings(), columns[i]));
        // Save stores the first season radio as invernoEstate 1 and leaves estate as the dialog
        // set it, 0.
        assertEquals("1", value(db.queryHeatingSettings(), "invernoEstate"));
        assertEquals("0", value(db.queryHeatingSettings(), "estate"));

        // Summer is chosen in the dialog, then the second radio. Save then stores invernoEstate 0,
        // estate stays 1, and reopening shows the second radio checked.
        chooseSeason(true);
        e = openSettings();
        assertTrue(checked(e, R.id.rb_cambio_stagione_1));
        click(e, R.id.rb_cambio_stagione_2);
        assertTrue(checked(e, R.id.rb_cambio_stagione_2));
        assertFalse(checked(e, R.id.rb_cambio_stagione_1));
        assertTrue(save(e));
        assertEquals("0", value(db.queryHeatingSettings(), "invernoEstate"));
        assertEquals("1", value(db.queryHeatingSettings(), "estate"));
        assertTrue(checked(openSettings(), R.id.rb_cambio_stagione_2));
    }

    /** Main screen menu -> Season, the user picks summer or winter and confirms. */
    private void chooseSeason(boolean summer) {
        shadowOf(main).clickMenuItem(R.id.action_season);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        (summer ? main.summerRadio : main.winterRadio).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the stored season can be read straight away.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(summer ? "1" : "0", value(db.queryHeatingSettings(), "estate"));
    }

    // Job 6
    @Test
    public void deltaAndSetpointAreSavedAndShiftEveryClimateRoom() throws Exception {
        // The expected values below are the four temperatures inserted here, 21, 18, 16 and 24,
        // each raised by 2.5. That is the step from the 20.0 setpoint a fresh app shows to the
        // 22.5 typed below; the delta of 3 is stored but is not part of the shift.
        db.insertHeatingRoom("living", 1, 0, 0, "2/2/1", 1, "2/1/1", 0, 21.0, 18.0, 16.0, 24.0);
        EditMain e = openSettings();
        type(e, R.id.et_temp_fuori_casa, "3");
        type(e, R.id.et_setpoint, "22.5");
        assertTrue(save(e));
        assertEquals("3", value(db.queryHeatingSettings(), "delta2b"));
        assertEquals("22.5", value(db.queryHeatingSettings(), "setpointEst"));
        String[] columns = { "tempComfort", "tempNotte", "tempStanby", "setTempCond" };
        double[] shifted = { 23.5, 20.5, 18.5, 26.5 };
        for (int i = 0; i < columns.length; i++)
            assertEquals(shifted[i], Double.parseDouble(at(db.queryHeatingRooms(), 1, columns[i])), 1e-9);
        e = openSettings();
        assertEquals("3", text(e, R.id.et_temp_fuori_casa));
        assertEquals("22.5", text(e, R.id.et_setpoint));
    }

    // Job 7
    @Test
    public void saveClosesTheScreenAndMainScreenReconnectsToTheAddressOfTheCurrentMode() throws Exception {
        connect();
        KNXNetworkLinkIP before = MyActivity.knxLink;
        EditMain e = openSettings();
        type(e, R.id.et_indIp_parte4, "9"); // remote 127.0.0.9: no gateway there, and not the local mode's
        assertTrue(save(e));
        ShadowActivity result = shadowOf(e);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Hands EditMain's result to the main screen as Android would after it finishes.
        shadowOf(main).receiveResult(lastOpened.intent, result.getResultCode(), result.getResultIntent());
        assertTrue(waitFor(() -> MyActivity.knxLink != null && MyActivity.knxLink != before
                && AppTestSupport.gateway().connectedClients() == 1));
        // The previous link is closed as well as replaced.
        assertFalse(before.isOpen());
        assertTrue(MyActivity.knxLink.isOpen());
    }

    /** The checks Save rests on: a bad remote or local IP part, group part or delta blocks it. */
    @Test
    public void invalidFieldsShowTheirToastAndSaveNothing() throws Exception {
        EditMain e = openSettings();
        // The 9 in the shutter stop field is a marker. indGruppoStop stays "0" while each save
        // below is refused, and it becomes "9" only when a save goes through.
        type(e, R.id.et_tapparella_stop, "9");
        // 1000 is refused as a remote IP part and shows the IP toast.
        type(e, R.id.et_indIp_parte3, "1000");
        assertFalse(save(e));
        assertEquals(e.getString(R.string.impostazioni_toast_IP_sbagliato), toast());
        type(e, R.id.et_indIp_parte3, "0");
        // 12 is refused as the second group part, while 4 passed in the group-address test.
        type(e, R.id.et_ind_gruppo_parte2, "12");
        assertFalse(save(e));
        assertEquals(e.getString(R.string.impostazioni_toast_ind_gruppo_sbagliato), toast());
        type(e, R.id.et_ind_gruppo_parte2, "0");
        // The delta must be an integer: 2.5 is refused and 2 passes.
        type(e, R.id.et_temp_fuori_casa, "2.5");
        assertFalse(save(e));
        assertEquals(e.getString(R.string.impostazioni_delta_non_intero), toast());
        assertEquals("0", value(db.queryShutterSettings(), "indGruppoStop"));

        type(e, R.id.et_temp_fuori_casa, "2");
        // The setpoint must parse as a number.
        type(e, R.id.et_setpoint, "venti");
        assertFalse(save(e));
        assertEquals(e.getString(R.string.impostazioni_setpoint_non_numerico), toast());
        assertEquals("0", value(db.queryShutterSettings(), "indGruppoStop"));

        type(e, R.id.et_setpoint, "20.5");
        // Local address parts are checked just like the remote ones.
        type(e, R.id.et_indIp_parte2_locale, "1000");
        assertFalse(save(e));
        assertEquals(e.getString(R.string.impostazioni_toast_IP_sbagliato), toast());
        assertEquals("0", value(db.queryShutterSettings(), "indGruppoStop"));
        type(e, R.id.et_indIp_parte2_locale, "0");
        // With every field valid the save goes through and the marker is stored.
        assertTrue(save(e));
        assertEquals("9", value(db.queryShutterSettings(), "indGruppoStop"));
    }

    /** With no irrigation, shutter or climate row the layout defaults show and Save inserts the rows. */
    @Test
    public void saveInsertsTheRowsOfEmptySettingsTables() throws Exception {
        // Opens the app's database file directly and empties three settings tables, leaving the
        // general settings row in place.
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(AppTestSupport.DATABASE, null, SQLiteDatabase.OPEN_READWRITE);
        for (String table : new String[] { "impostazioniIrrigazione", "impostazioniTapparelle", "impostazioniRiscaldamento" })
            sql.delete(table, null, null);
        sql.close();
        EditMain e = openSettings();
        // With those rows gone, the layout defaults show: an empty irrigation field and a setpoint
        // of "0.0".
        assertEquals("", text(e, R.id.et_irrigazione2));
        assertEquals("0.0", text(e, R.id.et_setpoint));
        for (int i = 0; i < ADDRESS_FIELDS.length; i++)
            type(e, ADDRESS_FIELDS[i], ADDRESSES[i]);
        // An integer delta, so the delta check lets the save pass.
        type(e, R.id.et_temp_fuori_casa, "4");
        assertTrue(save(e));
        assertEquals("13", value(db.queryIrrigationSettings(), "indGruppoStato"));
        assertEquals("14", value(db.queryIrrigationSettings(), "indGruppoIrrigStato"));
        // Rows inserted by this save hold 1 in both invernoEstate and estate.
        assertEquals("1", value(db.queryHeatingSettings(), "invernoEstate"));
        assertEquals("1", value(db.queryHeatingSettings(), "estate"));
        e = openSettings();
        for (int i = 0; i < ADDRESS_FIELDS.length; i++)
            assertEquals(e.getResources().getResourceEntryName(ADDRESS_FIELDS[i]), ADDRESSES[i], text(e, ADDRESS_FIELDS[i]));
        assertEquals("4", text(e, R.id.et_temp_fuori_casa));
    }
}
