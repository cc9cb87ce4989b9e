/*
 * Converts both ways between date-time text and seconds since the epoch, using the China locale
 * and the device's default time zone.
 */
package com.dm0858.bianmin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** "yyyy-MM-dd HH:mm:ss" → the timestamp in seconds, as text. */
    public static String dataOne(String time) {
        try {
            // A new formatter per call because SimpleDateFormat is not thread-safe. For example,
            // "1970-01-01 08:00:00" in a UTC+8 zone gives "0".
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return String.valueOf(date.getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time: " + time, e);
        }
    }

    /** A timestamp in seconds → "yyyy-MM-dd HH:mm". */
    public static String timedate(String seconds) {
        // Non-numeric text makes Long.parseLong throw; "60" gives "1970-01-01 00:01" in UTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
