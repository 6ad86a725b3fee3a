/*
 * Opens the app database "bus.db" at schema version 2 and creates the search history, stop and
 * line history, and favorite tables when the file is first created.
 */
package com.veltevel.smartbus.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BusDbHelper extends SQLiteOpenHelper {
    private final static String DB_NAME = "bus.db";
    private final static int DB_VER = 2;
    public BusDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        SearchHistoryDb.init(db);
        HistoryDb.init(db);
        FavoriteDb.init(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On a version change only the two history tables are created; because their create
        // statements use IF NOT EXISTS, tables already present keep their rows.
        HistoryDb.init(db);
    }
}
