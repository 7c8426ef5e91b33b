/*
 * Drives the main screen under Robolectric against a stub KNX gateway. It checks the pages, menu
 * items, season dialog, connection modes and bus feedback through the database and the gateway's
 * records. Each test starts from a fresh database and gateway, builds the screen and waits for the
 * static link before acting as a user would. Teardown destroys the screen and requires the gateway
 * to report no client left. The column helper turns a database query into a polled condition, so
 * values written later by the app are waited for rather than read once.
 */
package com.quanero.lyrademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.Window;
import android.widget.ListView;
import android.widget.RadioButton;

import com.quanero.lyrademo.clima.AddClima;
import com.quanero.lyrademo.database.DatabaseHelper;
import com.quanero.lyrademo.irrigazione.AddIrrigazione;
import com.quanero.lyrademo.tapparelle.AddTapparelle;
import com.quanero.lyrademo.telecamere.AddCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.KnxGateway;
import tuwien.auto.calimero.link.KNXNetworkLinkIP;

/** The main screen's pages, menu and feedback, each driven as the user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private DatabaseHelper db;
    private KnxGateway gateway;
    /**
     * Set only by startConnected. It stays null in tests that build their own controller, and the
     * teardown relies on that.
     */
    private ActivityController<MyActivity> main;

    @Before
    public void setUp() throws Exception {
        db = AppTestSupport.freshApp();
        gateway = AppTestSupport.gateway();
    }

    @After
    public void closeMainScreen() throws Exception {
        // Skips tests that never assigned main, and screens already destroyed, so the lifecycle is
        // not driven past destroy a second time.
        if (main != null && !main.get().isDestroyed())
            main.pause().stop().destroy();
        // Closing the screen must also close its link; a client still counted by the gateway fails
        // the test here.
        assertTrue(AppTestSupport.waitFor(() -> gateway.connectedClients() == 0));
    }

    private MyActivity startConnected() throws Exception {
        main = Robolectric.buildActivity(MyActivity.class).setup();
        // MyActivity.knxLink is static and is set after setup returns, so it is polled rather than
        // read once.
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null));
        return main.get();
    }

    // through the window's own menu, so an item's click listener runs before onOptionsItemSelected
    private static void tap(Activity activity, int item) {
        // performPanelIdentifierAction returns false when nothing handled the item, so an id with
        // no handler fails here instead of passing silently.
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, item, 0));
    }

    private static Callable<Boolean> column(Callable<Cursor> query, String column, double value) {
        // Opens a fresh cursor on each poll and closes it after reading. An empty table makes
        // moveToFirst false, and the condition stays false without reading a column. Example:
        // column(db::querySettings, "connessioneIP", 1) turns true once the first settings row
        // holds 1. The comparison is exact on the double.
        return () -> {
            Cursor c = query.call();
            boolean found = c.moveToFirst() && c.getDouble(c.getColumnIndex(column)) == value;
            c.close();
            return found;
        };
    }

    @Test
    public void eachPageListsItsRowsFromTheDatabase() throws Exception {
        // One row per table, each with a different name, so every page must show exactly its own
        // table's row.
        db.insertRoom("Cucina", 1, 0, 2, null, false);
        db.insertShutterRoom("Sala", 1, 0, 0, 1);
        db.insertHeatingRoom("Bagno", 1, 0, 0, "2/2/101", 1, "2/3/1", 0, 22, 18, 20, 20);
        db.insertIrrigation("Prato", 1, 0, 0, 1);
        db.insertCamera("Ingresso", 1, 0, 8080, 0, "127.0.0.1", "", "", "", 1);
        MyActivity activity = startConnected();

        // Lists and names pair with the pager's five pages by index: page i must show lists[i]
        // holding names[i].
        int[] lists = {R.id.custom_list, R.id.custom_list2, R.id.custom_list3, R.id.custom_list4, R.id.custom_list5};
        String[] names = {"Cucina", "Sala", "Bagno", "Prato", "Ingresso"};
        for (int page = 0; page < 5; page++) {
            MyActivity.pager.setCurrentItem(page);
            // The condition is already true and the result is not checked; the call only gives
            // waitFor a pass after the page change, before the list is read.
            AppTestSupport.waitFor(() -> true);
            ListView list = (ListView) activity.findViewById(lists[page]);
            assertEquals(1, list.getCount());
            assertEquals(names[page], ((Reporter) list.getItemAtPosition(0)).getName());
        }
    }

    @Test
    public void emptyLightsPageShowsTheHint() throws Exception {
        // A fresh database has no rooms, so the lights list is empty and the hint is the latest
        // toast.
        MyActivity activity = startConnected();
        assertEquals(0, ((ListView) activity.findViewById(R.id.custom_list)).getCount());
        assertEquals(activity.getString(R.string.inizio_pagina_vuota), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenLeftWithinASecondOpensNoLink() throws Exception {
        // The screen is set up and torn down at once, with no wait for a link.
        Robolectric.buildActivity(MyActivity.class).setup().pause().stop().destroy();
        // Waits two seconds, past the one second in the test name. waitFor's result is ignored
        // because only the elapsed time matters. After that, neither a static link nor a gateway
        // client may exist.
        long end = System.currentTimeMillis() + 2000;
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(MyActivity.knxLink);
        assertEquals(0, gateway.connectedClients());
    }

    @Test
    public void menuItemsOpenTheirScreensAndBackClosesTheApp() throws Exception {
        MyActivity activity = startConnected();
        // Menu items and the screens they must start pair by index. Each started intent is also
        // built into its screen, so that screen's setup runs with the intent it was given.
        int[] items = {R.id.action_settings, R.id.action_info, R.id.action_edit, R.id.action_edit_motorizzazioni,
                R.id.action_edit_clima, R.id.action_edit_irrigazione, R.id.action_edit_camera};
        Class<?>[] screens = {EditMain.class, info.class, InsertRooms.class, AddTapparelle.class,
                AddClima.class, AddIrrigazione.class, AddCamera.class};
        for (int i = 0; i < items.length; i++) {
            tap(activity, items[i]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], started).setup().get();
            // Only the info screen is closed here, through its OK button, which must finish it.
            if (screen instanceof info) {
                screen.findViewById(R.id.buttonOK).performClick();
                assertTrue(screen.isFinishing());
            }
        }
        // Opening all seven screens leaves the main screen running; only the back item finishes
        // it.
        assertFalse(activity.isFinishing());

        tap(activity, R.id.actionbar_action_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seasonDialogSendsTheSeasonAndStoresIt() throws Exception {
        MyActivity activity = startConnected();
        // Counts the earlier writes so that only the write caused by this dialog is checked.
        int before = gateway.writes().size();
        tap(activity, R.id.action_season);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioButton winter = (RadioButton) dialog.findViewById(R.id.radioInv);
        winter.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the default settings (invernoEstate 1) send winter as 1 to 2/0/50
        assertEquals("2/0/50 01", AppTestSupport.writesAfter(before, 1).get(0));
        // Winter is stored as 0 in the estate column of the heating settings.
        assertTrue(AppTestSupport.waitFor(column(db::queryHeatingSettings, "estate", 0)));
    }

    @Test
    public void localAndRemoteItemsStoreTheModeAndReconnect() throws Exception {
        startConnected();
        int[] items = {R.id.actionbar_remote, R.id.actionbar_locale};
        int[] toasts = {R.string.connessione_remota, R.string.connessione_locale};
        // Runs mode 1 and then mode 0. The index 1 - mode picks the remote item and its toast for
        // mode 1, then the local ones for mode 0, and connessioneIP must end equal to the mode.
        for (int mode = 1; mode >= 0; mode--) {
            // Snapshots the current instance and link, so the wait can tell the rebuilt screen and
            // its new link apart from the old ones.
            MyActivity before = main.get();
            KNXNetworkLinkIP link = MyActivity.knxLink;
            tap(before, items[1 - mode]);
            assertTrue(AppTestSupport.waitFor(column(db::querySettings, "connessioneIP", mode)));
            assertEquals(before.getString(toasts[1 - mode]), ShadowToast.getTextOfLatestToast());
            // the screen is rebuilt and opens a new link in the stored mode
            assertTrue(AppTestSupport.waitFor(() -> main.get() != before && MyActivity.knxLink != link
                    && MyActivity.knxLink != null && MyActivity.knxLink.isOpen()));
            // Exactly one client after each switch: the new link replaces the old one rather than
            // adding to it.
            assertTrue(AppTestSupport.waitFor(() -> gateway.connectedClients() == 1));
        }
        // each tap's DelayedDismissTask dismisses its progress dialog 2 s later, without an exception
        long end = System.currentTimeMillis() + 2500;
        // The wait's result is not checked; only the elapsed time inside the test is needed.
        AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void feedbackUpdatesTheRowsNamingItsAddress() throws Exception {
        // Each inserted row carries an address the gateway sends to below: 0/1/5 for the light,
        // 3/1/5 for the sprinkler, and 2/3/1 and 2/2/101 for the heating room.
        db.insertLight("Luce", "Cucina", 1, 1, "0/0/5", false, 5, 0, "0/1/5");
        db.insertSprinkler("Valvola", "Prato", 1, 1, "3/0/5", 1, 0, "3/1/5");
        db.insertHeatingRoom("Bagno", 1, 0, 0, "2/2/101", 1, "2/3/1", 0, 22, 18, 20, 20);
        startConnected();

        // The gateway sends as the bus would, so these values reach the app only through its open
        // link.
        gateway.send("0/1/5", new byte[] {1});
        gateway.send("3/1/5", new byte[] {1});
        gateway.send("2/3/1", new byte[] {2});
        gateway.send("2/2/101", new byte[] {0x0c, 0x1a});
        // Feedback lands asynchronously, so each column is polled. The light and sprinkler values
        // must become 1, the room's standby mode 1 after the byte 2 on 2/3/1, and the read
        // temperature 21 after the two bytes on 2/2/101.
        assertTrue(AppTestSupport.waitFor(column(db::queryLights, "valore", 1)));
        assertTrue(AppTestSupport.waitFor(column(db::querySprinklers, "valore", 1)));
        assertTrue(AppTestSupport.waitFor(column(db::queryHeatingRooms, "modStandby", 1)));
        assertTrue(AppTestSupport.waitFor(column(db::queryHeatingRooms, "temperaturaLetta", 21)));
    }
}
