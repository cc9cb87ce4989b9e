/*
 * Turns a past moment in milliseconds into a relative Chinese label, measured against the current
 * clock.
 */
package com.dm0858.bianmin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** A short text for how long ago millis was, e.g. 5分钟前; older than 30 days gives the date. */
    public static String getShortTime(long millis) {
        long diff = System.currentTimeMillis() - millis;
        // A moment in the future gives a negative diff and also lands here.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // For example, 90 minutes ago gives a diff of 5,400,000 ms, which is under DAY;
            // 5,400,000 / HOUR = 1, so the label is "1小时前".
            return diff / HOUR + "小时前";
        } else if (diff < 2 * DAY) {
            return "昨天";
        } else if (diff < 30 * DAY) {
            // Covers 2 to 29 days, and the division rounds down: 2.9 days shows as "2天前".
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
