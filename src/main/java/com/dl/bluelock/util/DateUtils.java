/*
 * Formats the current time as a timestamp string and reads single fields of a Date through
 * Calendar.
 */
package com.dl.bluelock.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String now() {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads; the output ends with milliseconds after a dot.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }

    public static String getCurrentTime() {
        return now();
    }

    private static int get(Date date, int field) {
        // Calendar.getInstance uses the default time zone and locale, so the same Date can give a
        // different hour or day under another device setting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int getYear(Date date) {
        return get(date, Calendar.YEAR);
    }

    /** 0-based, as Calendar.MONTH */
    public static int getMonth(Date date) {
        return get(date, Calendar.MONTH);
    }

    public static int getDay(Date date) {
        return get(date, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(Date date) {
        // 24-hour clock, 0 to 23.
        return get(date, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        return get(date, Calendar.MINUTE);
    }

    public static int getSecond(Date date) {
        return get(date, Calendar.SECOND);
    }
}
