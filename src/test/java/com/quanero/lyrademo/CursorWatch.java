package com.quanero.lyrademo;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

/** Notes every database cursor the app opens, so a test can tell which ones a job left open. */
@Implements(SQLiteCursor.class)
public class CursorWatch {

    /**
     * Cursors are held until start() clears them. Every access takes the list's lock, so any
     * thread may add to it.
     */
    private static final List<Cursor> opened = new ArrayList<>();

    @RealObject
    private SQLiteCursor cursor;

    @Implementation
    protected void __constructor__(SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // The real constructor runs first, so the cursor is fully built before it is recorded.
        Shadow.invokeConstructor(SQLiteCursor.class, cursor, from(SQLiteCursorDriver.class, driver),
                from(String.class, editTable), from(SQLiteQuery.class, query));
        synchronized (opened) {
            opened.add(cursor);
        }
    }

    /** Forgets the cursors opened so far. */
    public static void start() {
        synchronized (opened) {
            opened.clear();
        }
    }

    /** How many cursors opened since {@link #start()} are still open. */
    public static int leftOpen() {
        synchronized (opened) {
            int open = 0;
            // Only cursors opened since start() are here. A closed one no longer counts.
            for (Cursor c : opened)
                if (!c.isClosed())
                    open++;
            return open;
        }
    }
}
