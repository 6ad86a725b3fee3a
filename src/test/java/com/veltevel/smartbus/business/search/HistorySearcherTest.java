/*
 * Adds 22 stops to HistorySearcher's history and then a repeat, and checks the trimmed order.
 */
package com.veltevel.smartbus.business.search;

import static org.junit.Assert.assertEquals;

import com.veltevel.smartbus.display.search.model.StopItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistorySearcherTest {

    /** Picked stops (bus.db, kept across the tests of a run): the 20 most recent, newest first; a repeat moves up, once. */
    @Test
    public void stopHistoryKeepsTheNewestTwentyNewestFirst() throws Exception {
        for (int i = 0; i < 22; i++) {
            StopItem stop = new StopItem();
            stop.setStopId("s" + i);
            stop.setContent("stop " + i);
            HistorySearcher.getIns().addStop(stop);
            // The 2 ms pause keeps each add at a distinct time, so the newest-first order is set.
            Thread.sleep(2);
        }
        StopItem again = new StopItem();
        again.setStopId("s5");
        // The repeat carries no content, yet the first entry reads "stop 5": the stored entry
        // moves up and is not replaced.
        HistorySearcher.getIns().addStop(again);
        List<StopItem> history = HistorySearcher.getIns().queryAllStop();
        assertEquals(20, history.size());
        assertEquals("stop 5", history.get(0).getContent());
        assertEquals("stop 21", history.get(1).getContent());
        // s0 and s1 were dropped as the oldest, so s2 is last. The list is s5, then s21 down to s2
        // with s5 left out, which makes 20.
        assertEquals("stop 2", history.get(19).getContent());
    }
}
