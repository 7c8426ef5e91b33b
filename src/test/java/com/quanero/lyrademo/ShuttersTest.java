/*
 * Exercises the shutter rooms on the main screen's second page and the InsertTapparelle room
 * screen with its up, down and stop commands. It checks the shutter tables through DatabaseHelper
 * and the writes recorded by the stub gateway. The CursorWatch shadow counts open cursors, so a
 * test can require each button to close the lookups it opens. Screens are reached as a user
 * reaches them, by a page-2 tap or long press or by a menu item; the started intent is built into
 * its activity, and any result is handed back with receiveResult. A result makes the receiving
 * screen rebuild itself, so reloadMain and editShutter wait for the controller's new instance
 * before continuing.
 */
package com.quanero.lyrademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quanero.lyrademo.clima.AddClima;
import com.quanero.lyrademo.database.DatabaseHelper;
import com.quanero.lyrademo.tapparelle.AddTapparelle;
import com.quanero.lyrademo.tapparelle.EditStanzaTapparella;
import com.quanero.lyrademo.tapparelle.EditTapparella;
import com.quanero.lyrademo.tapparelle.InsertTapparelle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.KnxGateway;

/** Issue 5: shutter rooms on page 2, the shutter screen and its up/down/stop commands. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CursorWatch.class)
public class ShuttersTest {

    private DatabaseHelper db;
    private KnxGateway gateway;
    /**
     * Null until startMain, which lets the teardown skip tests that never started the main screen.
     */
    private ActivityController<MyActivity> mainController;
    private MyActivity main;
    /**
     * Set by openRoom. After editShutter it holds the rebuilt room screen, which tests read back
     * through get().
     */
    private ActivityController<InsertTapparelle> screenController;

    @Before
    public void setUp() throws Exception {
        db = AppTestSupport.freshApp();
        gateway = AppTestSupport.gateway();
    }

    @After
    public void tearDown() {
        // Only the main screen is destroyed here; room screens built by the tests are not torn
        // down.
        if (mainController != null)
            mainController.pause().stop().destroy();
    }

    // ---- jobs ----

    @Test
    public void addRoomFromMenuShowsOnPage2() throws Exception {
        startMain();
        shadowOf(main).clickMenuItem(R.id.action_edit_motorizzazioni);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        AddTapparelle add = Robolectric.buildActivity(AddTapparelle.class, started).setup().get();
        // Long-pressing the name field opens the list of preset names, from which option 1 is
        // picked.
        add.findViewById(R.id.etTapparella).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);   // preset "Cucina"
        // pick also fires the picker's listener, so the screen records two shutters just as a tap
        // would.
        pick(add, R.id.et_num_tappa, 2);
        add.findViewById(R.id.salva_tapparelle).performClick();
        assertTrue(add.isFinishing());
        // The result is passed back by hand, and the main screen then rebuilds itself, hence
        // reloadMain.
        shadowOf(main).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        reloadMain();
        assertEquals(Arrays.asList("Cucina"), page2Names());
        Cursor c = db.queryShutterRooms();
        assertTrue(c.moveToFirst());
        assertEquals(2, c.getInt(c.getColumnIndex("numTapparelle")));
    }

    @Test
    public void openRoomShowsItsRowsAndCreatesThem() throws Exception {
        db.insertShutterRoom("Cucina", 0, 0, 0, 2);
        startMain();
        // Opening the room is what creates its shutter rows.
        InsertTapparelle screen = openRoom(0);
        assertEquals("Cucina", text(screen, R.id.TitoloPagTappa));
        assertEquals("Tapparella 2", text(screen, R.id.nome_tapparella2));
        // With two shutters, the second row's buttons show and the third row's stay hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buttonTappStop2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.buttonTappStop3).getVisibility());
        // one row per shutter, numbered 1 and 2 (the number, not preferiti, holds the row number)
        assertEquals(Arrays.asList("Tapparella 1|Cucina|1|1|", "Tapparella 2|Cucina|2|2|"), shutterRows());
    }

    @Test
    public void upDownAndStopReachEachRowsAddresses() throws Exception {
        db.insertShutterRoom("Soggiorno", 0, 0, 0, 4);   // AddTapparelle offers 1-2; the screen shows up to 4
        startMain();
        InsertTapparelle screen = openRoom(0);
        // Gives rows 1 to 4 the move addresses 1/1/1 to 1/1/4 before any button is tapped.
        addressShuttersAsSettingsDo();
        int[][] rows = {
                {R.id.buttonTappOnStop1, R.id.buttonTappDownStop1, R.id.buttonTappStop1},
                {R.id.buttonTappOnStop2, R.id.buttonTappDownStop2, R.id.buttonTappStop2},
                {R.id.buttonTappOnStop3, R.id.buttonTappDownStop3, R.id.buttonTappStop3},
                {R.id.buttonTappOnStop4, R.id.buttonTappDownStop4, R.id.buttonTappStop4}};
        // Each row's stop writes go to 1/0/r, the move address 1/1/r with its middle part set to
        // 0.
        for (int r = 1; r <= 4; r++) {
            // The write count and the cursor watch are reset per row, so each row's asserts see
            // only its own three taps.
            int before = gateway.writes().size();
            CursorWatch.start();
            for (int id : rows[r - 1])
                screen.findViewById(id).performClick();
            // up; down after up: pre-stop then down; stop on the shutter's own stop address
            assertEquals(Arrays.asList("1/1/" + r + " 00", "1/0/" + r + " 01", "1/1/" + r + " 01", "1/0/" + r + " 01"),
                    AppTestSupport.writesAfter(before, 4));
            // each button closes the lookups it opens
            assertEquals(0, CursorWatch.leftOpen());
        }
    }

    @Test
    public void editShutterRenamesAndReaddressesIt() throws Exception {
        db.insertShutterRoom("Cucina", 0, 0, 0, 2);
        startMain();
        InsertTapparelle screen = openRoom(0);
        // Renames shutter 2 and renumbers it 7. The edit stores 1/1/7 directly, while the other
        // row keeps an empty address.
        editShutter(screen, R.id.nome_tapparella2, "Finestra", 7);
        // The room screen is rebuilt after the result, so the new instance is fetched.
        screen = screenController.get();
        assertEquals("Finestra", text(screen, R.id.nome_tapparella2));
        assertEquals(Arrays.asList("Tapparella 1|Cucina|1|1|", "Finestra|Cucina|2|7|1/1/7"), shutterRows());
        int before = gateway.writes().size();
        // This is the shutter's first move, so down goes out with no pre-stop, followed by the
        // stop on 1/0/7.
        screen.findViewById(R.id.buttonTappDownStop2).performClick();
        screen.findViewById(R.id.buttonTappStop2).performClick();
        assertEquals(Arrays.asList("1/1/7 01", "1/0/7 01"), AppTestSupport.writesAfter(before, 2));
    }

    @Test
    public void longPressOnARoomOpensItsOptionsAndNotTheRoom() throws Exception {
        db.insertShutterRoom("Cucina", 0, 0, 0, 2);
        startMain();
        ListView list = page2();
        // Layout has to run before getChildAt returns the row.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds the press 200 ms past the long-press timeout, advancing the paused looper so the
        // long-press callback fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        // A dialog shows and no screen starts, so lifting the finger was not also taken as a tap.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editAndDeleteRoomFromPage2() throws Exception {
        db.insertShutterRoom("Cucina", 0, 0, 0, 2);
        db.insertShutterRoom("Bagno", 1, 1, 0, 1);
        startMain();
        // Both rooms are opened first, so each has shutter rows before the edit.
        openRoom(0);
        openRoom(1);
        longPressPage2(0, 0);   // "Modifica tapparelle"
        // The edit screen is started for a result, which is handed back below.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        EditStanzaTapparella edit = Robolectric.buildActivity(EditStanzaTapparella.class, started).setup().get();
        assertEquals("Cucina", ((EditText) edit.findViewById(R.id.nuovaTapparella_EditTap)).getText().toString());
        ((EditText) edit.findViewById(R.id.nuovaTapparella_EditTap)).setText("Sala");
        edit.findViewById(R.id.buttonSalva_editTappa).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        reloadMain();
        assertEquals(Arrays.asList("Sala", "Bagno"), page2Names());
        assertEquals(Arrays.asList("Tapparella 1|Bagno|1|1|"), shutterRows());   // the renamed room's shutters go

        // Bagno is now at position 1. Deleting it rebuilds the main screen and removes its rows
        // too, leaving no shutters.
        longPressPage2(1, 1);   // "Cancella tapparelle"
        reloadMain();
        assertEquals(Arrays.asList("Sala"), page2Names());
        assertEquals(0, db.queryShutters().getCount());
    }

    @Test
    public void screenTabsMenuSeasonAndConnectionItems() throws Exception {
        db.insertShutterRoom("Cucina", 0, 0, 0, 1);
        startMain();
        InsertTapparelle screen = openRoom(0);

        // season: winter is sent to the season address and stored
        shadowOf(screen).clickMenuItem(R.id.action_season);
        AlertDialog season = ShadowAlertDialog.getLatestAlertDialog();
        season.findViewById(R.id.radioInv).performClick();
        int before = gateway.writes().size();
        // Counted after the dialog is open, so only the confirm button's write is checked.
        season.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("2/0/50 01"), AppTestSupport.writesAfter(before, 1));
        // Winter is stored as 0.
        assertEquals(0, heatingSetting("estate"));

        // remote, then local: the item's listener reconnects, then the screen stores the choice
        switchConnection(screen, R.id.actionbar_remote);
        assertEquals("Connessione remota", ShadowToast.getTextOfLatestToast());
        // Remote is stored as 1 and local as 0.
        assertEquals(1, setting("connessioneIP"));
        switchConnection(screen, R.id.actionbar_locale);
        assertEquals("Connessione locale", ShadowToast.getTextOfLatestToast());
        assertEquals(0, setting("connessioneIP"));

        // another screen from the menu
        shadowOf(screen).clickMenuItem(R.id.action_edit_clima);
        assertEquals(AddClima.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening another screen from this menu also closes this one.
        assertTrue(screen.isFinishing());

        // a tab hands its page to the main screen and closes this one
        InsertTapparelle again = openRoom(0);
        // Tab index 3 must become the current page of MyActivity's static pager.
        again.getActionBar().getTabAt(3).select();
        assertEquals(3, MyActivity.pager.getCurrentItem());
        assertTrue(again.isFinishing());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void roomLimitAndDuplicateNameGiveToasts() throws Exception {
        db.insertShutterRoom("Cucina", 0, 0, 0, 1);
        startMain();
        AddTapparelle add = openAddRoom();
        ((EditText) add.findViewById(R.id.etTapparella)).setText("Cucina");
        add.findViewById(R.id.salva_tapparelle).performClick();
        // A name already in use is refused with a toast, and the screen stays open.
        assertEquals("Nome già usato", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.etTapparella)).setText("Bagno");
        add.findViewById(R.id.salva_tapparelle).performClick();
        assertTrue(add.isFinishing());

        // A third room is refused, and the table stays at two rows.
        AddTapparelle third = openAddRoom();
        ((EditText) third.findViewById(R.id.etTapparella)).setText("Camera");
        third.findViewById(R.id.salva_tapparelle).performClick();
        assertEquals("Numero massimo raggiunto", ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.queryShutterRooms().getCount());
    }

    @Test
    public void preStopOnlyWhenDirectionChanges() throws Exception {
        db.insertShutterRoom("Soggiorno", 0, 0, 0, 4);
        startMain();
        InsertTapparelle screen = openRoom(0);
        addressShuttersAsSettingsDo();
        int before = gateway.writes().size();
        int up = R.id.buttonTappOnStop4, down = R.id.buttonTappDownStop4, stop = R.id.buttonTappStop4;
        // Trace: down from rest sends 1/1/4 01 only, and a second down repeats it. Up after down
        // sends the pre-stop 1/0/4 01 and then 1/1/4 00, and a second up repeats 1/1/4 00. Stop
        // sends 1/0/4 01, and down after a stop gets no pre-stop, making seven writes in all.
        for (int id : new int[] {down, down, up, up, stop, down})
            screen.findViewById(id).performClick();
        assertEquals(Arrays.asList("1/1/4 01", "1/1/4 01", "1/0/4 01", "1/1/4 00", "1/1/4 00", "1/0/4 01", "1/1/4 01"),
                AppTestSupport.writesAfter(before, 7));
    }

    @Test
    public void rowsAreCreatedOncePerRoomAndEditsFindThemAfterADelete() throws Exception {
        db.insertShutterRoom("Cucina", 0, 0, 0, 2);
        db.insertShutterRoom("Bagno", 1, 1, 0, 1);
        startMain();
        // Opening Cucina a second time must not add rows.
        openRoom(0);
        openRoom(1);
        openRoom(0);
        assertEquals(Arrays.asList("Tapparella 1|Cucina|1|1|", "Tapparella 2|Cucina|2|2|", "Tapparella 1|Bagno|1|1|"),
                shutterRows());
        longPressPage2(0, 1);   // delete Cucina: its rows (the first ids) go
        reloadMain();
        // Bagno is now first. The edit must still find its row although the ids no longer start at
        // 1.
        InsertTapparelle bagno = openRoom(0);
        editShutter(bagno, R.id.nome_tapparella1, "Porta", 3);
        assertEquals(Arrays.asList("Porta|Bagno|1|3|1/1/3"), shutterRows());
    }

    // ---- helpers ----

    private void startMain() throws Exception {
        mainController = Robolectric.buildActivity(MyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyActivity.class)).setup();
        main = mainController.get();
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null));
    }

    /** After MyActivity.recreate(): the controller's new instance. */
    private void reloadMain() throws Exception {
        MyActivity old = main;
        // recreate replaces the instance inside the same controller, so the old reference is
        // compared against get().
        assertTrue(AppTestSupport.waitFor(() -> mainController.get() != old));
        main = mainController.get();
    }

    private ListView page2() {
        return (ListView) main.findViewById(R.id.custom_list2);
    }

    private List<String> page2Names() {
        List<String> names = new ArrayList<>();
        ListView list = page2();
        for (int i = 0; i < list.getCount(); i++)
            names.add(((Reporter) list.getItemAtPosition(i)).getName());
        return names;
    }

    /** Long-press a page-2 room and choose an option (0 edit, 1 delete). */
    private void longPressPage2(int position, int option) {
        ListView list = page2();
        // Calls the long-click listener directly, with no view and the position as id, then clicks
        // the option in the dialog it shows.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    /** Taps a room on page 2 and builds the shutter screen it starts. */
    private InsertTapparelle openRoom(int position) {
        // The tap starts the room screen with a plain start, so it is read back with
        // getNextStartedActivity.
        shadowOf(page2()).performItemClick(position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        screenController = Robolectric.buildActivity(InsertTapparelle.class, intent).setup();
        return screenController.get();
    }

    private AddTapparelle openAddRoom() {
        shadowOf(main).clickMenuItem(R.id.action_edit_motorizzazioni);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AddTapparelle.class, started).setup().get();
    }

    /** Long-press a shutter name, "modify", name and number in EditTapparella, Save, result back. */
    private void editShutter(InsertTapparelle screen, int nameId, String name, int number) throws Exception {
        screen.findViewById(nameId).performLongClick();
        // Option 0 opens the edit screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        EditTapparella edit = Robolectric.buildActivity(EditTapparella.class, started).setup().get();
        ((EditText) edit.findViewById(R.id.nuovoNomeTapparella)).setText(name);
        pick(edit, R.id.et_infGruppo_p2_linea1, number);
        edit.findViewById(R.id.buttonSalva).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(screen).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Waits until the room screen has been rebuilt by the result; callers then fetch the new
        // instance from screenController.
        assertTrue(AppTestSupport.waitFor(() -> screenController.get() != screen));
    }

    /** Gives each shutter the default address 1/1/number, as the settings screen's save does. */
    private void addressShuttersAsSettingsDo() {
        Cursor c = db.queryShutters();
        // Uses each row's number as the last part, so number 3 gets 1/1/3.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
            db.updateShutterGroup(c.getInt(c.getColumnIndex("id")), "1/1/" + c.getInt(c.getColumnIndex("numTapparelle")));
    }

    /** Taps a local/remote item through the window's own menu (its listener, then onOptionsItemSelected). */
    private static void switchConnection(Activity screen, int item) throws Exception {
        Object link = MyActivity.knxLink;
        screen.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0);
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null && MyActivity.knxLink != link));
        assertTrue(AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));   // 2-s progress dialog
    }

    /** Picks a value as a finger does: the value, then the picker's own change listener. */
    private static void pick(Activity a, int id, int value) {
        NumberPicker picker = (NumberPicker) a.findViewById(id);
        // NumberPicker.setValue does not notify the change listener, so the listener is read from
        // its private field and called with the old and new values.
        int old = picker.getValue();
        picker.setValue(value);
        NumberPicker.OnValueChangeListener l = ReflectionHelpers.getField(picker, "mOnValueChangeListener");
        l.onValueChange(picker, old, value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** name|room|position|number|address of each stored shutter, in id order. */
    private List<String> shutterRows() {
        List<String> rows = new ArrayList<>();
        // Reads the rows in the cursor's order, and the address field reads as empty for a shutter
        // that has none yet.
        Cursor c = db.queryShutters();
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
            rows.add(c.getString(c.getColumnIndex("nomeTapparelle")) + "|" + c.getString(c.getColumnIndex("nomeStanza"))
                    + "|" + c.getInt(c.getColumnIndex("posListView")) + "|" + c.getInt(c.getColumnIndex("numTapparelle"))
                    + "|" + c.getString(c.getColumnIndex("indGruppo")));
        return rows;
    }

    private int setting(String column) {
        // Reads the first row as an int, for example connessioneIP as 1 for remote and 0 for
        // local.
        Cursor c = db.querySettings();
        c.moveToFirst();
        return c.getInt(c.getColumnIndex(column));
    }

    private int heatingSetting(String column) {
        // Reads the first heating settings row as an int, for example estate as 0 after winter is
        // chosen.
        Cursor c = db.queryHeatingSettings();
        c.moveToFirst();
        return c.getInt(c.getColumnIndex(column));
    }
}
