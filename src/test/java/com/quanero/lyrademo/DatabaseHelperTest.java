/*
 * Checks two DatabaseHelper rules on a fresh database. Storing an irrigation area or heating room
 * under a name already present rewrites that row in place. updateRoomModeByMode with a mode value
 * outside 1 to 3 leaves the room's flags unchanged.
 */
package com.quanero.lyrademo;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.quanero.lyrademo.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Issue 18: a name stored again updates its own row; a mode value the rooms do not know changes none. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        db = AppTestSupport.freshApp();
    }

    @Test
    public void aNameStoredAgainUpdatesTheRowWithThatName() {
        db.insertIrrigation("Orto", 4, 0, 0, 1);
        db.insertIrrigation("Prato", 7, 1, 0, 2);
        // Prato keeps its first id 7 while its valve count becomes 3, the last value given.
        db.insertIrrigation("Prato", 8, 1, 0, 3);
        assertEquals(List.of("4 Orto 1", "7 Prato 3"), rows(db.queryIrrigation(), "nomeArea", "numErogatori"));

        db.insertHeatingRoom("Bagno", 3, 0, 0, "2/2/1", 1, "2/3/1", 0, 22, 18, 20, 20);
        db.insertHeatingRoom("Sala", 9, 1, 0, "2/2/2", 1, "2/3/2", 0, 22, 18, 20, 20);
        // Sala keeps id 9 and takes the new temperature address 2/2/5.
        db.insertHeatingRoom("Sala", 10, 1, 0, "2/2/5", 1, "2/3/2", 0, 22, 18, 20, 20);
        assertEquals(List.of("3 Bagno 2/2/1", "9 Sala 2/2/5"), rows(db.queryHeatingRooms(), "nomeStanza", "indirizzoClima"));
    }

    @Test
    public void aModeValueOtherThanOneToThreeChangesNoRoom() {
        db.insertHeatingRoom("Bagno", 3, 0, 0, "2/2/1", 1, "2/3/1", 0, 22, 18, 20, 20);
        // The expected row shows comfort 0 and standby 1 after value 2, and the later value 0
        // changes neither flag.
        db.updateRoomModeByMode(2, "2/3/1");
        db.updateRoomModeByMode(0, "2/3/1");
        assertEquals(List.of("3 0 1"), rows(db.queryHeatingRooms(), "modComfort", "modStandby"));
    }

    /** Each row as "id column1 column2". */
    private static List<String> rows(Cursor c, String column1, String column2) {
        // Reads each row as its id and the two columns joined by spaces, then closes the cursor.
        List<String> rows = new ArrayList<>();
        while (c.moveToNext())
            rows.add(c.getInt(c.getColumnIndex("id")) + " " + c.getString(c.getColumnIndex(column1)) + " "
                    + c.getString(c.getColumnIndex(column2)));
        c.close();
        return rows;
    }
}
