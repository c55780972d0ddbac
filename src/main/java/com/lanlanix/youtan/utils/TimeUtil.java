/*
 * Turns timestamps into display text, all with the default locale and time zone. Chat times and
 * conversation times take seconds, while the relative phrase and the HH:mm:ss form take
 * milliseconds. Every date branch formats through millis2String. The calendar-day tests share
 * sameDay. "Yesterday" is built by stepping a fresh Calendar back one day, so all results depend
 * on the device clock at the moment of the call.
 */
package com.lanlanix.youtan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting for chat lists and call records. Message timestamps are in seconds.
 */
public class TimeUtil {

    /** A sent message still pending after this many seconds counts as failed. */
    private static final long SEND_TIMEOUT_SECONDS = 60;

    /** True when a message sent at the given time (seconds) has waited longer than the send timeout. */
    public static boolean MsgSendStatus(long timestampSeconds) {
        // Now is cut to seconds to match the stamp. Sent at 1000 and checked at 1061, the gap is
        // 61 > 60, giving true; a gap of exactly 60 is still false.
        long now = System.currentTimeMillis() / 1000;
        return now - timestampSeconds > SEND_TIMEOUT_SECONDS;
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * Builds a new SimpleDateFormat on every call, so no formatter is shared between threads.
     */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Time of a chat message (seconds): today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", else full date. */
    public static String getChatTimeStr(long timeStamp) {
        // A zero or negative stamp means no time, so the result is an empty string.
        if (timeStamp <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        // Seconds become milliseconds here, both for the Calendar and for formatting.
        then.setTimeInMillis(timeStamp * 1000);
        long millis = timeStamp * 1000;
        if (sameDay(now, then)) {
            return millis2String(millis, "HH:mm");
        }
        // On 1 January, Calendar rolls the step back into the previous year. sameDay compares both
        // year and day of year, so 31 December still matches.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, then)) {
            return "昨天 " + millis2String(millis, "HH:mm");
        }
        // Older times from the current year drop the year: 3 March seen in June shows "03-03
        // 14:20".
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return millis2String(millis, "MM-dd HH:mm");
        }
        return millis2String(millis, "yyyy-MM-dd HH:mm");
    }

    /** Time of a conversation's last message (seconds): today "HH:mm", yesterday "昨天", else a date. */
    public static String getTimeStr(long timeStamp) {
        if (timeStamp <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp * 1000);
        long millis = timeStamp * 1000;
        if (sameDay(now, then)) {
            return millis2String(millis, "HH:mm");
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Unlike getChatTimeStr, yesterday and older dates carry no time of day.
        if (sameDay(yesterday, then)) {
            return "昨天";
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return millis2String(millis, "MM-dd");
        }
        return millis2String(millis, "yyyy-MM-dd");
    }

    /** A time (milliseconds) relative to now: "刚刚", "n分钟前", "n小时前", "昨天", else a date. */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long span = System.currentTimeMillis() - millis;
        // A time in the future gets the plain date, not a relative phrase.
        if (span < 0) {
            return millis2String(millis, "yyyy-MM-dd");
        }
        if (span < 60 * 1000) {
            return "刚刚";
        }
        // Whole minutes are truncated, so 150 s gives "2分钟前".
        if (span < 60 * 60 * 1000) {
            return span / (60 * 1000) + "分钟前";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // Past an hour, hours count only within the same calendar day. 09:00 seen at 14:30 gives
        // "5小时前", while 23:00 seen at 01:00 gives "昨天".
        if (sameDay(now, then)) {
            return span / (60 * 60 * 1000) + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, then)) {
            return "昨天";
        }
        return millis2String(millis, "yyyy-MM-dd");
    }

    /** Milliseconds as HH:mm:ss. */
    public static String getHMStime(long millis) {
        // 3725000 ms gives 3725 s, "01:02:05". Leftover milliseconds are dropped.
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** Seconds as mm:ss. */
    public static String get_minute_second_foramt(long seconds) {
        // Minutes are not wrapped, so 125 gives "02:05" and 3725 gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A time in seconds as a date and time string. */
    public static String second2String(long seconds) {
        // Follows getChatTimeStr's rules, so the seconds must be a Unix time, and zero or less
        // gives "".
        return getChatTimeStr(seconds);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Day of year alone would match the same date in another year, so the year is compared
        // too.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
