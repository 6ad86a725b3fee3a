/*
 * Stores the user's saved favorites in one table and maps rows to and from FavoriteEntity objects
 * through the shared DbManager connection. Each row carries three sync flags, shouldAdd,
 * shouldDelete and shouldUpdate; they are written as booleans and read back by comparing the
 * column text with "1". Removal takes two forms: deleteFavorite(type, uid) only flags a row, while
 * the deletes by favoriteId and by mark remove rows outright. Reads filter by type, by a flag
 * column, by name prefix or by mark, and DbManager must be initialized before any call.
 */
package com.veltevel.smartbus.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.search.model.SearchItem;
import com.veltevel.smartbus.display.usercenter.favorite.FavoriteEntity;
import com.veltevel.smartbus.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDb {
    public final static String tableName = "favorite";

    /**
     * Called from BusDbHelper.onCreate. Rows are keyed by the autoincrement id; favoriteId has no
     * unique constraint, so one favoriteId can appear in several rows.
     */
    public static void init(SQLiteDatabase db) {
        String createSql = "CREATE TABLE IF NOT EXISTS " + tableName + "(id integer PRIMARY KEY AUTOINCREMENT NOT NULL"
                + ",cityCode varchar" + ",favoriteId varchar" + ",userId varchar" + ",queryTimes INTEGER"
                + ",lastQueryTime VARCHAR" + ",shouldAdd BOOLEAN" + ",shouldDelete BOOLEAN" + ",shouldUpdate BOOLEAN"
                + ",type integer" + ",mark integer" + ",name varchar" + ",latitude double" + ",longitude double"
                + ",uid varchar" + ",extra varchar" + ")";
        db.execSQL(createSql);
    }

    /**
     * Drops the table through the shared connection. Nothing here recreates it, so init must run
     * again before the other methods can use the table.
     */
    public static void dropTable() {
        String sql = "DROP TABLE IF EXISTS " + tableName + ";";
        DbManager.getIns().openDatabase().execSQL(sql);
    }

    public static List<FavoriteEntity> queryAll() {
        // lastQueryTime is a VARCHAR column, so the sort compares text: "9" ranks above "10" when
        // the stored values differ in length.
        String sql = "select * from " + tableName + " order by lastQueryTime desc";
        Cursor cursor = DbManager.getIns().openDatabase().rawQuery(sql, new String[] {});
        List<FavoriteEntity> favoriteList = new ArrayList<FavoriteEntity>();
        // Any exception while reading ends the loop, for example a null flag column whose
        // getString result is null before equals. The catch is empty, so the list holds only the
        // rows read before that point.
        try {
            while (cursor != null && cursor.moveToNext()) {
                FavoriteEntity favorite = new FavoriteEntity();
                favorite.setFavoriteId(cursor.getString(cursor.getColumnIndex("favoriteId")));
                favorite.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                favorite.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                favorite.setQueryTimes(cursor.getInt(cursor.getColumnIndex("queryTimes")));
                favorite.setLastQueryTime(cursor.getString(cursor.getColumnIndex("lastQueryTime")));
                // The flags are stored as 1 or 0, and getString on such a column gives "1" or "0",
                // so true means exactly "1".
                favorite.setShouldAdd(cursor.getString(cursor.getColumnIndex("shouldAdd")).equals("1") ? true : false);
                favorite
                        .setShouldDelete(cursor.getString(cursor.getColumnIndex("shouldDelete")).equals("1") ? true : false);
                favorite
                        .setShouldUpdate(cursor.getString(cursor.getColumnIndex("shouldUpdate")).equals("1") ? true : false);
                favorite.setType(cursor.getInt(cursor.getColumnIndex("type")));
                favorite.setMark(cursor.getInt(cursor.getColumnIndex("mark")));
                favorite.setName(cursor.getString(cursor.getColumnIndex("name")));
                favorite.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                favorite.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                favorite.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                favorite.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
                favoriteList.add(favorite);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return favoriteList;
    }
    
    /**
     * Returns rows of the given type that are not flagged for deletion and have mark 0. The three
     * arguments are bound as text, and the numeric affinity of the type, shouldDelete and mark
     * columns makes SQLite compare them as numbers. A row whose shouldDelete is null fails the !=
     * test and is left out.
     */
    public static List<FavoriteEntity> queryWithType(int type) {
        String sql = "select * from " + tableName + " where type=? and shouldDelete !=? and mark=?";
        Cursor cursor = DbManager.getIns().openDatabase().rawQuery(sql,
                new String[] { String.valueOf(type), String.valueOf(1), String.valueOf(0)});
        List<FavoriteEntity> favoriteList = new ArrayList<FavoriteEntity>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                FavoriteEntity favorite = new FavoriteEntity();
                favorite.setFavoriteId(cursor.getString(cursor.getColumnIndex("favoriteId")));
                favorite.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                favorite.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                favorite.setQueryTimes(cursor.getInt(cursor.getColumnIndex("queryTimes")));
                favorite.setLastQueryTime(cursor.getString(cursor.getColumnIndex("lastQueryTime")));
                favorite.setShouldAdd(cursor.getString(cursor.getColumnIndex("shouldAdd")).equals("1") ? true : false);
                favorite
                        .setShouldDelete(cursor.getString(cursor.getColumnIndex("shouldDelete")).equals("1") ? true : false);
                favorite
                        .setShouldUpdate(cursor.getString(cursor.getColumnIndex("shouldUpdate")).equals("1") ? true : false);
                favorite.setType(cursor.getInt(cursor.getColumnIndex("type")));
                favorite.setMark(cursor.getInt(cursor.getColumnIndex("mark")));
                favorite.setName(cursor.getString(cursor.getColumnIndex("name")));
                favorite.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                favorite.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                favorite.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                favorite.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
                favoriteList.add(favorite);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return favoriteList;
    }
    
    /**
     * Here type is a column name, not a value. It is pasted into the SQL text, and the query
     * returns rows where that column equals 1; for example, "shouldAdd" gives every row waiting to
     * be added. Rows flagged for deletion are not excluded unless the column passed is
     * shouldDelete.
     */
    public static List<FavoriteEntity> queryWithType(String type) {
        String sql = "select * from " + tableName + " where " + type +"=?";
        Cursor cursor = DbManager.getIns().openDatabase().rawQuery(sql,
                new String[] { String.valueOf(1)});
        List<FavoriteEntity> favoriteList = new ArrayList<FavoriteEntity>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                FavoriteEntity favorite = new FavoriteEntity();
                favorite.setFavoriteId(cursor.getString(cursor.getColumnIndex("favoriteId")));
                favorite.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                favorite.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                favorite.setQueryTimes(cursor.getInt(cursor.getColumnIndex("queryTimes")));
                favorite.setLastQueryTime(cursor.getString(cursor.getColumnIndex("lastQueryTime")));
                favorite.setShouldAdd(cursor.getString(cursor.getColumnIndex("shouldAdd")).equals("1") ? true : false);
                favorite
                        .setShouldDelete(cursor.getString(cursor.getColumnIndex("shouldDelete")).equals("1") ? true : false);
                favorite
                        .setShouldUpdate(cursor.getString(cursor.getColumnIndex("shouldUpdate")).equals("1") ? true : false);
                favorite.setType(cursor.getInt(cursor.getColumnIndex("type")));
                favorite.setMark(cursor.getInt(cursor.getColumnIndex("mark")));
                favorite.setName(cursor.getString(cursor.getColumnIndex("name")));
                favorite.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                favorite.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                favorite.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                favorite.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
                favoriteList.add(favorite);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return favoriteList;
    }

    /**
     * Prefix search on name: keyWd "Bus" becomes "Bus%", which matches "Bus Stop A" but not "My
     * Bus". Only the name is copied into each SearchItem, and rows flagged for deletion are
     * included.
     */
    public static List<SearchItem> queryBusHistoryWithLike(String keyWd) {
        String sql = "select * from " + tableName + " where name like ?";
        Cursor cursor = DbManager.getIns().openDatabase().rawQuery(sql, new String[] { keyWd + "%" });
        List<SearchItem> favoriteList = new ArrayList<SearchItem>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                SearchItem favorite = new SearchItem();
                favorite.setContent(cursor.getString(cursor.getColumnIndex("name")));
                favoriteList.add(favorite);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return favoriteList;
    }

    /**
     * Inserts a new row on every call, even if a row with the same favoriteId already exists. The
     * three flags go in as booleans and are stored as 1 or 0.
     */
    public static void addFavorite(FavoriteEntity favoriteEntity) {
        ContentValues values = new ContentValues();
        values.put("favoriteId", favoriteEntity.getFavoriteId());
        values.put("cityCode", favoriteEntity.getCityCode());
        values.put("userId", favoriteEntity.getUserId());
        values.put("queryTimes", favoriteEntity.getQueryTimes());
        values.put("lastQueryTime", favoriteEntity.getLastQueryTime());

        values.put("shouldAdd", favoriteEntity.isShouldAdd());
        values.put("shouldDelete", favoriteEntity.isShouldDelete());
        values.put("shouldUpdate", favoriteEntity.isShouldUpdate());

        values.put("type", favoriteEntity.getType());
        values.put("mark", favoriteEntity.getMark());
        values.put("name", favoriteEntity.getName());
        values.put("uid", favoriteEntity.getUid());
        values.put("latitude", favoriteEntity.getLatitude());
        values.put("longitude", favoriteEntity.getLongitude());
        values.put("extra", favoriteEntity.getExtra());
        DbManager.getIns().openDatabase().insert(tableName, null, values);
        ToastUtil.showGlobalShortToast(R.string.string_success);
    }

    /**
     * Overwrites every column, favoriteId included, in all rows whose favoriteId matches. A
     * favoriteId with no matching row changes nothing and inserts nothing.
     */
    public static void updateFavorite(FavoriteEntity favoriteEntity) {
        ContentValues values = new ContentValues();
        values.put("favoriteId", favoriteEntity.getFavoriteId());
        values.put("cityCode", favoriteEntity.getCityCode());
        values.put("userId", favoriteEntity.getUserId());
        values.put("queryTimes", favoriteEntity.getQueryTimes());
        values.put("lastQueryTime", favoriteEntity.getLastQueryTime());

        values.put("shouldAdd", favoriteEntity.isShouldAdd());
        values.put("shouldDelete", favoriteEntity.isShouldDelete());
        values.put("shouldUpdate", favoriteEntity.isShouldUpdate());

        values.put("type", favoriteEntity.getType());
        values.put("mark", favoriteEntity.getMark());
        values.put("name", favoriteEntity.getName());
        values.put("uid", favoriteEntity.getUid());
        values.put("latitude", favoriteEntity.getLatitude());
        values.put("longitude", favoriteEntity.getLongitude());
        values.put("extra", favoriteEntity.getExtra());
        DbManager.getIns().openDatabase().update(tableName, values, "favoriteId=?", new String[] { favoriteEntity.getFavoriteId() });
    }

    /**
     * Removes the matching rows outright rather than flagging them, unlike deleteFavorite(type,
     * uid).
     */
    public static void deleteFavorite(String favoriteId) {
        DbManager.getIns().openDatabase().delete(tableName, "favoriteId=?", new String[] { favoriteId });
    }
    
    /**
     * Removes every row whose mark equals the given text, whatever its type or flags; the column's
     * numeric affinity lets "1" match mark 1.
     */
    public static void deleteFavoriteHomeOrCompany(String mark) {
        DbManager.getIns().openDatabase().delete(tableName, "mark=?", new String[] { mark });
    }

    /**
     * Clearing shouldAdd and shouldUpdate leaves shouldDelete as the row's only pending flag. Such
     * rows drop out of queryWithType(int) and checkFavoriteExist(type, uid), but queryAll,
     * getFavoriteAddress and checkFavoriteExist(mark) still return them. If no row matches type
     * and uid, nothing changes, yet the toast is still shown.
     */
    public static void deleteFavorite(int type, String uid) {
        ContentValues values = new ContentValues();
        
        //只标记为待删除，不直接删除记录
        values.put("shouldAdd", false);
        values.put("shouldDelete", true);
        values.put("shouldUpdate", false);
        DbManager.getIns().openDatabase()
                .update(tableName, values, "type=? and uid=?", new String[] { String.valueOf(type), uid });
        ToastUtil.showGlobalShortToast(R.string.string_nofav_success);
    }

    /**
     * True when at least one row with this type and uid is not flagged for deletion. A row whose
     * shouldDelete is null does not match shouldDelete=0 and counts as absent.
     */
    public static boolean checkFavoriteExist(int type, String uid) {
        boolean flag = false;

        String sql = "select * from " + tableName + " where type =? and uid=? and shouldDelete=0";
        Cursor cursor = DbManager.getIns().openDatabase().rawQuery(sql, new String[] { String.valueOf(type), uid });

        // Only the existence of a first row matters, so one moveToNext answers the question.
        if (cursor != null && cursor.moveToNext()) {
            flag = true;
        }
        if (cursor != null)
            cursor.close();
        return flag;
    }
    
    /**
     * Looks only at mark, so a row flagged for deletion still counts as existing.
     */
    public static boolean checkFavoriteExist (int makertype) {
        boolean flag = false;

        String sql = "select * from "+ tableName+ " where mark =?";
        Cursor cursor = DbManager.getIns().openDatabase().rawQuery(sql, new String[] { String.valueOf(makertype) });

        if (cursor != null && cursor.moveToFirst()) {
            flag = true;
        }
        if (cursor != null)
            cursor.close();
        return flag;
    }
    
    /**
     * Returns every row with the given mark, flagged for deletion or not, in no set order, with
     * each row mapped the same way as in queryAll.
     */
    public static List<FavoriteEntity> getFavoriteAddress(int makertype) {
        String sql = "select * from " + tableName + " where mark=?";
        Cursor cursor = DbManager.getIns().openDatabase().rawQuery(sql, new String[] { String.valueOf(makertype)});
        List<FavoriteEntity> favoriteList = new ArrayList<FavoriteEntity>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                FavoriteEntity favorite = new FavoriteEntity();
                favorite.setFavoriteId(cursor.getString(cursor.getColumnIndex("favoriteId")));
                favorite.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                favorite.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
                favorite.setQueryTimes(cursor.getInt(cursor.getColumnIndex("queryTimes")));
                favorite.setLastQueryTime(cursor.getString(cursor.getColumnIndex("lastQueryTime")));
                favorite.setShouldAdd(cursor.getString(cursor.getColumnIndex("shouldAdd")).equals("1") ? true : false);
                favorite
                        .setShouldDelete(cursor.getString(cursor.getColumnIndex("shouldDelete")).equals("1") ? true : false);
                favorite
                        .setShouldUpdate(cursor.getString(cursor.getColumnIndex("shouldUpdate")).equals("1") ? true : false);
                favorite.setType(cursor.getInt(cursor.getColumnIndex("type")));
                favorite.setMark(cursor.getInt(cursor.getColumnIndex("mark")));
                favorite.setName(cursor.getString(cursor.getColumnIndex("name")));
                favorite.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                favorite.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                favorite.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                favorite.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
                favoriteList.add(favorite);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return favoriteList;
    }

}
