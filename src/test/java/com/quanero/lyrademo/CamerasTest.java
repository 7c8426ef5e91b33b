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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanero.lyrademo.database.DatabaseHelper;
import com.quanero.lyrademo.telecamere.AddCamera;
import com.quanero.lyrademo.telecamere.EditStanzaCamera;
import com.quanero.lyrademo.telecamere.InsertCamera;
import com.quanero.lyrademo.telecamere.JpegFrameInputStream;
import com.quanero.lyrademo.telecamere.MjpegView;
import com.quanero.lyrademo.tapparelle.AddTapparelle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import stubs.IpCamera;
import stubs.KnxGateway;

/**
 * Cameras (issue 8): page 5 of the main screen, AddCamera, EditStanzaCamera and the live MJPEG
 * screen InsertCamera, against the IP-camera stand-in on 127.0.0.1 (and the gateway stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CamerasTest.DrawingSurfaceView.class)
public class CamerasTest {

    /** Robolectric's surface gives no canvas: this one hands out canvases that note each frame drawn. */
    @Implements(SurfaceView.class)
    public static class DrawingSurfaceView extends ShadowSurfaceView {
        /**
         * One holder per shadow, so getHolder returns the same object each time and the tests can
         * pass it back into the surface callbacks; each lockCanvas call gives a new recording
         * canvas.
         */
        private final SurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new FrameCanvas();
            }
        };

        /**
         * While the class-level Config lists this shadow, every SurfaceView, MjpegView included,
         * gets the recording holder instead of Robolectric's canvas-less one.
         */
        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** Centre colour and place of every frame drawn. */
    static final List<Integer> drawnColours = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the streaming thread writes it and the test thread reads it; it keeps only
     * the last frame's rectangle.
     */
    static volatile Rect drawnRect;

    /**
     * Only this drawBitmap overload records; drawing through any other Canvas method goes unseen
     * by the tests.
     */
    static class FrameCanvas extends Canvas {
        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            // The centre pixel as an ARGB int, so a 640x480 frame is sampled at (320, 240).
            drawnColours.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
            drawnRect = new Rect(dst);
        }
    }

    private DatabaseHelper db;
    private KnxGateway gateway;
    private IpCamera camera;
    private int port;
    /**
     * Each controller a test opens, in opening order, so tearDown can close later screens before
     * the main screen that launched them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<MyActivity> main;

    @Before
    public void setUp() throws Exception {
        // freshApp deletes the database, so each test starts with no cameras; the gateway is
        // started once and shared by all tests.
        db = AppTestSupport.freshApp();
        gateway = AppTestSupport.gateway();
        // A new port for each test keeps this test's camera server apart from the one the previous
        // test closed.
        port = freePort();
        camera = IpCamera.start(port, "anna", "segreta");
        // The list is static and shared by all tests, so frames from an earlier test must not
        // count.
        drawnColours.clear();
        // Returns only once MyActivity.knxLink is set, so every test begins connected.
        startMain();
    }

    @After
    public void tearDown() throws Exception {
        // Walks backwards and skips activities that are already destroyed, so destroy is never
        // driven twice.
        for (int i = opened.size() - 1; i >= 0; i--)
            if (!opened.get(i).get().isDestroyed())
                opened.get(i).pause().stop().destroy();
        camera.close();
        // Waits until the shared gateway has no clients, so no link from this test is still open
        // when the next test connects.
        AppTestSupport.waitFor(() -> gateway.connectedClients() == 0);
    }

    // ---- jobs ----

    @Test
    public void addCameraFromMenuShowsItOnPage5UpToTheLimit() throws Exception {
        // A name made only of spaces counts as missing data.
        AddCamera add = openAdd();
        // a blank name: toast, nothing stored, the screen stays
        fill(add, "  ", "127.0.0.1", null, null, port);
        add.findViewById(R.id.salva_telecamera).performClick();
        assertEquals(add.getString(R.string.mancano_alcuni_dati_telecamera), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(0, db.queryCameras().getCount());
        // With the name left null below, the name comes from the long-press list; its fourth item
        // is the name the later assertions see as Ingresso.
        add.findViewById(R.id.et_telecamera).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        fill(add, null, "127.0.0.1", "anna", "segreta", port);
        saveAdd(add);
        add = openAdd();
        // Port -1 leaves the port box unchecked, and "localhost" selects host-name mode.
        fill(add, "Garage", "localhost", null, null, -1);
        saveAdd(add);

        assertEquals(Arrays.asList("Ingresso", "Garage"), page5Names());
        assertCamera(row("Ingresso"), "127.0.0.1", "", port, "anna", "segreta", 1);
        // With no port given, the row holds 123456789; a host-name camera has an empty IP, empty
        // credentials and mode 0.
        assertCamera(row("Garage"), "", "localhost", 123456789, "", "", 0);

        // A third camera is refused with the room-limit toast, so two cameras is the limit.
        add = openAdd();
        fill(add, "Giardino", "127.0.0.1", null, null, -1);
        add.findViewById(R.id.salva_telecamera).performClick();
        assertEquals(add.getString(R.string.insertRooms_toast_num_stanze_limite), ShadowToast.getTextOfLatestToast());
        assertEquals(2, db.queryCameras().getCount());
    }

    @Test
    public void tapCameraShowsItsFramesAsTheyCome() throws Exception {
        addCamera("Ingresso", "127.0.0.1", "anna", "segreta", port);
        // Built but not set up, so the progress bar can be checked after create and before start
        // and resume.
        ActivityController<InsertCamera> controller = Robolectric.buildActivity(InsertCamera.class, cameraIntent(0));
        opened.add(controller);
        InsertCamera screen = controller.create().get();
        assertEquals("Ingresso", text(screen, R.id.TitoloPagLuci));
        View progress = screen.findViewById(R.id.progressBar1);
        assertEquals(View.VISIBLE, progress.getVisibility());
        controller.start().postCreate(null).resume().visible();

        // the surface system tells the view that its surface is there, 320x480
        MjpegView view = (MjpegView) screen.findViewById(R.id.telecameraMotion);
        // Robolectric never creates surfaces, so the test calls the callbacks itself;
        // surfaceCreated is what starts drawing.
        view.surfaceCreated(view.getHolder());
        view.surfaceChanged(view.getHolder(), 0, 320, 480);
        // Three distinct centre colours show the view draws new frames as they arrive, not one
        // frame again and again.
        assertTrue(AppTestSupport.waitFor(() -> new LinkedHashSet<>(drawnColours).size() >= 3));
        assertEquals(View.GONE, progress.getVisibility());
        // 640x480 frames fit the width, centred
        assertEquals(new Rect(0, 120, 320, 360), drawnRect);
        // each frame is the camera's picture: one bright colour, not the black background
        for (int c : new LinkedHashSet<>(drawnColours))
            assertTrue(Integer.toHexString(c), Math.max(Math.max(c >> 16 & 255, c >> 8 & 255), c & 255) > 200);

        // a stream stopped with its surface starts again
        view.surfaceDestroyed(view.getHolder());
        // Count the frames before restarting; after surfaceCreated and startStream, more must
        // arrive.
        int drawn = drawnColours.size();
        view.surfaceCreated(view.getHolder());
        view.startStream();
        assertTrue(AppTestSupport.waitFor(() -> drawnColours.size() > drawn));
    }

    @Test
    public void frameWithoutLengthIsFoundPastTheSearchWindow() throws Exception {
        // The part header has no Content-Length, only a type and a 200-character filler line, so
        // the reader must find the JPEG by its markers.
        ByteArrayOutputStream part = new ByteArrayOutputStream();
        part.write(("Content-Type: image/jpeg\r\nX-Note: " + "a".repeat(200) + "\r\n\r\n").getBytes());
        // a small picture, made 40000 bytes long by a comment segment after its start marker
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        byte[] jpeg = picture.toByteArray();
        // Sizes the comment segment so the whole JPEG is 40000 bytes. With a 600-byte picture:
        // comment = 39400, 2 + 39400 + 598 = 40000.
        int comment = 40000 - jpeg.length;
        // The first two bytes are the start-of-image marker, and the comment segment goes straight
        // after them.
        part.write(jpeg, 0, 2);
        // Comment marker, then a big-endian length that counts its own two bytes (comment - 2).
        // The byte casts keep the low eight bits of each half.
        part.write(new byte[] {(byte) 0xFF, (byte) 0xFE, (byte) ((comment - 2) >> 8), (byte) (comment - 2)});
        part.write("a".repeat(comment - 4).getBytes());
        part.write(jpeg, 2, jpeg.length - 2);
        // Boundary text after the frame lets the next assertion check where reading stopped.
        part.write("\r\n--next".getBytes());
        JpegFrameInputStream in = new JpegFrameInputStream(new ByteArrayInputStream(part.toByteArray()));
        // The decoded bitmap keeps the 8-pixel width of the picture made above.
        assertEquals(8, in.readBitmap(RuntimeEnvironment.getApplication()).getWidth());
        // The next byte is the CR of the boundary, so the reader took exactly the JPEG bytes and
        // no more.
        assertEquals('\r', in.read());
    }

    @Test
    public void wrongCredentialsOrNoAnswerToastAndCloseTheScreen() throws Exception {
        // A reachable camera with the wrong password gives one toast. A port with nothing
        // listening (from freePort) gives another.
        addCamera("Ingresso", "localhost", "anna", "sbagliata", port);
        addCamera("Garage", "127.0.0.1", null, null, freePort());

        InsertCamera wrong = openCamera(0);
        assertTrue(AppTestSupport.waitFor(wrong::isFinishing));
        assertEquals(wrong.getString(R.string.no_connessione), ShadowToast.getTextOfLatestToast());

        InsertCamera silent = openCamera(1);
        assertTrue(AppTestSupport.waitFor(silent::isFinishing));
        assertEquals(silent.getString(R.string.no_connessione_camera), ShadowToast.getTextOfLatestToast());
        // Neither failed screen drew a frame.
        assertTrue(drawnColours.isEmpty());
    }

    @Test
    public void streamWithoutFramesShowsTheReadErrorToast() throws Exception {
        // Port 0 lets the system pick a loopback port, with a backlog of one connection.
        try (ServerSocket junk = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread server = new Thread(() -> {
                try (Socket client = junk.accept()) {
                    // Reads and discards the app's request.
                    client.getInputStream().read(new byte[4096]);
                    client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n".getBytes());
                    // A bare 200 header makes the reply look like a stream, but the 41000 zero
                    // bytes hold no frame.
                    client.getOutputStream().write(new byte[41000]);   // no JPEG marker in the window
                    // Keeps the connection open, so the error comes from reading and not from a
                    // closed socket.
                    Thread.sleep(15000);
                } catch (Exception e) {
                    // the test is over
                }
            });
            // Daemon, so a server thread still sleeping cannot keep the JVM alive.
            server.setDaemon(true);
            server.start();
            addCamera("Ingresso", "127.0.0.1", null, null, junk.getLocalPort());
            InsertCamera screen = openCamera(0);
            MjpegView view = (MjpegView) screen.findViewById(R.id.telecameraMotion);
            // Opening the surface starts the stream; the read-error toast follows.
            view.surfaceCreated(view.getHolder());
            assertTrue(AppTestSupport.waitFor(() -> screen.getString(R.string.errore_lettura_mjpeg).equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(drawnColours.isEmpty());
        }

        // an error reply is no stream: the camera answers 404 for a path it does not have
        addCamera("Cantina", "localhost:" + port + "/cantina", null, null, -1);
        InsertCamera missing = openCamera(1);
        assertTrue(AppTestSupport.waitFor(missing::isFinishing));
        assertEquals(missing.getString(R.string.no_connessione_camera), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editAndDeleteCameraFromPage5() throws Exception {
        addCamera("Ingresso", "127.0.0.1", null, null, port);
        addCamera("Garage", "localhost", null, null, -1);

        longPressPage5(1, 0);      // "Modifica telecamera" on Garage
        // The main screen started the edit screen for a result; the test opens that intent itself
        // and later returns the result to it.
        IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        EditStanzaCamera edit = open(EditStanzaCamera.class, started.intent).get();
        assertEquals("Garage", text(edit, R.id.et_telecamera));
        // the edited camera's own mode: host name
        assertFalse(((CheckBox) edit.findViewById(R.id.cb_numeric_alfanumeric)).isChecked());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.et_ind_IP_alfanumerico).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.et_ind_IP1).getVisibility());
        // a blank name: toast, the row unchanged, the screen stays
        ((EditText) edit.findViewById(R.id.et_telecamera)).setText(" ");
        edit.findViewById(R.id.salva_telecamera_editCam).performClick();
        assertEquals(edit.getString(R.string.mancano_alcuni_dati_telecamera), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The failed save left the stored row as it was.
        assertCamera(row("Garage"), "", "localhost", 123456789, "", "", 0);
        fill(edit, "Cortile", "localhost", "anna", "segreta", port);
        edit.findViewById(R.id.salva_telecamera_editCam).performClick();
        assertTrue(edit.isFinishing());
        // Hands the edit result back as the system would; the main screen then shows page 5 (index
        // 4).
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals(4, MyActivity.pager.getCurrentItem());
        assertEquals(Arrays.asList("Ingresso", "Cortile"), page5Names());
        // Renamed and given credentials and the camera's port; mode stays 0 because the address is
        // a host name.
        assertCamera(row("Cortile"), "", "localhost", port, "anna", "segreta", 0);

        longPressPage5(0, 1);      // "Cancella telecamera" on Ingresso
        assertEquals(Arrays.asList("Cortile"), page5Names());
        assertEquals(1, db.queryCameras().getCount());

        // adding a stored name again updates that camera, whose id (1) is no longer its position
        addCamera("Cortile", "localhost", "anna", "nuova", freePort());
        assertEquals(Arrays.asList("Cortile"), page5Names());
        assertEquals(1, db.queryCameras().getCount());
        // The new password replaced the old one.
        assertEquals("nuova", row("Cortile").getString(row("Cortile").getColumnIndex("password")));
    }

    @Test
    public void screenTabsMenuSeasonAndConnectionItems() throws Exception {
        addCamera("Ingresso", "127.0.0.1", "anna", "segreta", port);
        InsertCamera screen = openCamera(0);

        // season dialog: winter, Save sends to the heating settings' address and stores it
        menuItem(screen, R.id.action_season);
        // The latest alert dialog is the season dialog the menu item just opened.
        AlertDialog season = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) season.findViewById(R.id.radioInv)).performClick();
        // Choosing winter unchecks the other season button.
        assertFalse(((RadioButton) season.findViewById(R.id.radio)).isChecked());
        // The write count before saving lets writesAfter return only the new write.
        int before = gateway.writes().size();
        season.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new write goes to group address 2/0/50; the text after the space is not checked.
        assertTrue(AppTestSupport.writesAfter(before, 1).get(0).startsWith("2/0/50 "));
        Cursor h = db.queryHeatingSettings();
        h.moveToFirst();
        // Winter is stored as estate = 0.
        assertEquals(0, h.getInt(h.getColumnIndex("estate")));

        // local item: toast, a dialog while the link is made anew, then connected again
        Object oldLink = MyActivity.knxLink;
        menuItem(screen, R.id.actionbar_locale);
        assertEquals(screen.getString(R.string.connessione_locale), ShadowToast.getTextOfLatestToast());
        // The latest dialog is the wait dialog shown while the link is made again.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertTrue(AppTestSupport.waitFor(() -> !wait.isShowing()));
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null && MyActivity.knxLink != oldLink));
        // remote item: stored, toast, connected again
        Object localLink = MyActivity.knxLink;
        menuItem(screen, R.id.actionbar_remote);
        assertEquals(screen.getString(R.string.connessione_remota), ShadowToast.getTextOfLatestToast());
        Cursor s = db.querySettings();
        s.moveToFirst();
        // The remote choice is stored as connessioneIP = 1.
        assertEquals(1, s.getInt(s.getColumnIndex("connessioneIP")));
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null && MyActivity.knxLink != localLink));

        // menu item "add shutters" opens AddTapparelle and closes the screen
        menuItem(screen, R.id.action_edit_motorizzazioni);
        // The shutters item starts AddTapparelle and finishes the camera screen.
        assertEquals(AddTapparelle.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // tab 1 (shutters) turns the main screen to page 1 and closes a second screen
        InsertCamera second = openCamera(0);
        second.getActionBar().setSelectedNavigationItem(1);
        assertEquals(1, MyActivity.pager.getCurrentItem());
        assertTrue(second.isFinishing());
    }

    // ---- helpers ----

    private static int freePort() throws Exception {
        // Port 0 lets the system choose. The socket closes on return, so the port is free for a
        // server or left with nothing listening.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * setup drives create, start, resume and visible; the controller is recorded for tearDown.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c;
    }

    private void startMain() throws Exception {
        // Launched with a MAIN intent, as from the launcher.
        main = open(MyActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null));
    }

    private ListView page5() throws Exception {
        // setPage is static on MyActivity. The list may not exist until the pager lays out that
        // page, hence the wait.
        MyActivity.setPage(4);
        AppTestSupport.waitFor(() -> main.get().findViewById(R.id.custom_list5) != null);
        return (ListView) main.get().findViewById(R.id.custom_list5);
    }

    private List<String> page5Names() throws Exception {
        ListView list = page5();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            names.add(((Reporter) list.getItemAtPosition(i)).getName());
        return names;
    }

    private void longPressPage5(int position, int option) throws Exception {
        ListView list = page5();
        // Calls the listener directly with a null view; the position also serves as the id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        // A condition that is always true returns after one looper pass, which runs the work the
        // chosen option posted.
        AppTestSupport.waitFor(() -> true);
    }

    private Intent cameraIntent(int position) throws Exception {
        // Tapping an item makes the main screen start InsertCamera; the intent is taken from the
        // shadow's queue of started activities.
        shadowOf(page5()).performItemClick(position);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(InsertCamera.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private InsertCamera openCamera(int position) throws Exception {
        return open(InsertCamera.class, cameraIntent(position)).get();
    }

    private AddCamera openAdd() {
        // The menu item starts AddCamera for a result; that intent is opened here.
        menuItem(main.get(), R.id.action_edit_camera);
        return open(AddCamera.class, shadowOf(main.get()).getNextStartedActivityForResult().intent).get();
    }

    /** Save, and the main screen's reload (a recreate, which also connects anew). */
    private void saveAdd(AddCamera add) throws Exception {
        add.findViewById(R.id.salva_telecamera).performClick();
        assertTrue(add.isFinishing());
        // Saving makes the main screen recreate and reconnect, so a new link object marks the
        // reload as done.
        Object oldLink = MyActivity.knxLink;
        // The request intent is rebuilt here; only the result intent from AddCamera carries data.
        shadowOf(main.get()).receiveResult(new Intent(main.get(), AddCamera.class), Activity.RESULT_OK,
                shadowOf(add).getResultIntent());
        assertTrue(AppTestSupport.waitFor(() -> MyActivity.knxLink != null && MyActivity.knxLink != oldLink));
    }

    private void addCamera(String name, String address, String user, String password, int port) throws Exception {
        AddCamera add = openAdd();
        fill(add, name, address, user, password, port);
        saveAdd(add);
    }

    /** Types into the add or edit form as a user: a dotted number turns on the numeric mode; null/-1 leave a part out. */
    private static void fill(Activity form, String name, String address, String user, String password, int port) {
        if (name != null)
            ((EditText) form.findViewById(R.id.et_telecamera)).setText(name);
        CheckBox numeric = (CheckBox) form.findViewById(R.id.cb_numeric_alfanumeric);
        if (numeric.isChecked() != address.matches("[0-9.]+"))
            numeric.performClick();
        if (numeric.isChecked()) {
            // A numeric address needs four dot-separated parts, or the loop below runs past the
            // array.
            String[] parts = address.split("\\.");
            int[] ids = { R.id.et_ind_IP1, R.id.et_indIp_parte2, R.id.et_indIp_parte3, R.id.et_indIp_parte4 };
            for (int i = 0; i < 4; i++)
                ((EditText) form.findViewById(ids[i])).setText(parts[i]);
        } else
            ((EditText) form.findViewById(R.id.et_ind_IP_alfanumerico)).setText(address);
        // The click assumes the box starts unchecked, as on a new form or a camera stored without
        // credentials; it shows the user and password fields.
        if (user != null) {
            form.findViewById(R.id.cb_utente_psw).performClick();
            ((EditText) form.findViewById(R.id.et_username)).setText(user);
            ((EditText) form.findViewById(R.id.et_password)).setText(password);
        }
        // Same for the port box: it is clicked once and assumed unchecked.
        if (port >= 0) {
            form.findViewById(R.id.cb_inserisci_porta).performClick();
            ((EditText) form.findViewById(R.id.et_porta)).setText(String.valueOf(port));
        }
    }

    private Cursor row(String name) {
        // Returns the open cursor positioned on the matching row, so callers read columns straight
        // from it.
        Cursor c = db.queryCameras();
        while (c.moveToNext())
            if (name.equals(c.getString(c.getColumnIndex("nomeTelecamera"))))
                return c;
        throw new AssertionError("no camera " + name);
    }

    private static void assertCamera(Cursor c, String ip, String host, int port, String user, String password, int mode) {
        assertEquals(ip, c.getString(c.getColumnIndex("indirizzoIP")));
        assertEquals(host, c.getString(c.getColumnIndex("alfaNumIndIP")));
        assertEquals(port, c.getInt(c.getColumnIndex("porta")));
        assertEquals(user, c.getString(c.getColumnIndex("nomeUtente")));
        assertEquals(password, c.getString(c.getColumnIndex("password")));
        // scegliIP is 1 for a numeric address and 0 for a host name, as the tests above use it.
        assertEquals(mode, c.getInt(c.getColumnIndex("scegliIP")));
    }

    /** Taps an item of the screen's options menu as MenuItem.invoke does: its listener, then onOptionsItemSelected. */
    private static void menuItem(Activity a, int id) {
        // A new RoboMenu each time, filled by the activity's own onCreateOptionsMenu.
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        // The item's click listener is read by reflection from its field.
        MenuItem.OnMenuItemClickListener listener = ReflectionHelpers.getField(item, "menuItemClickListener");
        // Falls through to onOptionsItemSelected only when there is no listener or the listener
        // returns false.
        if (listener == null || !listener.onMenuItemClick(item))
            a.onOptionsItemSelected(item);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
