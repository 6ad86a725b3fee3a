/*
 * Keeps the recent-search history of bus stops and lines in two SQLite tables, stop_history and
 * line_history, through one shared database handle. addStop and addLine upsert by id. A new id
 * gets a full row, while a known id only has its lastQueryTime refreshed, so a repeat search moves
 * the entry to the front of the newest-first reads. queryAllStop and queryAllLineItem turn the 20
 * newest rows into display items marked as history. queryStopIds and queryLineIds return every
 * stored id, newest first.
 */
package com.veltevel.smartbus.business.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltevel.smartbus.BusApp;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.db.DbManager;
import com.veltevel.smartbus.display.search.Search;
import com.veltevel.smartbus.display.search.model.LineItem;
import com.veltevel.smartbus.display.search.model.StopItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */

public class HistorySearcher {
    /**
     * Opened once in the constructor and then used by every query and write of the single
     * instance.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Private so that the only instance is the one Holder builds; the database is opened at that
     * moment.
     */
    private HistorySearcher() {
        DbManager manager = DbManager.getIns();
        mDatabase = manager.openDatabase();
    }

    public static final HistorySearcher getIns() {
        return Holder.sIns;
    }

    /**
     * The JVM initializes this nested class, and so runs the constructor, only on the first getIns
     * call, which creates the single shared instance lazily without explicit locking.
     */
    private static class Holder {
        private static final HistorySearcher sIns = new HistorySearcher();
    }

    /**
     * Checks for an existing row first and then either inserts or updates. For a known stop only
     * lastQueryTime changes, so coordinates and description keep the values from the first insert.
     * Example: adding stop "A" at t1 and again at t2 leaves one row for "A" whose lastQueryTime is
     * t2.
     */
    public void addStop(StopItem item) {
        ContentValues values = new ContentValues();
        if (!isStopItemExist(item)) {
            values.put("stopId", item.getStopId());
            values.put("latitude", item.getLatitude());
            values.put("longitude", item.getLongitude());
            values.put("stop_desc", item.getContent());
            values.put("lastQueryTime", System.currentTimeMillis());
            mDatabase.insert("stop_history", null, values);
        } else {
            String whereCause = "stopId=?";
            String[] whereArgs = new String[]{item.getStopId()};
            values.put("lastQueryTime", System.currentTimeMillis());
            mDatabase.update("stop_history", values, whereCause,
                    whereArgs);
        }
    }

    /**
     * True when at least one stop_history row has the item's stopId; the cursor is closed in
     * finally even on the early return.
     */
    private boolean isStopItemExist(StopItem item) {
        String sql = "select stopId from stop_history where stopId = ?";
        String[] whereArgs = new String[]{item.getStopId()};
        Cursor cursor = null;
        try {
            cursor = mDatabase.rawQuery(sql, whereArgs);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Same insert-or-refresh pattern as addStop, keyed by lineId in line_history; an existing line
     * keeps its stored name and description.
     */
    public void addLine(LineItem item) {
        ContentValues values = new ContentValues();
        if (!isLineItemExist(item)) {
            values.put("lineId", item.getLineId());
            values.put("lineName", item.getLineName());
            values.put("line_desc", item.getContent());
            values.put("lastQueryTime", System.currentTimeMillis());
            mDatabase.insert("line_history", null, values);
        } else {
            String whereCause = "lineId=?";
            String[] whereArgs = new String[]{item.getLineId()};
            values.put("lastQueryTime", System.currentTimeMillis());
            mDatabase.update("line_history", values, whereCause,
                    whereArgs);
        }
    }

    /**
     * Mirrors isStopItemExist for line_history, matching on lineId.
     */
    private boolean isLineItemExist(LineItem item) {
        String sql = "select lineId from line_history where lineId = ?";
        String[] whereArgs = new String[]{item.getLineId()};
        Cursor cursor = null;
        try {
            cursor = mDatabase.rawQuery(sql, whereArgs);
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    public List<StopItem> queryAllStop() {
        // The 20 most recently queried rows, newest first.
        String sql = "select stopId,latitude,longitude,stop_desc,lastQueryTime from stop_history order by lastQueryTime desc limit 20";

        // The cursor is passed on still open; convertToStopItem closes it.
        Cursor cursor = mDatabase.rawQuery(sql, null);
        return convertToStopItem(cursor);
    }

    /**
     * Column indexes 0 to 4 follow the select list in queryAllStop, so changing that list means
     * changing these reads. A null or empty cursor yields an empty list, and a non-null cursor is
     * closed in finally.
     */
    private List<StopItem> convertToStopItem(Cursor cursor) {
        List<StopItem> stopResult = new ArrayList<>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    StopItem item = new StopItem();
                    item.setStopId(cursor.getString(0));
                    item.setLatitude(cursor.getDouble(1));
                    item.setLongitude(cursor.getDouble(2));
                    item.setContent(cursor.getString(3));
                    item.setTime(cursor.getLong(4));
                    // item type for a stop from the search history
                    item.setType(Search.SITE_TYPE);
                    // The history label is resolved from the app's resources once for each row.
                    item.setTag(BusApp.get().getString(
                            R.string.search_history));
                    stopResult.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stopResult;
    }

    public List<LineItem> queryAllLineItem() {
        String sql = "select lineId,lineName,line_desc,lastQueryTime from line_history order by lastQueryTime desc limit 20";

        Cursor cursor = mDatabase.rawQuery(sql, null);
        return convertToLineItem(cursor);
    }

    /**
     * Reads indexes 0 to 3 in the order of the select in queryAllLineItem, stamps each item as a
     * history line, and closes the cursor when done. No rows gives an empty list.
     */
    private List<LineItem> convertToLineItem(Cursor cursor) {
        List<LineItem> lineResult = new ArrayList<>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    LineItem item = new LineItem();
                    item.setLineId(cursor.getString(0));
                    item.setLineName(cursor.getString(1));
                    item.setContent(cursor.getString(2));
                    item.setTime(cursor.getLong(3));
                    // item type for a line from the search history
                    item.setType(Search.LINE_TYPE);
                    item.setTag(BusApp.get().getString(
                            R.string.search_history));
                    lineResult.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lineResult;
    }

    /**
     * Table and column names are spliced into the SQL text because SQLite binds only values, not
     * identifiers. There is no row limit here, so the list can hold more ids than the 20 items the
     * queryAll methods return.
     */
    private List<String> queryIds(String tableName, String idName) {
        String sql = "select " + idName + " from " + tableName + " order by lastQueryTime desc";
        List<String> result = new ArrayList<>();

        Cursor cursor = mDatabase.rawQuery(sql, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Every stored stop id, most recently queried first.
     */
    public List<String> queryStopIds() {
        return queryIds("stop_history", "stopId");
    }

    public List<String> queryLineIds() {
        return queryIds("line_history", "lineId");
    }
}
