/*
 * Robolectric tests that drive the lights feature end to end: page 1 (MyActivity) with its room
 * list, the per-room lights screen InsertLight2, and the InsertRooms, EditRoom and EditLight
 * editors. Each test starts from a fresh database and a stub KNX gateway from AppTestSupport. It
 * builds screens through ActivityController, catches the intent one screen starts to build the
 * next, and passes results back by hand with receiveResult. Checks read database rows as short
 * strings, gateway writes as "group hexbytes", and view state such as visibility and background
 * resources. Every built controller is kept in started so tearDown can close it, and the main
 * looper is idled wherever a screen rebuilds itself.
 */
package com.quanero.lyrademo;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.SeekBar;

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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.KnxGateway;

/** Issue 3: rooms, the lights screen, on/off, dimmers and light editing, driven from page 1. */
@RunWith(RobolectricTestRunner.class)
public class LightsTest {

    /**
     * A fresh helper from AppTestSupport.freshApp() for each test; tests seed rows through it and
     * read rows back through its query cursors to check what the screens stored.
     */
    private DatabaseHelper db;
    /**
     * Stub gateway: writes() lists what the app sent, in order, and send() plays a telegram from
     * the bus into the app. Tests record writes().size() before acting and read only the writes
     * after that index.
     */
    private KnxGateway gateway;
    /**
     * Controller of page 1, set by startMain; helpers go through get() each time because it
     * returns a new activity after a recreate.
     */
    private ActivityController<MyActivity> main;
    /**
     * Every controller built by startMain or start, in build order, so tearDown can shut them all
     * down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        db = AppTestSupport.freshApp();
        gateway = AppTestSupport.gateway();
    }

    @After
    public void tearDown() {
        // Walks backwards so screens opened later are destroyed before the ones that opened them;
        // a controller whose activity already finished may throw, and that is swallowed so the
        // rest still close.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
    }

    // ---- jobs ----

    @Test
    public void addRoomFromMenuShowsItOnPageOne() throws Exception {
        // action_edit on page 1 starts InsertRooms for a result; the test builds that screen from
        // the very intent, fills it and hands its result back by hand, since nothing forwards
        // results between controllers.
        startMain();
        menu(main.get()).performIdentifierAction(R.id.action_edit, 0);
        IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        InsertRooms screen = start(InsertRooms.class, request.intent).get();
        // Dialog item 1 of the name field must give Cucina, and 2 on the count picker is the light
        // count stored with the room, as the assertions show.
        pickOption(screen.roomNameInput, 1);
        pick(screen.findViewById(R.id.et_num_luc), 2);
        screen.findViewById(R.id.salva_stanza).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(asList("Cucina 2"), rooms());
        // The stored row exists before this point, but page 1 lists the new room only once the
        // result arrives.
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(asList("Cucina"), roomNames());
    }

    @Test
    public void openRoomFromPageOneSeedsItsRows() throws Exception {
        // The room row claims two lights but no light rows exist, so opening the room must create
        // them.
        db.insertRoom("Cucina", 0, 0, 2, null, false);
        startMain();
        InsertLight2 screen = openRoom(0).get();

        assertEquals("Cucina", ((android.widget.TextView) screen.findViewById(R.id.TitoloPagLuci)).getText().toString());
        assertEquals(asList(View.VISIBLE, View.VISIBLE, View.GONE),
                asList(screen.lightButton1.getVisibility(), screen.lightButton2.getVisibility(), screen.lightButton3.getVisibility()));
        // Seeded rows have an empty group and feedback, which gives the double space and the
        // trailing space in the format of lights().
        assertEquals(asList("1 Luce 1  0 ", "2 Luce 2  0 "), lights("Cucina"));
    }

    @Test
    public void editLightMakesTheSlotADimmerWithItsAddresses() throws Exception {
        db.insertRoom("Cucina", 0, 0, 2, null, false);
        startMain();
        ActivityController<InsertLight2> lights = openRoom(0);
        // Item 0 of the label's dialog asks to edit slot 2, passed to EditLight as the string
        // extra tasto.
        pickOption(lights.get().lightLabel2, 0);
        IntentForResult request = shadowOf(lights.get()).getNextStartedActivityForResult();
        assertEquals("2", request.intent.getStringExtra("tasto"));
        EditLight edit = start(EditLight.class, request.intent).get();
        pickOption(edit.lightNameInput, 3);
        pick(edit.linePicker, 7);
        edit.secondaryCheck.performClick();
        assertEquals(edit.getString(R.string.pagina_modifica_luce_dimmer_si), edit.secondaryCheck.getText().toString());
        edit.findViewById(R.id.buttonSalva).performClick();
        assertTrue(edit.isFinishing());

        InsertLight2 before = lights.get();
        // Handing the result back and idling makes the lights screen rebuild itself, so the
        // controller now returns a new activity whose slot 2 shows a slider in place of a button.
        shadowOf(before).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        InsertLight2 screen = lights.get();
        assertNotSame(before, screen);
        assertEquals(asList("1 Luce 1  0 ", "2 Lampada 0/3/7 1 0/4/7"), lights("Cucina"));
        assertEquals("Lampada", screen.lightName2.getText().toString());
        assertEquals(View.VISIBLE, screen.lightSeekBar2.getVisibility());
        assertEquals(View.GONE, screen.lightButton2.getVisibility());
    }

    @Test
    public void tapSwitchesTheLightOnThenOff() throws Exception {
        seedRoom("Sala", 0);
        startMain();
        InsertLight2 screen = openRoom(0).get();
        // seedRoom makes slot 1 an on/off light on group 0/0/1, so the first tap must send 01 and
        // the second 00.
        int before = gateway.writes().size();

        screen.lightButton1.performClick();
        assertEquals(R.drawable.btn_press_on, image(screen.lightButton1));
        screen.lightButton1.performClick();
        assertEquals(R.drawable.btn_press, image(screen.lightButton1));
        assertEquals(asList("0/0/1 01", "0/0/1 00"), AppTestSupport.writesAfter(before, 2));
    }

    @Test
    public void releasedDimmerSendsItsLevelAboutASecondLater() throws Exception {
        seedRoom("Sala", 1);
        startMain();
        InsertLight2 screen = openRoom(0).get();
        int before = gateway.writes().size();

        // two releases within a second give one send, of the level at send time: 60 % is 153 on DPT 5.001
        drag(screen.lightSeekBar1, 40);
        drag(screen.lightSeekBar1, 60);
        // 900 ms of looper time stays under the one-second wait, so nothing may have gone out yet;
        // the later 1500 ms passes it, and the count then shows exactly one write for both drags.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Thread.sleep(300);
        assertEquals(before, gateway.writes().size());
        assertEquals(asList("0/3/1 99"), AppTestSupport.writesAfter(before, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Thread.sleep(300);
        assertEquals(before + 1, gateway.writes().size());
    }

    @Test
    public void eachReleasedSliderSendsItsOwnLastLevel() throws Exception {
        seedRoom("Sala", 1, 1, 1, 1);
        startMain();
        InsertLight2 screen = openRoom(0).get();
        int before = gateway.writes().size();

        // two sliders released within a second both send: 40 % is 66, 60 % is 99
        drag(screen.lightSeekBar3, 40);
        drag(screen.lightSeekBar4, 60);
        // 1100 ms is past the one-second wait for both releases, and their levels arrive in
        // release order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(asList("0/3/3 66", "0/3/4 99"), AppTestSupport.writesAfter(before, 2));

        // a drag still under way when the earlier send runs sends its own level at release: 20 % is 33, 80 % is cc
        before = gateway.writes().size();
        // Holding the listener lets the test keep a touch open: the drag to 10 queues a send, the
        // new touch moves to 20, and the send that runs 1100 ms later carries 20, not 10; the
        // release at 80 then sends once more.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(screen.lightSeekBar3).getOnSeekBarChangeListener();
        drag(screen.lightSeekBar3, 10);
        listener.onStartTrackingTouch(screen.lightSeekBar3);
        screen.lightSeekBar3.setProgress(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        screen.lightSeekBar3.setProgress(80);
        listener.onStopTrackingTouch(screen.lightSeekBar3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(asList("0/3/3 33", "0/3/3 cc"), AppTestSupport.writesAfter(before, 2));
    }

    @Test
    public void roomWithNoLightsOpensWithEveryRowHidden() throws Exception {
        // No kinds means a room with zero lights and no light rows, so even slot 1 stays hidden.
        seedRoom("Vuota");
        startMain();
        InsertLight2 screen = openRoom(0).get();
        assertEquals(asList(View.GONE, View.GONE), asList(screen.lightButton1.getVisibility(), screen.lightName1.getVisibility()));
    }

    @Test
    public void feedbackFromTheBusMovesButtonAndDimmer() throws Exception {
        seedRoom("Sala", 0, 1);
        startMain();
        InsertLight2 screen = openRoom(0).get();

        // Slot 1 is on/off with feedback 0/1/1 and slot 2 a dimmer with feedback 0/4/2; byte 128
        // of 255 is about 50.2 %, which must show as progress 50.
        gateway.send("0/1/1", new byte[] {1});
        gateway.send("0/4/2", new byte[] {(byte) 128});
        assertTrue(AppTestSupport.waitFor(() -> image(screen.lightButton1) == R.drawable.btn_press_on
                && screen.shadeSeekBar2.getProgress() == 50));
        assertEquals(50, screen.lightSeekBar2.getProgress());
        // The on state is kept in light1On as well as in the button image.
        assertTrue(screen.light1On);
    }

    @Test
    public void modifyRoomFromPageOneRenamesIt() throws Exception {
        seedRoom("Cucina", 0);
        startMain();
        // Dialog item 0 of a room's long-press opens EditRoom for a result, prefilled with the
        // room's name.
        longPressRoom(0, 0);
        IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
        EditRoom edit = start(EditRoom.class, request.intent).get();
        assertEquals("Cucina", edit.roomNameInput.getText().toString());
        // Name option 0 gives Bagno, as the stored row shows.
        pickOption(edit.roomNameInput, 0);
        pick(edit.findViewById(R.id.et_numb_pick_editRoom), 2);
        edit.findViewById(R.id.buttonSalva_editRoom).performClick();

        assertTrue(edit.isFinishing());
        assertEquals(asList("Bagno 2"), rooms());
        // After the rename no light row is left under the old name.
        assertEquals(asList(), lights("Cucina"));
        shadowOf(main.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals(asList("Bagno"), roomNames());
    }

    @Test
    public void deleteRoomFromPageOneRemovesItAndItsLights() throws Exception {
        seedRoom("Cucina", 0, 0);
        seedRoom("Bagno", 0);
        startMain();
        MyActivity before = main.get();
        // Dialog item 1 deletes the room; idling lets page 1 rebuild, so main.get() returns a new
        // activity.
        longPressRoom(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(asList("Bagno 1"), rooms());
        assertEquals(asList(), lights("Cucina"));
        // Only the deleted room's lights go; Bagno's one light row stays.
        assertEquals(1, lights("Bagno").size());
        assertNotSame(before, main.get());
        assertEquals(asList("Bagno"), roomNames());
    }

    @Test
    public void tabsAndMenuItemsOpenTheirScreens() throws Exception {
        seedRoom("Sala", 0);
        startMain();
        InsertLight2 screen = openRoom(0).get();
        // Tab 2 closes the lights screen and moves the page-1 pager to page 2.
        screen.getActionBar().getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(2, MyActivity.pager.getCurrentItem());

        // Each row pairs a menu id with the activity class it must start.
        Object[][] items = {{R.id.action_settings, EditMain.class}, {R.id.action_info, info.class},
                {R.id.action_edit, InsertRooms.class}, {R.id.action_edit_camera, AddCamera.class},
                {R.id.action_edit_clima, AddClima.class}, {R.id.action_edit_irrigazione, AddIrrigazione.class},
                {R.id.action_edit_motorizzazioni, AddTapparelle.class}};
        // The tab finished the earlier screen, so a new one is opened for the menu items.
        screen = openRoom(0).get();
        Menu menu = menu(screen);
        for (Object[] item : items) {
            menu.performIdentifierAction((Integer) item[0], 0);
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // At least one of the items finishes the screen, so the back item is tried on a new one.
        assertTrue(screen.isFinishing());
        screen = openRoom(0).get();
        menu(screen).performIdentifierAction(R.id.actionbar_action_back, 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void seasonDialogSendsTheSeasonAndStoresIt() throws Exception {
        seedRoom("Sala", 0);
        startMain();
        InsertLight2 screen = openRoom(0).get();
        int before = gateway.writes().size();

        // defaults: address 2/0/50, summer stored, invernoEstate 1 (winter sends 1, summer 0)
        menu(screen).performIdentifierAction(R.id.action_season, 0);
        // The dialog opens with summer ticked, matching the stored default.
        assertTrue(screen.radioSummer.isChecked());
        screen.radioWinter.performClick();
        assertFalse(screen.radioSummer.isChecked());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(asList("2/0/50 01"), AppTestSupport.writesAfter(before, 1));
        assertEquals(0, heating("estate"));

        // Reopening must show winter, so the dialog reads back what the last confirm stored.
        menu(screen).performIdentifierAction(R.id.action_season, 0);
        assertTrue(screen.radioWinter.isChecked());
        screen.radioSummer.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Summer goes out as 08 and sets estate back to 1.
        assertEquals(asList("2/0/50 01", "2/0/50 08"), AppTestSupport.writesAfter(before, 2));
        assertEquals(1, heating("estate"));
    }

    @Test
    public void remoteAndLocalItemsStoreTheModeAndReconnect() throws Exception {
        seedRoom("Sala", 0);
        startMain();
        InsertLight2 screen = openRoom(0).get();
        Menu menu = menu(screen);
        // The old link is kept so the wait below can tell a new connection from the one startMain
        // waited for.
        Object link = MyActivity.knxLink;

        menu.performIdentifierAction(R.id.actionbar_remote, 0);
        assertEquals("Connessione remota", ShadowToast.getTextOfLatestToast());
        assertEquals(1, setting("connessioneIP"));
        assertEquals(R.drawable.ic_action_remote_on, shadowOf(menu.findItem(R.id.actionbar_remote).getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.ic_action_local_off, shadowOf(menu.findItem(R.id.actionbar_locale).getIcon()).getCreatedFromResId());
        // A progress dialog shows while the link is rebuilt; waitFor returns once a new link is
        // set and the dialog has closed.
        assertTrue(screen.progressDialog.isShowing());
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null && MyActivity.knxLink != link
                && !screen.progressDialog.isShowing()));

        // Local mode sets the setting back to 0 and swaps the icons.
        menu.performIdentifierAction(R.id.actionbar_locale, 0);
        assertEquals("Connessione locale", ShadowToast.getTextOfLatestToast());
        assertEquals(0, setting("connessioneIP"));
        assertEquals(R.drawable.ic_action_local_on, shadowOf(menu.findItem(R.id.actionbar_locale).getIcon()).getCreatedFromResId());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void roomNamesMustBeNewAndAtMostTwoRoomsAreKept() throws Exception {
        // Rooms can be seeded without page 1 running; InsertRooms starts from an empty intent, so
        // start() skips its class check.
        db.insertRoom("Cucina", 0, 0, 1, null, false);
        InsertRooms add = start(InsertRooms.class, new Intent()).get();
        add.roomNameInput.setText("Cucina");
        add.findViewById(R.id.salva_stanza).performClick();
        // A taken name leaves the screen open and adds no row.
        assertEquals("Nome già usato", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(asList("Cucina 1"), rooms());

        // With two rooms stored a new name is refused with a different toast, so the limit is two.
        db.insertRoom("Bagno", 1, 1, 1, null, false);
        add.roomNameInput.setText("Sala");
        add.findViewById(R.id.salva_stanza).performClick();
        assertEquals("Numero massimo raggiunto", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("Cucina 1", "Bagno 1"), rooms());

        // Saving Bagno under its unchanged name is refused too, since that name is already in the
        // table.
        EditRoom edit = start(EditRoom.class, new Intent().putExtra("nomeStanza", "Bagno")).get();
        edit.findViewById(R.id.buttonSalva_editRoom).performClick();
        assertEquals("Nome già usato", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void everyOnOffSlotSwitchesAndEditsItsOwnLight() throws Exception {
        // Ten on/off slots, the most the screen has views for, on groups 0/0/1 to 0/0/10.
        seedRoom("Sala", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        startMain();
        InsertLight2 screen = openRoom(0).get();
        int before = gateway.writes().size();
        View[] buttons = {screen.lightButton1, screen.lightButton2, screen.lightButton3, screen.lightButton4, screen.lightButton5,
                screen.lightButton6, screen.lightButton7, screen.lightButton8, screen.lightButton9, screen.lightButton10};
        View[] labels = {screen.lightLabel1, screen.lightLabel2, screen.lightLabel3, screen.lightLabel4, screen.lightLabel5,
                screen.lightLabel6, screen.lightLabel7, screen.lightLabel8, screen.lightLabel9, screen.lightLabel10};
        List<String> expected = new ArrayList<>();
        // For each slot the tap sends 01 to its own group, and the label's edit option passes that
        // slot number as tasto.
        for (int slot = 1; slot <= 10; slot++) {
            assertEquals(View.VISIBLE, buttons[slot - 1].getVisibility());
            buttons[slot - 1].performClick();
            expected.add("0/0/" + slot + " 01");
            assertEquals(String.valueOf(slot), editedSlot(screen, labels[slot - 1]));
        }
        assertEquals(expected, AppTestSupport.writesAfter(before, 10));
    }

    @Test
    public void everyDimmerSlotDimsAndEditsItsOwnLight() throws Exception {
        // Ten dimmers on groups 0/3/1 to 0/3/10.
        seedRoom("Sala", 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
        startMain();
        InsertLight2 screen = openRoom(0).get();
        SeekBar[] bars = {screen.lightSeekBar1, screen.lightSeekBar2, screen.lightSeekBar3, screen.lightSeekBar4, screen.lightSeekBar5,
                screen.lightSeekBar6, screen.lightSeekBar7, screen.lightSeekBar8, screen.lightSeekBar9, screen.lightSeekBar10};
        View[] names = {screen.lightName1, screen.lightName2, screen.lightName3, screen.lightName4, screen.lightName5,
                screen.lightName6, screen.lightName7, screen.lightName8, screen.lightName9, screen.lightName10};
        for (int slot = 1; slot <= 10; slot++) {
            assertEquals(View.VISIBLE, bars[slot - 1].getVisibility());
            int before = gateway.writes().size();
            // 100 % is 255, sent as ff to that slot's group; the count is taken per slot so each
            // read sees only its own write.
            drag(bars[slot - 1], 100);
            assertEquals(asList("0/3/" + slot + " ff"), AppTestSupport.writesAfter(before, 1));
            assertEquals(String.valueOf(slot), editedSlot(screen, names[slot - 1]));
        }
    }

    @Test
    public void lightEditAfterAnotherRoomWasDeletedLandsOnItsOwnRow() throws Exception {
        // Bagno's light ids follow Cucina's, so after the delete its rows are not the first ids;
        // the edit of slot 2 must still land on Bagno's second row.
        seedRoom("Cucina", 0, 0);
        seedRoom("Bagno", 0, 0);
        startMain();
        longPressRoom(0, 1);
        ActivityController<InsertLight2> lights = openRoom(0);
        pickOption(lights.get().lightLabel2, 0);
        IntentForResult request = shadowOf(lights.get()).getNextStartedActivityForResult();
        EditLight edit = start(EditLight.class, request.intent).get();
        edit.lightNameInput.setText("Specchio");
        pick(edit.linePicker, 9);
        edit.findViewById(R.id.buttonSalva).performClick();
        shadowOf(lights.get()).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        assertEquals(asList("1 L1 0/0/1 0 0/1/1", "2 Specchio 0/0/9 0 0/1/9"), lights("Bagno"));
    }

    // ---- helpers ----

    private void startMain() throws Exception {
        // setup() runs create, start, resume and visible; the wait then polls until
        // MyActivity.knxLink is set, which the tests that send or receive rely on.
        main = Robolectric.buildActivity(MyActivity.class).setup();
        started.add(main);
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null));
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // Caught intents name their target, so a wrong screen fails here early; hand-made intents
        // have no component and skip the check.
        if (intent.getComponent() != null)
            assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** Taps the room at this position of the page-1 list and builds the screen it starts. */
    private ActivityController<InsertLight2> openRoom(int position) {
        // The click goes through the list's own item-click handling, and the activity it starts is
        // built from the recorded intent.
        shadowOf(roomList()).performItemClick(position);
        return start(InsertLight2.class, shadowOf(main.get()).getNextStartedActivity());
    }

    private void longPressRoom(int position, int option) {
        ListView list = roomList();
        // The listener is called straight with a null view and the position as id, then the dialog
        // it opens gets the option picked.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    private ListView roomList() {
        // Idling first runs pending main-looper work, such as a recreate or a list refresh, so the
        // view read is current.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get().findViewById(R.id.custom_list);
    }

    private List<String> roomNames() {
        ListView list = roomList();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            names.add(((Reporter) list.getItemAtPosition(i)).getName());
        return names;
    }

    /** The options menu as the platform runs it: a pick runs the item's own listener, then onOptionsItemSelected. */
    private static Menu menu(Activity activity) {
        // A PopupMenu gives a real Menu that onCreateOptionsMenu can fill and that calls the click
        // listener when an item is performed.
        PopupMenu popup = new PopupMenu(activity, activity.getWindow().getDecorView());
        popup.setOnMenuItemClickListener(activity::onOptionsItemSelected);
        activity.onCreateOptionsMenu(popup.getMenu());
        return popup.getMenu();
    }

    /** Long-presses the view and picks that item of the dialog it opens. */
    private static void pickOption(View view, int item) {
        view.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Long-presses a light's name, picks its option and returns the slot EditLight is opened for. */
    private static String editedSlot(InsertLight2 screen, View name) {
        pickOption(name, 0);
        // Takes the next started-for-result intent, so each call consumes one recorded start.
        return shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("tasto");
    }

    /** Turns the picker as a user does: the value changes and its listener hears of it. */
    private static void pick(NumberPicker picker, int value) {
        int old = picker.getValue();
        // setValue from code does not call the listener, so it is called here with the old and new
        // value.
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    /** A drag: touch, move to progress, release. */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        // Progress is set between the touch callbacks, so the app sees the new level when the
        // release arrives.
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    private static int image(View view) {
        // Resource id the background drawable was created from, which tells btn_press from
        // btn_press_on.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** A room whose slot N is an on/off light (0: group 0/0/N, feedback 0/1/N) or a dimmer (1: 0/3/N, 0/4/N). */
    private void seedRoom(String room, int... kinds) {
        Cursor c = db.queryLights();
        // The next light id is one past the last row's id, or 0 when the table is empty; both room
        // position arguments get the current room count.
        int id = c.moveToLast() ? c.getInt(c.getColumnIndex("id")) + 1 : 0;
        int n = db.queryRooms().getCount();
        db.insertRoom(room, n, n, kinds.length, null, false);
        for (int slot = 1; slot <= kinds.length; slot++) {
            int k = kinds[slot - 1];
            // Example: seedRoom("Sala", 0, 1) stores L1 on group 0/0/1 with feedback 0/1/1 and L2
            // on 0/3/2 with feedback 0/4/2, the kind going in as the dimmer flag.
            db.insertLight("L" + slot, room, id++, slot, (k == 0 ? "0/0/" : "0/3/") + slot, false, slot, k,
                    (k == 0 ? "0/1/" : "0/4/") + slot);
        }
    }

    /** The room's lights as "slot name group dimmer feedback". */
    private List<String> lights(String room) {
        Cursor c = db.queryLights();
        List<String> rows = new ArrayList<>();
        // Every light row is scanned and kept only if its room name matches; rows stay in cursor
        // order.
        while (c.moveToNext())
            if (room.equals(c.getString(c.getColumnIndex("nomeStanza"))))
                rows.add(c.getInt(c.getColumnIndex("posListView")) + " " + c.getString(c.getColumnIndex("nomiLuce")) + " "
                        + c.getString(c.getColumnIndex("indGruppo")) + " " + c.getInt(c.getColumnIndex("dimmer")) + " "
                        + c.getString(c.getColumnIndex("feedback")));
        return rows;
    }

    /** The rooms as "name numLuci". */
    private List<String> rooms() {
        // numLuci is read as a string, so the count prints as stored.
        Cursor c = db.queryRooms();
        List<String> rows = new ArrayList<>();
        while (c.moveToNext())
            rows.add(c.getString(c.getColumnIndex("nomeStanza")) + " " + c.getString(c.getColumnIndex("numLuci")));
        return rows;
    }

    private int setting(String column) {
        Cursor c = db.querySettings();
        // Only the first row is read.
        c.moveToFirst();
        return c.getInt(c.getColumnIndex(column));
    }

    private int heating(String column) {
        Cursor c = db.queryHeatingSettings();
        c.moveToFirst();
        return c.getInt(c.getColumnIndex(column));
    }
}
