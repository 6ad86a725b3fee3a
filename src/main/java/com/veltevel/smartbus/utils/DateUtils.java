/*
 * Formats durations and gives the current month and the current local date-time string.
 */
package com.veltevel.smartbus.utils;

import android.content.Context;

import com.veltevel.smartbus.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String getTimeFromSeconds(Context context, int seconds) {
        int h, m, s;
        // Integer division drops seconds: 3725 gives h=1, m=2, so "1" hour "2" minute; 125 gives
        // h=0 and only "2" minute.
        h = seconds / 3600;
        m = (seconds - 3600 * h) / 60;
        s = (seconds - 300 * h - m * 60);
        return h > 0 ? h + context.getString(R.string.hour) + m + context.getString(R.string.minute) :
                m + context.getString(R.string.minute);
    }

    public static int getCurrentMonth(){
        // Calendar months are zero-based, so January returns 0.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static String getCurrentData(){
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(new Date());
    }

}
