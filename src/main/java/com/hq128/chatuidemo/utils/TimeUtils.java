/*
 * Formats and parses dates with a caller-given SimpleDateFormat pattern in the China locale; the
 * String-taking methods read whole seconds and multiply by 1000 before formatting.
 */
package com.hq128.chatuidemo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates in a given pattern. Stamps are milliseconds, or seconds where the stamp is text.
 */
public class TimeUtils {

    public static long dateToStamp(String date, String pattern) throws ParseException {
        // Text that does not fit the pattern throws ParseException; the result is epoch
        // milliseconds in the device time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
    }

    public static String stampToDateByLong(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    public static String stampToDatecyq(String seconds, String pattern) {
        // For example "86400" becomes 86,400,000 ms; text that is not a number throws
        // NumberFormatException.
        return stampToDateByLong(Long.parseLong(seconds) * 1000, pattern);
    }

    public static String stampToMonth(String seconds) {
        return stampToDatecyq(seconds, "M");
    }

    public static String stampToDay(String seconds) {
        return stampToDatecyq(seconds, "dd");
    }
}
