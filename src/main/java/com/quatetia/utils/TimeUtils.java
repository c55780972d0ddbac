/*
 * Converts between epoch milliseconds and formatted text using the device's default locale and
 * time zone. Also measures the absolute distance between two times in a chosen unit.
 */
package com.quatetia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /** 服务器时间的默认格式 */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 时间差的单位
     */
    public enum TimeUnit {
        /**
         * Each constant holds its length in milliseconds, which getTimeSpan uses as the divisor.
         */
        MSEC(1L), SEC(1000L), MIN(60000L), HOUR(3600000L), DAY(86400000L);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    public static String millis2String(long millis, String pattern) {
        // A new SimpleDateFormat is made per call. That class keeps mutable state, so a fresh one
        // keeps calls from different threads independent.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 解析默认格式(yyyy-MM-dd HH:mm:ss)的时间；无法解析时返回 -1
     */
    public static long string2Millis(String time) {
        if (time == null) {
            return -1;
        }
        try {
            // Parsing uses the default time zone, and parse(String) ignores any text left after a
            // valid date.
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * 两个时间的间隔(绝对值)，按 unit 取整
     */
    public static long getTimeSpan(long millis0, long millis1, TimeUnit unit) {
        // Integer division truncates: a gap of 90000 ms in MIN gives 1, and in SEC gives 90.
        return Math.abs(millis0 - millis1) / unit.millis;
    }
}
