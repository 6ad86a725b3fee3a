/*
 * Keeps a table of past search texts with their coordinates, one row per distinct text. addHistory
 * writes or overwrites a row stamped with the current time. queryBusHistoryAll returns every row
 * as an address item, and queryBusHistoryWithLike returns only the texts that start with a typed
 * prefix. All calls go through the shared DbManager connection, which must already be initialized.
 */
package com.veltevel.smartbus.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltevel.smartbus.display.search.Search;
import com.veltevel.smartbus.display.search.model.AddressItem;
import com.veltevel.smartbus.display.search.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDb {
    public final static String tableName = "searchhistory";

    /**
     * content is the primary key, which the replace in addHistory depends on: a second row with
     * the same text conflicts with the first and displaces it.
     */
    public static void init(SQLiteDatabase db) {
        String createSql = "CREATE TABLE IF NOT EXISTS " + tableName
                + "(content varchar PRIMARY KEY"
                + ",tag varchar"
                + ",queryTimes INTEGER"
                + ",lastQueryTime VARCHAR"
                + ",latitude double"
                + ",longitude double"
                + ",type integer"
                + ")";
        db.execSQL(createSql);
    }

    /**
     * Newest first by lastQueryTime, compared as text (millisecond stamps of equal length).
     */
    public static List<AddressItem> queryBusHistoryAll() {
        String sql = "select * from " + tableName + " order by lastQueryTime desc";
        Cursor cursor = DbManager.getIns().openDatabase().rawQuery(sql, new String[] {});
        List<AddressItem> lineList = new ArrayList<AddressItem>();
        // Any exception while reading rows ends the loop without a report, and the rows read
        // before it are still returned.
        try {
            while (cursor != null && cursor.moveToNext()) {
                AddressItem history = new AddressItem();
                history.setContent(cursor.getString(cursor.getColumnIndex("content")));
                history.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                history.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                history.setContent(cursor.getString(cursor.getColumnIndex("content")));
                history.setType(cursor.getInt(cursor.getColumnIndex("type")));
                history.setTag(cursor.getString(cursor.getColumnIndex("tag")));
                lineList.add(history);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return lineList;
    }
    
    /**
     * Prefix match: keyWd "Ma" becomes the pattern "Ma%", which matches "Main St" but not "Old
     * Main". An empty keyWd gives "%", which matches every non-null content, and only the text is
     * copied into each result.
     */
    public static List<SearchItem> queryBusHistoryWithLike(String keyWd) {
        String sql = "select * from " + tableName + " where content like ?";
        Cursor cursor = DbManager.getIns().openDatabase().rawQuery(sql, new String[] { keyWd + "%" });
        List<SearchItem> lineList = new ArrayList<SearchItem>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                SearchItem history = new SearchItem();
                history.setContent(cursor.getString(cursor.getColumnIndex("content")));
                lineList.add(history);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return lineList;
    }
    
    /**
     * Repeating an existing content replaces its row, so it moves to the top with the new
     * position. type is always 6 and tag a fixed label.
     */
    public static void addHistory(AddressItem searchItem) {
        ContentValues values = new ContentValues();
        values.put("content", searchItem.getContent());
        values.put("latitude", searchItem.getLatitude());
        values.put("longitude", searchItem.getLongitude());
        values.put("type", Search.HISTORY_TYPE);
        values.put("tag", "搜索历史");
        // Using the current time, not a value from the caller, is what makes a repeated search
        // rank above older ones in queryBusHistoryAll.
        values.put("lastQueryTime", System.currentTimeMillis());

        DbManager.getIns().openDatabase().replace(tableName, null, values);
    }

}
