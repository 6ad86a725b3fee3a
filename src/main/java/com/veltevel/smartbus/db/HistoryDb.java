/*
 * Creates two tables that record stop queries and line queries, each with an autoincrement _id and
 * an integer lastQueryTime. BusDbHelper calls init both when the database is created and on
 * upgrade, and IF NOT EXISTS keeps any existing table and its rows.
 */
package com.veltevel.smartbus.db;

import android.database.sqlite.SQLiteDatabase;

public class HistoryDb {
    public final static String STOP_HISTORY_TABLE = "stop_history";
    public final static String LINE_HISTORY_TABLE = "line_history";

    /**
     * Running this again leaves any table already present untouched, so an upgrade adds only the
     * tables that are missing.
     */
    public static void init(SQLiteDatabase db) {
        createStopHistoryTable(db);
        createLineHistoryTable(db);
    }

    // ----------------------------------------------------公交站查询历史----------------------------------------------------------
    private static void createStopHistoryTable(SQLiteDatabase db) {
        // Each stop is stored with its coordinates and a free-text description.
        String sql = "CREATE TABLE IF NOT EXISTS " + STOP_HISTORY_TABLE
                + "(_id integer PRIMARY KEY AUTOINCREMENT NOT NULL" + ",stopId varchar" + ",latitude double"
                + ",longitude double" + ",stop_desc TEXT" + ",lastQueryTime INTEGER" + ")";
        db.execSQL(sql);
    }

    // ----------------------------------------------------线路查询历史----------------------------------------------------------
    private static void createLineHistoryTable(SQLiteDatabase db) {
        // Each line is stored with its id, name and description; there is no location.
        String sql = "CREATE TABLE IF NOT EXISTS " + LINE_HISTORY_TABLE + "(_id integer PRIMARY KEY AUTOINCREMENT NOT NULL"
                + ",lineId varchar" + ",lineName varchar" + ",line_desc TEXT" + ",lastQueryTime INTEGER" + ")";
        db.execSQL(sql);
    }



}
