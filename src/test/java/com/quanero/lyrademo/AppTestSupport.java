package com.quanero.lyrademo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.quanero.lyrademo.database.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.KnxGateway;

/**
 * The host's part of every test: the device's data folder with no database in it (so the shipped
 * asset is copied again), the Wi-Fi address 127.0.0.1, the settings pointed at 127.0.0.1 through
 * the app's own settings code, and the KNX gateway stand-in on 127.0.0.1:3671.
 */
public final class AppTestSupport {

    static final String DATABASE = "/data/data/com.quanero.lyrademo/databases/house_control.db";
    private static KnxGateway gateway;

    private AppTestSupport() {
    }

    /** Fresh database from the asset, Wi-Fi address 127.0.0.1, settings at 127.0.0.1. */
    public static DatabaseHelper freshApp() throws Exception {
        // The journal goes too, so an old rollback journal is not applied to the freshly copied
        // file.
        new File(DATABASE).delete();
        new File(DATABASE + "-journal").delete();
        return pointAtThisMachine();
    }

    /** Wi-Fi address 127.0.0.1, and the gateway settings at 127.0.0.1 (default rows first). */
    public static DatabaseHelper pointAtThisMachine() throws Exception {
        // The folder must exist before the helper can create the database file. If it already
        // exists, nothing happens.
        new File(DATABASE).getParentFile().mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Clearing the static links lets a later wait on knxLink != null see only connections made
        // after this call.
        MyActivity.knxLink = null;
        MyActivity.remoteControl = null;
        DatabaseHelper database = new DatabaseHelper(context);
        // The defaults come first so the settings query has a row. On an empty table moveToFirst
        // returns false and the reads below throw.
        new DefaultDataInitializer(database).populateDefaults();
        Cursor s = database.querySettings();
        s.moveToFirst();
        database.updateSettings("127.0.0.1", "127", "0", "0", "1",
                text(s, "indGenGruppo"), text(s, "indGenGruppoparte1"), text(s, "indGenGruppoparte2"),
                text(s, "indGruppoStato"), text(s, "illuminazione1stato"), text(s, "illuminazione2comandovalore"),
                text(s, "illuminazione3statovalore"), text(s, "indGruppoComandoValore"), text(s, "indGruppoStatoValore"),
                "127.0.0.1", "127", "0", "0", "1", "127.0.0.1", s.getInt(s.getColumnIndex("sceltaIPdinamico")),
                "127", "0", "0", "1", s.getInt(s.getColumnIndex("usoIPdinamico")));
        s.close();
        return database;
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndex(column));
    }

    /** The gateway stand-in on 127.0.0.1:3671, started once for all tests. */
    public static synchronized KnxGateway gateway() throws Exception {
        // Synchronized, so two callers cannot both try to bind 3671.
        if (gateway == null)
            gateway = KnxGateway.start(3671);
        return gateway;
    }

    /** Runs the main looper (and its delayed posts) until the condition holds or 10 s pass. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Each pass advances looper time by 100 ms while only about 20 ms of wall time pass,
            // so delayed posts run well ahead of the 10-s wall deadline.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            ShadowLooper.idleMainLooper();
            if (condition.call())
                return true;
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition.call();
    }

    /** Waits for a group write to reach the gateway and returns the writes received after {@code before}. */
    public static List<String> writesAfter(int before, int count) throws Exception {
        // The wait's result is ignored. On timeout the returned list is just shorter than count,
        // possibly empty. Example: before 5 and count 1 wait for 6 writes and return those from
        // index 5 on.
        waitFor(() -> gateway().writes().size() >= before + count);
        List<String> all = gateway().writes();
        return all.subList(before, all.size());
    }
}
