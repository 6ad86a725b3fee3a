/*
 * Opens a database file named bs.db in the app's cache directory and runs substring searches over
 * its line_cache and stop_cache tables. One shared reference count opens the file on the first
 * openDatabase call and closes it when closeDatabase has been called as many times. queryLine and
 * queryStop each count as one open and return a live Cursor that the caller must close.
 */
package com.veltevel.smartbus.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltevel.smartbus.BusApp;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public class StopLineDbManager {
    private static SQLiteDatabase mDatabase;
    private static final Object sLock = new Object();
    private AtomicInteger mOpenCounter = new AtomicInteger();

    public static synchronized StopLineDbManager getIns() {
        return Holder.sIns;
    }

    private StopLineDbManager() {
    }

    public SQLiteDatabase openDatabase() {
        synchronized (sLock) {
            // Only the call that raises the count to 1 opens the file; later calls reuse the
            // stored handle until the count returns to zero.
            if (mOpenCounter.incrementAndGet() == 1) {
                // Opening new mDatabase
                mDatabase = SQLiteDatabase.openOrCreateDatabase(new File(BusApp.get().getCacheDir(), "bs.db"), null);
            }
        }
        if (mDatabase == null) {
            throw new IllegalStateException("data base is null,may be file not exists.");
        }
        return mDatabase;
    }

    public void closeDatabase() {
        synchronized (sLock) {
            if (mOpenCounter.decrementAndGet() == 0) {
                // Closing database
                mDatabase.close();
            }
        }
    }

    public Cursor queryLine(String lineStr, int limit) {
        String sql = "select lineId,lineName,endStopName from line_cache"
                + " where lineName like ? limit ?";
        // lineStr is wrapped in % on both sides, so "12" matches "12", "112" and "Route 12"; limit
        // caps the number of rows, and the cursor carries lineId, lineName and endStopName.
        return openDatabase().rawQuery(sql, new String[] { "%" + lineStr + "%", String.valueOf(limit) });
    }
    
    public Cursor queryStop(String stopStr, int limit) {
        String sql = "select stopId,stopName,lat,lng from stop_cache"
                + " where stopName like ? limit ?";
        // Uses the same substring match over stop names; the cursor carries stopId, stopName, lat
        // and lng, up to limit rows.
        return openDatabase().rawQuery(sql, new String[] { "%" + stopStr + "%", String.valueOf(limit) });
    }

    private static final class Holder {
        private static StopLineDbManager sIns = new StopLineDbManager();
    }
}
