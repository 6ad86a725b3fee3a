/*
 * Sets up bus.db's search-history table through DbManager and checks how SearchHistoryDb orders
 * and deduplicates picked addresses.
 */
package com.veltevel.smartbus.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltevel.smartbus.display.search.model.AddressItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDbTest {

    /**
     * Each address is added with type 5 and the same longitude; only the name and latitude differ.
     */
    private static AddressItem address(String name, double lat) {
        AddressItem item = new AddressItem();
        item.setContent(name);
        item.setLatitude(lat);
        item.setLongitude(114.3);
        item.setType(5);
        return item;
    }

    /** Picked addresses become history in bus.db, newest first; picking one again moves it up. */
    @Test
    public void addressHistoryNewestFirst() throws Exception {
        // bus.db's searchhistory table as BusDbHelper creates it
        DbManager.getIns().init(new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "bus.db", null, 2) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The table comes from SearchHistoryDb.init, the same call BusDbHelper makes, so
                // the test's schema matches the app's.
                SearchHistoryDb.init(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        SearchHistoryDb.addHistory(address("汉口火车站", 30.61));
        // The pause keeps the two adds apart in time, so newest-first has a definite order.
        Thread.sleep(2);
        SearchHistoryDb.addHistory(address("武汉大学", 30.54));
        List<AddressItem> history = SearchHistoryDb.queryBusHistoryAll();
        assertEquals("武汉大学", history.get(0).getContent());
        // The stored type reads back as 6 even though 5 was added.
        assertEquals(6, history.get(0).getType());

        Thread.sleep(2);
        SearchHistoryDb.addHistory(address("汉口火车站", 30.61));
        history = SearchHistoryDb.queryBusHistoryAll();
        // Re-adding 汉口火车站 keeps two entries: the existing one moves to the top and no duplicate is
        // made.
        assertEquals(2, history.size());
        assertEquals("汉口火车站", history.get(0).getContent());
    }
}
