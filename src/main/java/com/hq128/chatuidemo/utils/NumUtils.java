package com.hq128.chatuidemo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Stamps are milliseconds, except where a name or parameter says seconds.
 */
public class NumUtils {

    private static String format(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    /** "yyyy-MM-dd HH:mm:ss" (or only the date) to milliseconds; 0 when it is no date. */
    public static long dateToStamp(String date) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
            } catch (ParseException | NullPointerException e) {
                // try the next form
            }
        }
        return 0;
    }

    public static String stampToYear(long ms) {
        return format(ms, "yyyy");
    }

    public static String stampToMonth(long ms) {
        return format(ms, "M");
    }

    /** "2019年3月" to the milliseconds of that month's first day. */
    public static long dateToStampByYD(String yearAndMonth) throws ParseException {
        return new SimpleDateFormat("yyyy年M月", Locale.CHINA).parse(yearAndMonth).getTime();
    }

    /** The month shown to the user, e.g. "2019年03月". */
    public static String stampToDate(long ms) {
        return format(ms, "yyyy年MM月");
    }

    /** The month sent to the server, e.g. "2019-03". */
    public static String stampToYearAndMont(long ms) {
        return format(ms, "yyyy-MM");
    }

    public static String stampToDateByMD(long ms) {
        return format(ms, "MM-dd");
    }

    public static Long getLongNumByStr(long seconds) {
        return seconds;
    }

    /** Seconds as the add_time text the server uses. */
    public static String getLongNumPoint(long seconds) {
        return String.valueOf(seconds);
    }

    /** "刚刚", minutes or hours ago, else the day of addTime (seconds). */
    public static String getTimeAgo(long elapsedSeconds, long addTimeSeconds) throws ParseException {
        if (elapsedSeconds < 60) {
            return "刚刚";
        } else if (elapsedSeconds < 3600) {
            return elapsedSeconds / 60 + "分钟前";
        } else if (elapsedSeconds < 86400) {
            return elapsedSeconds / 3600 + "小时前";
        }
        return format(addTimeSeconds * 1000, "yyyy-MM-dd");
    }

    /** As getTimeAgo, but days ago for up to a month. */
    public static String getTimeAgo0(long elapsedSeconds, long addTimeSeconds) throws ParseException {
        if (elapsedSeconds >= 86400 && elapsedSeconds < 30 * 86400L) {
            return elapsedSeconds / 86400 + "天前";
        }
        return getTimeAgo(elapsedSeconds, addTimeSeconds);
    }

    /** A stamp in seconds as "yyyy-MM-dd". */
    public static String dateToYYMMDD(String seconds) {
        return format(Long.parseLong(seconds) * 1000, "yyyy-MM-dd");
    }
}
