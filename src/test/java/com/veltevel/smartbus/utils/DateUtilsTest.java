/*
 * Checks how DateUtils formats a number of seconds as a route duration.
 */
package com.veltevel.smartbus.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /** Route durations: hours and minutes from an hour on, minutes alone below, seconds dropped. */
    @Test
    public void durationText() {
        Context context = RuntimeEnvironment.getApplication();
        // 3725 s is 1 hour, 2 minutes and 5 seconds; the seconds are dropped. 3599 s is below an
        // hour, so it shows 59 minutes.
        assertEquals("1小时2分钟", DateUtils.getTimeFromSeconds(context, 3725));
        assertEquals("59分钟", DateUtils.getTimeFromSeconds(context, 3599));
    }
}
