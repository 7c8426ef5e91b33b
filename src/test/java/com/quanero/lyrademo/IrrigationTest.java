/*
 * Exercises irrigation areas and their valves under Robolectric. Areas are created from the main
 * screen menu, listed on page 4 and opened into InsertIrrigazione. Valves are renamed through
 * EditIrrigazione and switched by buttons and by bus feedback. Each check pairs what a screen
 * shows with the writes KnxGateway records and the rows in the irrigation and sprinkler tables.
 * The CursorWatch shadow records each SQLiteCursor the app builds so a test can count cursors a
 * click left open. Activities built through open are destroyed newest first in tearDown, which
 * then waits for the gateway to lose its client.
 */
package com.quanero.lyrademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanero.lyrademo.database.DatabaseHelper;
import com.quanero.lyrademo.irrigazione.AddIrrigazione;
import com.quanero.lyrademo.irrigazione.EditIrrigazione;
import com.quanero.lyrademo.irrigazione.EditStanzaIrrigazione;
import com.quanero.lyrademo.irrigazione.InsertIrrigazione;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.KnxGateway;

/**
 * Irrigation (issue 7): areas on page 4 of the main screen, the valve screen InsertIrrigazione,
 * the valve editor and the area editor, against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CursorWatch.class)
public class IrrigationTest {

    private DatabaseHelper db;
    private KnxGateway gateway;
    /**
     * Each controller built through open, in order; tearDown walks the list backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Stays null until startMain; openAreaController starts the main screen on first use.
     */
    private ActivityController<MyActivity> main;

    @Before
    public void setUp() throws Exception {
        // MyActivity is not started here, so a test can seed rows before the main screen first
        // reads them.
        db = AppTestSupport.freshApp();
        gateway = AppTestSupport.gateway();
    }

    @After
    public void tearDown() throws Exception {
        // Newest first, skipping activities already destroyed, so screens close before the main
        // screen they were opened from.
        for (int i = opened.size() - 1; i >= 0; i--)
            if (!opened.get(i).get().isDestroyed())
                opened.get(i).pause().stop().destroy();
        // Waits until the gateway has no connected client before the next test; the result is not
        // asserted.
        AppTestSupport.waitFor(() -> gateway.connectedClients() == 0);
    }

    // ---- jobs ----

    @Test
    public void addAreaFromMenuShowsItOnPage4() throws Exception {
        startMain();
        AddIrrigazione add = openAdd();
        // Long-clicking the name field opens a dialog of names, and item 3 is expected to fill in
        // Giardino.
        add.findViewById(R.id.etIrrigazione).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("Giardino", text(add, R.id.etIrrigazione));
        // The valve count is set through pick so the picker's change listener sees it; it is
        // stored as numErogatori 2.
        pick(add, R.id.et_num_irr, 2);
        saveAdd(add);

        assertEquals(Arrays.asList("Giardino"), page4Names());
        Cursor c = db.queryIrrigation();
        assertTrue(c.moveToFirst());
        assertEquals(2, c.getInt(c.getColumnIndex("numErogatori")));
    }

    @Test
    public void tapAreaOpensItsScreenWithNamedValves() throws Exception {
        // Orto with two valves and a named valve in slot 2, so slot 2 shows its name and button
        // while slot 3 is hidden.
        db.insertIrrigation("Orto", 0, 0, 0, 2);
        db.insertSprinkler("Pomodori", "Orto", 0, 2, "3/6/2", 2, 0, "0/1/2");
        InsertIrrigazione screen = openArea(0);

        assertEquals("Orto", text(screen, R.id.TitoloPagLuci));
        assertEquals("Pomodori", text(screen, R.id.nome_luce2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.buttonONOFF2).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.buttonONOFF3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.nome_luce3).getVisibility());
    }

    @Test
    public void valveButtonSendsOnThenOffToItsAddress() throws Exception {
        db.insertIrrigation("Orto", 0, 0, 0, 1);
        // Valve number 4 in slot 1: its commands go to 3/6/4 and its feedback comes on 0/1/4.
        db.insertSprinkler("Pomodori", "Orto", 0, 1, "3/6/4", 4, 0, "0/1/4");
        InsertIrrigazione screen = openArea(0);
        Button button = (Button) screen.findViewById(R.id.buttonONOFF1);
        int before = gateway.writes().size();

        // The first tap switches on, sending 01 and lighting the button; the second switches off,
        // sending 08.
        button.performClick();
        assertEquals(R.drawable.irr_press_on, shadowOf(button.getBackground()).getCreatedFromResId());
        button.performClick();
        assertEquals(R.drawable.irr_press, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(Arrays.asList("3/6/4 01", "3/6/4 08"), AppTestSupport.writesAfter(before, 2));

        // each valve button closes the sprinkler lookup it opens
        CursorWatch.start();
        // All ten buttons are clicked, including slots with no stored valve and hidden ones, since
        // performClick calls the click listener whatever the visibility; each must close the
        // cursor its lookup opens.
        for (int id : new int[] {R.id.buttonONOFF1, R.id.buttonONOFF2, R.id.buttonONOFF3, R.id.buttonONOFF4, R.id.buttonONOFF5,
                R.id.buttonONOFF6, R.id.buttonONOFF7, R.id.buttonONOFF8, R.id.buttonONOFF9, R.id.buttonONOFF10})
            screen.findViewById(id).performClick();
        assertEquals(0, CursorWatch.leftOpen());
    }

    @Test
    public void editValveStoresAddressFromSettingsAndShowsName() throws Exception {
        db.insertIrrigation("Orto", 0, 0, 0, 1);
        // The area has one valve but no sprinkler row yet; the edit must leave exactly one.
        ActivityController<InsertIrrigazione> screen = openAreaController(0);

        // Number 7 becomes command address 3/6/7 and feedback address 0/1/7.
        editValve(screen, R.id.nome_luce1, "Rose", 7);
        assertEquals("Rose", text(screen.get(), R.id.nome_luce1));
        Cursor c = sprinkler("Orto", 1);
        assertEquals("Rose", c.getString(c.getColumnIndex("nomeErogatore")));
        assertEquals("3/6/7", c.getString(c.getColumnIndex("indGruppo")));
        assertEquals("0/1/7", c.getString(c.getColumnIndex("feedback")));
        assertEquals(1, countSprinklers("Orto"));

        int before = gateway.writes().size();
        // The button now sends to the edited address.
        screen.get().findViewById(R.id.buttonONOFF1).performClick();
        assertEquals(Arrays.asList("3/6/7 01"), AppTestSupport.writesAfter(before, 1));
    }

    @Test
    public void busFeedbackMovesTheValveButton() throws Exception {
        db.insertIrrigation("Orto", 0, 0, 0, 1);
        db.insertSprinkler("Pomodori", "Orto", 0, 1, "3/6/4", 4, 0, "0/1/4");
        InsertIrrigazione screen = openArea(0);
        Button button = (Button) screen.findViewById(R.id.buttonONOFF1);

        // A telegram on the feedback address, sent from the gateway side, must light the button
        // and store valore 1 without any tap.
        gateway.send("0/1/4", new byte[] { 1 });
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.irr_press_on));
        assertEquals(1, sprinkler("Orto", 1).getInt(sprinkler("Orto", 1).getColumnIndex("valore")));

        gateway.send("0/1/4", new byte[] { 0 });
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.irr_press));
        // the button now sends on again, as the valve is off
        int before = gateway.writes().size();
        // The feedback left the valve off, so the next tap sends on again rather than off.
        button.performClick();
        assertEquals(Arrays.asList("3/6/4 01"), AppTestSupport.writesAfter(before, 1));
    }

    @Test
    public void editAndDeleteAreaFromPage4() throws Exception {
        db.insertIrrigation("Orto", 0, 0, 0, 1);
        db.insertIrrigation("Prato", 1, 1, 0, 1);
        // Each area gets one valve row, so the checks below can see what happens to rows under a
        // renamed and a deleted name.
        db.insertSprinkler("Pomodori", "Orto", 0, 1, "3/6/1", 1, 0, "0/1/1");
        db.insertSprinkler("Rose", "Prato", 1, 1, "3/6/2", 2, 0, "0/1/2");
        startMain();

        // Position 0 is Orto; option 0 starts EditStanzaIrrigazione for a result, prefilled with
        // the current name.
        longPressPage4(0, 0);      // "Modifica irrigazione"
        IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        EditStanzaIrrigazione edit = open(EditStanzaIrrigazione.class, started.intent).get();
        assertEquals("Orto", text(edit, R.id.nuovaIrrig_EditIrr));
        ((EditText) edit.findViewById(R.id.nuovaIrrig_EditIrr)).setText("Serra");
        pick(edit, R.id.nuovoNumErog_editIrr, 2);
        edit.findViewById(R.id.buttonSalva_editIrr).performClick();
        // After RESULT_OK is handed back, the main pager is expected on page index 3 with the new
        // name listed.
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals(3, MyActivity.pager.getCurrentItem());
        assertEquals(Arrays.asList("Serra", "Prato"), page4Names());
        // After the rename no sprinkler row is left under Orto.
        assertEquals(0, countSprinklers("Orto"));

        longPressPage4(1, 1);      // "Cancella irrigazione" on Prato
        assertEquals(Arrays.asList("Serra"), page4Names());
        // Deleting an area also deletes its valve rows.
        assertEquals(0, countSprinklers("Prato"));
    }

    @Test
    public void screenTabsMenuSeasonAndConnectionItems() throws Exception {
        db.insertIrrigation("Orto", 0, 0, 0, 1);
        InsertIrrigazione screen = openArea(0);

        // season dialog: winter, Save sends to the heating settings' address and stores it
        menuItem(screen, R.id.action_season);
        AlertDialog season = ShadowAlertDialog.getLatestAlertDialog();
        RadioButton winter = (RadioButton) season.findViewById(R.id.radioInv);
        winter.performClick();
        // Choosing winter unchecks the other radio button of the group.
        assertFalse(((RadioButton) season.findViewById(R.id.radio)).isChecked());
        int before = gateway.writes().size();
        season.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the address of the write is checked here; the stored choice is checked through
        // estate 0 in the heating settings.
        assertTrue(AppTestSupport.writesAfter(before, 1).get(0).startsWith("2/0/50 "));
        Cursor h = db.queryHeatingSettings();
        h.moveToFirst();
        assertEquals(0, h.getInt(h.getColumnIndex("estate")));

        // local item: toast, a dialog while the link is made anew, then connected again
        Object oldLink = MyActivity.knxLink;
        menuItem(screen, R.id.actionbar_locale);
        assertEquals(screen.getString(R.string.connessione_locale), ShadowToast.getTextOfLatestToast());
        // The latest dialog is shown while the link is rebuilt; it must be showing at first and
        // close by itself.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertTrue(AppTestSupport.waitFor(() -> !wait.isShowing()));
        // The old reference is kept so the wait ends only on a different, non-null link.
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null && MyActivity.knxLink != oldLink));

        // menu item "add irrigation" opens AddIrrigazione and closes the screen
        menuItem(screen, R.id.action_edit_irrigazione);
        assertEquals(AddIrrigazione.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening another screen from the menu finishes this one.
        assertTrue(screen.isFinishing());

        // tab 0 (lights) turns the main screen to page 0 and closes a second screen
        InsertIrrigazione second = openArea(0);
        // Choosing tab 0 moves the main pager to page 0 and finishes the screen it was chosen
        // from.
        second.getActionBar().setSelectedNavigationItem(0);
        assertEquals(0, MyActivity.pager.getCurrentItem());
        assertTrue(second.isFinishing());
    }

    // ---- rules ----

    @Test
    public void areaNamesAreUniqueAndAtMostTwo() throws Exception {
        // Orto is stored before the main screen starts, so the first Add already has an area to
        // clash with.
        db.insertIrrigation("Orto", 0, 0, 0, 1);
        startMain();

        AddIrrigazione add = openAdd();
        ((EditText) add.findViewById(R.id.etIrrigazione)).setText("Orto");
        // The same name is refused with the controllo_stanze toast and AddIrrigazione stays open.
        add.findViewById(R.id.salva_irrigazione).performClick();
        assertEquals(add.getString(R.string.controllo_stanze), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.etIrrigazione)).setText("Prato");
        saveAdd(add);
        assertEquals(Arrays.asList("Orto", "Prato"), page4Names());

        // With Orto and Prato stored, a third area is refused with the limit toast and the table
        // keeps two rows.
        AddIrrigazione third = openAdd();
        ((EditText) third.findViewById(R.id.etIrrigazione)).setText("Serra");
        third.findViewById(R.id.salva_irrigazione).performClick();
        assertEquals(third.getString(R.string.insertRooms_toast_num_stanze_limite), ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.queryIrrigation().getCount());
    }

    @Test
    public void valveEditsKeepToTheirSlotAfterAnotherAreaIsDeleted() throws Exception {
        db.insertIrrigation("Orto", 0, 0, 0, 2);
        db.insertIrrigation("Prato", 1, 1, 0, 2);
        // first visits store a row per shown slot: Orto ids 0-1, Prato ids 2-3
        openArea(0).finish();
        openArea(1).finish();
        // Deleting Orto moves Prato to position 0 of page 4.
        longPressPage4(0, 1);      // delete Orto
        ActivityController<InsertIrrigazione> prato = openAreaController(0);
        assertEquals(2, countSprinklers("Prato"));

        // Slot 2 is edited to Rose with number 5; the count stays 2, so the edit updated Prato's
        // own row for that slot instead of adding one.
        editValve(prato, R.id.nome_luce2, "Rose", 5);
        assertEquals(2, countSprinklers("Prato"));
        Cursor c = sprinkler("Prato", 2);
        assertEquals("Rose", c.getString(c.getColumnIndex("nomeErogatore")));
        assertEquals("3/6/5", c.getString(c.getColumnIndex("indGruppo")));
        assertEquals("Rose", text(prato.get(), R.id.nome_luce2));
    }

    // ---- helpers ----

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() runs the activity through resume; the controller is recorded for tearDown.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c;
    }

    private void startMain() throws Exception {
        // Waits for the static link, since the tests expect their clicks to reach the gateway.
        main = open(MyActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null));
    }

    private ListView page4() throws Exception {
        // setPage takes a zero-based index, so 3 is page 4; the wait's result is ignored, so a
        // list that never appears gives null.
        MyActivity.setPage(3);
        AppTestSupport.waitFor(() -> main.get().findViewById(R.id.custom_list4) != null);
        return (ListView) main.get().findViewById(R.id.custom_list4);
    }

    private List<String> page4Names() throws Exception {
        ListView list = page4();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            names.add(((Reporter) list.getItemAtPosition(i)).getName());
        return names;
    }

    private void longPressPage4(int position, int option) throws Exception {
        ListView list = page4();
        // The long-click listener is called directly, with no row view, and the option is then
        // clicked in the dialog it opens.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        AppTestSupport.waitFor(() -> true);
    }

    private ActivityController<InsertIrrigazione> openAreaController(int position) throws Exception {
        if (main == null)
            startMain();
        shadowOf(page4()).performItemClick(position);
        // The tap starts an activity from the main screen; the test checks it is InsertIrrigazione
        // and builds it from that intent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(InsertIrrigazione.class.getName(), intent.getComponent().getClassName());
        return open(InsertIrrigazione.class, intent);
    }

    private InsertIrrigazione openArea(int position) throws Exception {
        return openAreaController(position).get();
    }

    private AddIrrigazione openAdd() {
        menuItem(main.get(), R.id.action_edit_irrigazione);
        // The menu item starts AddIrrigazione for a result, and the request intent is used to
        // build it.
        return open(AddIrrigazione.class, shadowOf(main.get()).getNextStartedActivityForResult().intent).get();
    }

    private void saveAdd(AddIrrigazione add) {
        add.findViewById(R.id.salva_irrigazione).performClick();
        assertTrue(add.isFinishing());
        // The result goes back to main under a new intent naming AddIrrigazione; the page-4 checks
        // then expect the new area listed.
        shadowOf(main.get()).receiveResult(new Intent(main.get(), AddIrrigazione.class), Activity.RESULT_OK,
                shadowOf(add).getResultIntent());
    }

    private void editValve(ActivityController<InsertIrrigazione> screen, int label, String name, int number) {
        // Option 0 of the label's long-press dialog starts EditIrrigazione for a result.
        screen.get().findViewById(label).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult started = shadowOf(screen.get()).getNextStartedActivityForResult();
        EditIrrigazione edit = open(EditIrrigazione.class, started.intent).get();
        ((EditText) edit.findViewById(R.id.nuovoNomeErogatore)).setText(name);
        pick(edit, R.id.et_infGruppo_p2_linea1, number);
        edit.findViewById(R.id.buttonSalva).performClick();
        shadowOf(screen.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // Idling the main looper runs work the result posted, so the views read afterwards belong
        // to the rebuilt screen.
        shadowOf(Looper.getMainLooper()).idle();   // the screen's recreate
    }

    /** Turns the picker as a scroll ends: the value is set and the change listener told. */
    private static void pick(Activity a, int id, int value) {
        // The picker's private setValueInternal with notify true sets the value and calls the
        // change listener, which setValue alone does not.
        ReflectionHelpers.callInstanceMethod(a.findViewById(id), "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
        assertEquals(value, ((NumberPicker) a.findViewById(id)).getValue());
    }

    /** Taps an item of the screen's options menu as MenuItem.invoke does: its listener, then onOptionsItemSelected. */
    private static void menuItem(Activity a, int id) {
        RoboMenu menu = new RoboMenu(a);
        // A fresh RoboMenu is filled by the activity's own onCreateOptionsMenu, so the item
        // carries any listener set there.
        a.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        // The listener is read from the item's private field; onOptionsItemSelected runs only when
        // there is none or it returns false.
        MenuItem.OnMenuItemClickListener listener = ReflectionHelpers.getField(item, "menuItemClickListener");
        if (listener == null || !listener.onMenuItemClick(item))
            a.onOptionsItemSelected(item);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Cursor sprinkler(String area, int slot) {
        // Returns the cursor left on the matching row for the caller to read; posListView is the
        // valve's slot on the screen, and no match throws AssertionError.
        Cursor c = db.querySprinklers();
        while (c.moveToNext())
            if (area.equals(c.getString(c.getColumnIndex("nomeArea"))) && c.getInt(c.getColumnIndex("posListView")) == slot)
                return c;
        throw new AssertionError("no valve " + area + "/" + slot);
    }

    private int countSprinklers(String area) {
        int n = 0;
        // Counts every sprinkler row whose nomeArea equals area, over all slots.
        Cursor c = db.querySprinklers();
        while (c.moveToNext())
            if (area.equals(c.getString(c.getColumnIndex("nomeArea"))))
                n++;
        return n;
    }
}
