/*
 * Hands out one shared writable database built by the helper passed to init, and counts opens so
 * that the connection is opened on the first openDatabase call. It is closed when enough
 * closeDatabase calls bring the count back to zero. init must run before either call, or checkInit
 * throws.
 */
package com.veltevel.smartbus.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DbManager {
    private static SQLiteDatabase mDatabase;
    private static final Object sLock = new Object();

    private SQLiteOpenHelper mDatabaseHelper;
    private AtomicInteger mOpenCounter = new AtomicInteger();

    public static synchronized DbManager getIns() {
       return Holder.sIns;
    }

    private DbManager() {
    }

    /**
     * Must be called once before openDatabase or closeDatabase. The helper decides the file name,
     * version and table creation.
     */
    public void init(SQLiteOpenHelper dbHelper) {
        mDatabaseHelper = dbHelper;
    }

    public SQLiteDatabase openDatabase() {
        checkInit();

        synchronized (sLock) {
            // Example: three openDatabase calls raise the count to 1, 2 and 3; only the first
            // calls getWritableDatabase, and the other two return the stored handle.
            if (mOpenCounter.incrementAndGet() == 1) {
                // Opening new mDatabase
                mDatabase = mDatabaseHelper.getWritableDatabase();
            }
        }
        return mDatabase;
    }

    public void closeDatabase() {
        checkInit();

        synchronized (sLock) {
            // After two opens, two closes move the count from 2 to 1 to 0, and only the second
            // close shuts the connection.
            if (mOpenCounter.decrementAndGet() == 0) {
                // Closing database
                mDatabase.close();
            }
        }
    }

    private void checkInit() {
        if (mDatabaseHelper == null) {
            throw new IllegalStateException(DbManager.class.getSimpleName() + " is not initialized, call init(..) method first.");
        }
    }

    /**
     * The nested holder creates the single instance the first time getIns reads it.
     */
    private static final class Holder {
        private static DbManager sIns = new DbManager();
    }
}
