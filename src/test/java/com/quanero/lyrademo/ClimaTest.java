/*
 * Drives the heating screens end to end under Robolectric. Rooms are added through AddClima or
 * EditStanzaClima, listed on page 3 of MyActivity and opened into InsertClima. Each button, wheel
 * gesture and menu item is then checked three ways: by the group-address write the gateway
 * records, by what the screen shows, and by the row stored in stanzeRiscaldamento. Each test
 * starts from the database AppTestSupport.freshApp returns and a MyActivity whose static knxLink
 * is up, so commands have a link to go out on. The helpers build activities, hand results back to
 * the main screen where the app expects one, and record controllers so tearDown can close them.
 */
package com.quanero.lyrademo;

import static com.quanero.lyrademo.AppTestSupport.waitFor;
import static com.quanero.lyrademo.AppTestSupport.writesAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quanero.lyrademo.clima.AddClima;
import com.quanero.lyrademo.clima.EditStanzaClima;
import com.quanero.lyrademo.clima.InsertClima;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.KnxGateway;

/** Issue 6: clima rooms, the thermostat wheel and the air-conditioner panel, through page 3 and InsertClima. */
@RunWith(RobolectricTestRunner.class)
public class ClimaTest {

    /**
     * Helper over the app database; the tests both seed it and read it back to check what a screen
     * stored.
     */
    private DatabaseHelper db;
    /**
     * Records each write the app sends and can inject telegrams as if they came from the bus.
     */
    private KnxGateway gateway;
    private MyActivity main;
    /**
     * Controllers built by setUp, addRoom and open; tearDown pauses, stops and destroys each one
     * so these activities do not outlive their test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        db = AppTestSupport.freshApp();
        gateway = AppTestSupport.gateway();
        // setup() runs create, start and resume, so the main screen has built its pages and begun
        // connecting by the time it returns.
        ActivityController<MyActivity> c = Robolectric.buildActivity(MyActivity.class).setup();
        opened.add(c);
        main = c.get();
        // The test waits until the static link exists, since the click checks below expect their
        // writes to reach the gateway.
        assertTrue(waitFor(() -> MyActivity.knxLink != null));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened)
            c.pause().stop().destroy();
    }

    @Test
    public void addRoomShowsOnPage3WithSettingsTemperatures() throws Exception {
        // The edit-clima menu item starts AddClima for a result; the request is taken from the
        // shadow so the result can be routed back to main below.
        shadowOf(main).clickMenuItem(R.id.action_edit_clima);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        AddClima add = Robolectric.buildActivity(AddClima.class, request.intent).setup().get();
        // Address 3 and a thermostat: the row below shows the address expanded to 2/2/3 and to
        // 2/1/103 for indirizzoMode, with sceltaDisp 1 for the thermostat type.
        fill(add, R.id.etClima, R.id.et_ind_clima, R.id.salva_clima, "Bagno", 3, true);
        assertTrue(add.isFinishing());
        // The result that AddClima set is delivered to the main screen before page 3 is read.
        shadowOf(main).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(Arrays.asList("Bagno"), names(page3()));
        // The four temperatures were not entered on the form; they are shown as doubles because
        // row formats float columns with String.valueOf.
        assertEquals(Arrays.asList("2/2/3", "3", "2/1/103", "1", "25.0", "15.0", "20.0", "20.0"),
                row("Bagno", "indirizzoClima", "numeroClima", "indirizzoMode", "sceltaDisp", "tempComfort", "tempNotte", "tempStanby", "setTempCond"));

        // the same name again: toast, the screen stays
        add = addRoom("Bagno", 4, true);
        // A refused save keeps AddClima open, which is how the test tells refusal from success.
        assertFalse(add.isFinishing());
        assertEquals("Nome già usato", ShadowToast.getTextOfLatestToast());
        // two rooms at most
        assertTrue(addRoom("Cucina", 4, false).isFinishing());
        // Cucina made the second room, so this third one is refused even with a new name and
        // address.
        add = addRoom("Camera", 5, true);
        assertFalse(add.isFinishing());
        assertEquals("Numero massimo raggiunto", ShadowToast.getTextOfLatestToast());
        // The count is read from the database rather than the list, so a refused room cannot be
        // hiding in storage.
        assertEquals(2, db.queryHeatingRooms().getCount());
    }

    @Test
    public void openShowsThatRoomsStoredStateAndOwnTemperature() throws Exception {
        // Addresses 1 and 2 make Bagno read its temperature on 2/2/1 and Cucina on 2/2/2; the db
        // calls below write the stored state each screen must show when it opens.
        addRoom("Bagno", 1, true);
        addRoom("Cucina", 2, false);
        db.setReadTemperature(21.0, "2/2/1");
        db.setReadTemperature(23.5, "2/2/2");
        // Comfort 0, night 1, standby 0 are set for Bagno only, while Cucina gets its own mode,
        // speed and power, so a screen showing another room's state fails.
        db.setRoomModes(0, 1, 0, "Bagno");
        db.setRoomCondModeCom(3, "Cucina");
        db.setRoomCondSpeed(2, "Cucina");
        db.setRoomCondOnOff(1, "Cucina");

        // Cucina was added as a conditioner, so its screen shows the condizionatore panel, hides
        // the thermostat touch layout, and lights mode 3 as fan, speed 2 and power on.
        InsertClima cucina = open("Cucina");
        assertEquals("Cucina", text(cucina, R.id.TitoloPagClima));
        assertEquals("23.5", text(cucina, R.id.temp_letta_cond));
        assertEquals(View.VISIBLE, cucina.findViewById(R.id.condizionatore).getVisibility());
        assertEquals(View.GONE, cucina.findViewById(R.id.touch_layout).getVisibility());
        assertBackground(cucina, R.id.btn_fan, R.drawable.fan_on);
        assertBackground(cucina, R.id.btn_vel2, R.drawable.speed_2_on);
        assertBackground(cucina, R.id.btn_pow, R.drawable.power_on);

        // Opened after Cucina, Bagno must show its own 21.0 and its own night flag.
        InsertClima bagno = open("Bagno");
        assertEquals("21.0", text(bagno, R.id.temp_letta));
        assertEquals(View.VISIBLE, bagno.findViewById(R.id.touch_layout).getVisibility());
        assertBackground(bagno, R.id.btn_notte, R.drawable.notte_on);
    }

    @Test
    public void roomOpensWithoutAClimateSettingsRow() throws Exception {
        addRoom("Cucina", 2, false);
        // The settings row is removed through SQLite on the database file, below DatabaseHelper,
        // and the handle is closed before the screen opens.
        SQLiteDatabase sql = SQLiteDatabase.openDatabase(AppTestSupport.DATABASE, null, SQLiteDatabase.OPEN_READWRITE);
        sql.delete("impostazioniRiscaldamento", null, null);
        sql.close();
        // InsertClima must still open and show its title and panel when the heating settings have
        // no row.
        InsertClima cucina = open("Cucina");
        assertEquals("Cucina", text(cucina, R.id.TitoloPagClima));
        assertEquals(View.VISIBLE, cucina.findViewById(R.id.condizionatore).getVisibility());
    }

    @Test
    public void comfortNightStandbySendModeShowSetpointAndStoreFlags() throws Exception {
        addRoom("Bagno", 1, true);
        db.setReadTemperature(21.0, "2/2/1");
        InsertClima a = open("Bagno");
        // The four arrays run in parallel: for comfort, night and standby, index i gives the
        // button, its lit drawable, the write it sends, the setpoint shown and the stored comfort,
        // night and standby flags.
        int[][] buttons = {{R.id.btn_casa, R.drawable.comfort_on}, {R.id.btn_notte, R.drawable.notte_on}, {R.id.btn_standby, R.drawable.standby_on}};
        String[] sent = {"2/1/1 09", "2/1/1 0b", "2/1/1 0a"};
        String[] setpoint = {"25.0", "15.0", "20.0"};
        String[] flags = {"1 0 0", "0 1 0", "0 0 1"};
        for (int i = 0; i < 3; i++) {
            // writesAfter waits for the given number of writes past this index and returns them,
            // so each click is matched to its own command.
            int before = gateway.writes().size();
            a.findViewById(buttons[i][0]).performClick();
            assertEquals(sent[i], writesAfter(before, 1).get(0));
            assertEquals(setpoint[i], text(a, R.id.temp_letta));
            // A chosen mode shows its setpoint in turquoise; the same button again shows the
            // measured 21.0 in opaque black, 0xFF000000.
            assertEquals(a.getResources().getColor(R.color.color_turquoise), ((TextView) a.findViewById(R.id.temp_letta)).getCurrentTextColor());
            assertBackground(a, buttons[i][0], buttons[i][1]);
            assertEquals(flags[i], String.join(" ", row("Bagno", "modComfort", "modNotte", "modStandby")));
            // the same button again sends again and shows the measured temperature, in black
            a.findViewById(buttons[i][0]).performClick();
            // The second click is counted from before + 1, past the first click's write.
            assertEquals(sent[i], writesAfter(before + 1, 1).get(0));
            assertEquals("21.0", text(a, R.id.temp_letta));
            assertEquals(0xFF000000, ((TextView) a.findViewById(R.id.temp_letta)).getCurrentTextColor());
        }
    }

    @Test
    public void wheelChangesSetpointWhichIsStoredAndSentAfterThreeSeconds() throws Exception {
        addRoom("Bagno", 1, true);
        InsertClima a = open("Bagno");
        int before = gateway.writes().size();
        // Standby is chosen first because the wheel changes nothing without a mode; its write is
        // consumed and before moved past it by before++.
        a.findViewById(R.id.btn_standby).performClick();
        writesAfter(before++, 1);
        // From the standby setpoint 20.0, a 100-degree clockwise turn makes one 0.5 step to 20.5;
        // the expected write goes to 2/2/101 and the new value is stored as tempStanby.
        turn(a, R.id.image_ruota, 100, "20.5");
        assertEquals("2/2/101 0c 01", writesAfter(before, 1).get(0));
        assertEquals("20.5", row("Bagno", "tempStanby").get(0));
        // a second gesture steps from its own start
        turn(a, R.id.image_ruota, 100, "21.0");
        // a gesture begun left of the top counts from there: 60 degrees make no step
        sweep(a, R.id.image_ruota, null, -30, 30);
        // The gesture from -30 to 30 degrees covers 60 degrees, less than the 100 degrees that
        // made one step, so 21.0 stays.
        assertEquals("21.0", text(a, R.id.temp_letta));
        // a full turn back and one forward cancel out: 100 degrees past the start make one step
        sweep(a, R.id.image_ruota, null, 0, -360, 100);
        // Angles 0 to -360 and then up to 100 end 100 degrees clockwise of the start, one step:
        // 21.0 becomes 21.5.
        assertEquals("21.5", text(a, R.id.temp_letta));
    }

    @Test
    public void wheelStaysWithinSettingsSetpointPlusMinusDeltaAndNeedsAMode() throws Exception {
        addRoom("Bagno", 1, true);
        InsertClima a = open("Bagno");
        // No mode is selected yet, so the wheel leaves the display at 0.0.
        turn(a, R.id.image_ruota, 100, null);
        assertEquals("0.0", text(a, R.id.temp_letta));
        // comfort 25 = setpointEst 20 + delta2b 5: no higher, but lower
        a.findViewById(R.id.btn_casa).performClick();
        // Comfort starts at its ceiling of 25.0, so turning clockwise changes nothing, while
        // turning back steps down to 24.5.
        turn(a, R.id.image_ruota, 100, null);
        assertEquals("25.0", text(a, R.id.temp_letta));
        turn(a, R.id.image_ruota, -100, "24.5");
        // night 15 = 20 - 5: no lower
        a.findViewById(R.id.btn_notte).performClick();
        // Night starts at its floor of 15.0, so turning counterclockwise leaves it there.
        turn(a, R.id.image_ruota, -100, null);
        assertEquals("15.0", text(a, R.id.temp_letta));
    }

    @Test
    public void conditionerModesSpeedsPowerAndViewToggle() throws Exception {
        addRoom("Cucina", 2, false);
        db.setReadTemperature(23.0, "2/2/2");
        InsertClima a = open("Cucina");
        // Parallel arrays for each tap: button, the drawable it lights, the write (modes to 2/5/2,
        // speeds to 2/4/2, power to 2/3/2 for address 2), the stored column and the stored value.
        // Power appears twice because the second tap turns it off, sending 08 and storing 0.
        int[] buttons = {R.id.btn_caldo, R.id.btn_freddo, R.id.btn_fan, R.id.btn_dry, R.id.btn_vel0, R.id.btn_vel1, R.id.btn_vel2, R.id.btn_vel3, R.id.btn_pow, R.id.btn_pow};
        int[] lit = {R.drawable.caldo_on, R.drawable.freddo_on, R.drawable.fan_on, R.drawable.dry_on, R.drawable.speed_0_on, R.drawable.speed_1_on, R.drawable.speed_2_on, R.drawable.speed_3_on, R.drawable.power_on, R.drawable.power_off};
        String[] sent = {"2/5/2 09", "2/5/2 0c", "2/5/2 09", "2/5/2 0e", "2/4/2 08", "2/4/2 09", "2/4/2 0a", "2/4/2 0b", "2/3/2 01", "2/3/2 08"};
        String[] column = {"condModCom", "condModCom", "condModCom", "condModCom", "velocitaCond", "velocitaCond", "velocitaCond", "velocitaCond", "onOffCond", "onOffCond"};
        String[] stored = {"1", "2", "3", "4", "0", "1", "2", "3", "1", "0"};
        for (int i = 0; i < buttons.length; i++) {
            int before = gateway.writes().size();
            a.findViewById(buttons[i]).performClick();
            assertEquals(sent[i], writesAfter(before, 1).get(0));
            assertBackground(a, buttons[i], lit[i]);
            assertEquals(stored[i], row("Cucina", column[i]).get(0));
        }
        // setpoint and measured value alternate on every tap
        for (String shown : new String[] {"20.0", "23.0", "20.0", "23.0"}) {
            a.findViewById(R.id.temp_letta_cond).performClick();
            assertEquals(shown, text(a, R.id.temp_letta_cond));
        }
    }

    @Test
    public void conditionerSetpointIsStoredAndSentAfterRelease() throws Exception {
        addRoom("Cucina", 2, false);
        InsertClima a = open("Cucina");
        // One tap switches the reading to the setpoint, so the turn below is checked as 20.0
        // becoming 20.5.
        a.findViewById(R.id.temp_letta_cond).performClick();
        int before = gateway.writes().size();
        turn(a, R.id.image_ruota_cond, 100, "20.5");
        // The conditioner setpoint for address 2 goes to 2/7/2 and is stored in setTempCond.
        assertEquals("2/7/2 0c 01", writesAfter(before, 1).get(0));
        assertEquals("20.5", row("Cucina", "setTempCond").get(0));
    }

    @Test
    public void feedbackFromTheBusShowsOnTheScreen() throws Exception {
        addRoom("Bagno", 1, true);
        // These telegrams arrive from the gateway side as bus feedback: a mode value on the room's
        // mode address 2/1/101 and a two-byte temperature on 2/2/1.
        gateway.send("2/1/101", new byte[] {3});
        gateway.send("2/2/1", new byte[] {0x0c, 0x7e});
        // The test waits until the app has stored night flag 1 and temperature 23.0 before opening
        // the screen, which must then show both.
        assertTrue(waitFor(() -> row("Bagno", "modNotte", "temperaturaLetta").equals(Arrays.asList("1", "23.0"))));
        InsertClima a = open("Bagno");
        assertEquals("23.0", text(a, R.id.temp_letta));
        assertBackground(a, R.id.btn_notte, R.drawable.notte_on);
    }

    @Test
    public void editAndDeleteFromPage3LeaveShuttersAlone() throws Exception {
        addRoom("Bagno", 1, true);
        addRoom("Cucina", 2, true);
        // A shutter room and a shutter under the name Cucina, to check that deleting the heating
        // room leaves the shutter tables as they were.
        db.insertShutterRoom("Cucina", 0, 0, 0, 1);
        db.insertShutter("Tapparella 1", "Cucina", 0, 0, "1/1/1", 1, 0);

        // Option 0 of the long-press dialog starts EditStanzaClima for a result, prefilled with
        // the current name.
        longPressOption("Bagno", 0);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        EditStanzaClima edit = Robolectric.buildActivity(EditStanzaClima.class, request.intent).setup().get();
        assertEquals("Bagno", ((EditText) edit.findViewById(R.id.nuovoNomeClima)).getText().toString());
        // Renamed to Camera with address 4 as a conditioner: the row takes 2/2/4, 2/1/104 and
        // sceltaDisp 0, and the list keeps it before Cucina.
        fill(edit, R.id.nuovoNomeClima, R.id.et_address_clima, R.id.buttonSalva_clima, "Camera", 4, false);
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(Arrays.asList("Camera", "Cucina"), names(page3()));
        assertEquals(Arrays.asList("2/2/4", "4", "2/1/104", "0"), row("Camera", "indirizzoClima", "numeroClima", "indirizzoMode", "sceltaDisp"));

        // Option 1 deletes; the test waits for the list to drop Cucina before counting shutter
        // rows.
        longPressOption("Cucina", 1);
        assertTrue(waitFor(() -> names(page3()).equals(Arrays.asList("Camera"))));
        assertEquals(1, db.queryShutters().getCount());
        assertEquals(1, db.queryShutterRooms().getCount());
    }

    @Test
    public void tabsMenuSeasonAndConnectionItems() throws Exception {
        addRoom("Bagno", 1, true);
        InsertClima a = open("Bagno");

        // season dialog: winter sends 1 to 2/0/50 (invernoEstate 1) and stores estate 0
        shadowOf(a).clickMenuItem(R.id.action_season);
        AlertDialog season = ShadowAlertDialog.getLatestAlertDialog();
        season.findViewById(R.id.radioInv).performClick();
        int before = gateway.writes().size();
        season.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("2/0/50 01", writesAfter(before, 1).get(0));
        Cursor s = db.queryHeatingSettings();
        s.moveToFirst();
        assertEquals(0, s.getInt(s.getColumnIndex("estate")));

        // remote, then local item: each reconnects (a command goes out on the new link) and stores the choice
        int[] items = {R.id.actionbar_remote, R.id.actionbar_locale};
        String[] toasts = {"Connessione remota", "Connessione locale"};
        for (int i = 0; i < 2; i++) {
            Object link = MyActivity.knxLink;
            // The connection items go through the window's options panel, as a menu selection
            // would. Remote stores connessioneIP 1 and local stores 0, hence 1 - i.
            a.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, items[i], 0);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The old link reference is kept so the wait ends only on a new link, and a single
            // connected client means the old connection was not left beside it.
            assertTrue(waitFor(() -> MyActivity.knxLink != link && MyActivity.knxLink != null && gateway.connectedClients() == 1));
            s = db.querySettings();
            s.moveToFirst();
            assertEquals(1 - i, s.getInt(s.getColumnIndex("connessioneIP")));
            before = gateway.writes().size();
            // A comfort tap after reconnecting shows that commands go out over the new link.
            a.findViewById(R.id.btn_casa).performClick();
            assertEquals("2/1/1 09", writesAfter(before, 1).get(0));
        }

        // a menu item opens its screen and closes this one
        shadowOf(a).clickMenuItem(R.id.action_edit_clima);
        // A menu item that opens another screen also finishes this one.
        assertEquals(AddClima.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // another tab hands the page to the main screen
        a = open("Bagno");
        // Selecting tab 1 moves the main pager to page index 1 and finishes this screen.
        a.getActionBar().selectTab(a.getActionBar().getTabAt(1));
        assertEquals(1, MyActivity.pager.getCurrentItem());
        assertTrue(a.isFinishing());
    }

    // ---- helpers ----

    private AddClima addRoom(String name, int address, boolean thermostat) {
        // The controller is recorded for tearDown; unlike the first test, no result is delivered
        // to the main screen.
        ActivityController<AddClima> c = Robolectric.buildActivity(AddClima.class).setup();
        opened.add(c);
        fill(c.get(), R.id.etClima, R.id.et_ind_clima, R.id.salva_clima, name, address, thermostat);
        return c.get();
    }

    /** Name, address picked on the wheel, type, Save: as on AddClima and EditStanzaClima. */
    private static void fill(Activity a, int nameId, int pickerId, int saveId, String name, int address, boolean thermostat) {
        ((EditText) a.findViewById(nameId)).setText(name);
        // NumberPicker.setValue does not call the change listener, so the listener is called by
        // hand, with 1 as the old value, for the screen to take the address.
        NumberPicker picker = a.findViewById(pickerId);
        picker.setValue(address);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 1, address);
        // The radio button sets the room type: rb_clima for a thermostat, rb_condizionatore for an
        // air conditioner.
        a.findViewById(thermostat ? R.id.rb_clima : R.id.rb_condizionatore).performClick();
        a.findViewById(saveId).performClick();
    }

    private ListView page3() throws Exception {
        // setPage takes a zero-based index, so 2 is page 3; the list is found on the activity held
        // in appContext once its view exists, and is null if it never appears.
        MyActivity.setPage(2);
        waitFor(() -> ((Activity) MyActivity.appContext).findViewById(R.id.custom_list3) != null);
        return ((Activity) MyActivity.appContext).findViewById(R.id.custom_list3);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            names.add(((Reporter) list.getItemAtPosition(i)).getName());
        return names;
    }

    /** Taps the room on page 3 and starts the screen the tap asks for. */
    private InsertClima open(String name) throws Exception {
        ListView list = page3();
        // A name not in the list gives index -1. The tap makes the main screen start InsertClima,
        // and the test builds that screen from the started intent.
        shadowOf(list).performItemClick(names(list).indexOf(name));
        Intent intent = shadowOf((Activity) MyActivity.appContext).getNextStartedActivity();
        ActivityController<InsertClima> c = Robolectric.buildActivity(InsertClima.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private void longPressOption(String name, int option) throws Exception {
        ListView list = page3();
        int pos = names(list).indexOf(name);
        // The long-click listener is called directly with the row's child view; it opens the
        // options dialog whose item is clicked next.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(pos), pos, pos);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    /** Turns the wheel from the top by degrees (clockwise positive) in 5-degree moves, waits for the polls, lets go. */
    private static void turn(InsertClima a, int wheel, int degrees, String expected) throws Exception {
        sweep(a, wheel, expected, 0, degrees);
    }

    /** One gesture: touches the wheel at the first angle (0 is the top), moves through the others in 5-degree steps. */
    private static void sweep(InsertClima a, int wheel, String expected, int... angles) throws Exception {
        View v = a.findViewById(wheel);
        // The touch circle has a radius of 50 pixels around the wheel's centre; cx and cy come
        // from integer division of the view size.
        float cx = v.getWidth() / 2, cy = v.getHeight() / 2, r = 50;
        // d carries the current angle across targets. For the first target the inner loop runs
        // once and sends ACTION_DOWN at the start angle; each later target is reached in 5-degree
        // ACTION_MOVE steps. Each target must differ from the one before by a multiple of 5, or d
        // steps past it and never stops.
        for (int i = 0, d = angles[0]; i < angles.length; i++)
            for (; ; d += Integer.signum(angles[i] - d) * 5) {
                double rad = Math.toRadians(d);
                // Angle 0 is the top and angles grow clockwise: at 90 degrees sin is 1 and cos 0,
                // so the point is (cx + 50, cy), straight right of the centre.
                touch(v, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cx + (float) (r * Math.sin(rad)), cy - (float) (r * Math.cos(rad)));
                if (d == angles[i])
                    break;
            }
        // With no expected value the wait just lets one second pass before the finger lifts;
        // otherwise it ends once the reading shows the expected text.
        long end = System.currentTimeMillis() + 1000;
        int shown = wheel == R.id.image_ruota ? R.id.temp_letta : R.id.temp_letta_cond;
        assertTrue(waitFor(() -> expected == null ? System.currentTimeMillis() > end : expected.equals(text(a, shown))));
        // Lifting at the centre ends the gesture; the tests expect the setpoint write only after
        // this.
        touch(v, MotionEvent.ACTION_UP, cx, cy);
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with no meta state; the event is recycled once
        // dispatched.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertBackground(Activity a, int id, int drawable) {
        // Compares the resource id that the current background drawable was created from.
        assertEquals(drawable, shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId());
    }

    /** The named columns of the room's row in stanzeRiscaldamento, as text. */
    private List<String> row(String room, String... columns) {
        Cursor c = db.queryHeatingRooms();
        List<String> values = new ArrayList<>();
        // Every row is scanned; only rows whose nomeStanza equals room add their columns, so a
        // missing room gives an empty list.
        while (c.moveToNext())
            if (room.equals(c.getString(c.getColumnIndex("nomeStanza"))))
                for (String column : columns) {
                    int i = c.getColumnIndex(column);
                    // Float columns go through getDouble and String.valueOf, giving 25.0 rather
                    // than 25; other types are read as text, so an integer comes back as "3".
                    values.add(c.getType(i) == Cursor.FIELD_TYPE_FLOAT ? String.valueOf(c.getDouble(i)) : c.getString(i));
                }
        c.close();
        return values;
    }
}
