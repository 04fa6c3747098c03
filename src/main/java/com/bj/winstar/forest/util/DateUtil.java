/*
 * Converts between Date, epoch milliseconds and text using SimpleDateFormat, building a new
 * formatter on each call with the default locale and time zone. The ISO-style pattern used by
 * several methods ends in a numeric zone offset such as +0800. The fixed "yyyy-MM-dd HH:mm:ss"
 * pattern backs the timestamp helpers.
 */
package com.bj.winstar.forest.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 用指定的模式修饰当前时间
     * @param format 时间模式
     */
    public static String formatNow(String format) {
        Date now = new Date();
        SimpleDateFormat fmt = new SimpleDateFormat(format);
        return fmt.format(now);
    }

    /**
     * Returns null rather than throwing when the text does not match the pattern.
     */
    public static Date parseDate(String date, String format) {
        SimpleDateFormat fmt = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = fmt.parse(date);
        } catch (ParseException e) {
            d = null;
        }
        return d;
    }


    public static String formatDate(Date date,String format) {
        SimpleDateFormat sd = new SimpleDateFormat(format);
        return sd.format(date);
    }

    public static String formatTimestamp(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sd.format(date);
    }

    /**
     * Input must match "yyyy-MM-dd HH:mm:ss", since the parsed Date is used directly.
     */
    public static long toMillis(String date) {
        return parseDate(date, "yyyy-MM-dd HH:mm:ss").getTime();
    }




    public static String toDayString(String time) {
        // Same precondition as toMillis: the text must match "yyyy-MM-dd HH:mm:ss", and only the
        // date part is kept.
        Date date = parseDate(time, "yyyy-MM-dd HH:mm:ss");
        return formatDate(date, "yyyy-MM-dd");
    }




    /**
     * Returns null when the input does not match the ISO pattern.
     */
    public static String reformatIsoDate(String isoDate,String format) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ").parse(isoDate);
            return formatDate(date ,format);
        } catch (ParseException e) {
        }
        return null;
    }

    public static String formatMillis(long time, String format) {
        Date date = new Date(time);
        return formatDate(date,format);
    }

    public static String formatDuration(long time) {
        // Rounds milliseconds to the nearest second before splitting; 3725400 ms gives 3725 s,
        // shown as 1 hour 2 minutes 5 seconds, and 59600 ms rounds up to 60 s, which takes the
        // minutes branch.
        int seconds = Math.round(Float.valueOf(time) / 1000);
        if (seconds < 60)
            return seconds + "秒";
        else if (seconds >= 60 && seconds < 3600)
            return seconds / 60 + "分" + seconds % 60 + "秒";
        else
            return seconds / 3600 + "小时" + (seconds % 3600) / 60 + "分" + (seconds % 3600) % 60 + "秒";
    }



    public static String nowIso() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ").format(new Date());
    }

    public static long parseIsoMillis(String iso) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ").parse(iso).getTime();
        } catch (ParseException e) {
            // Unparseable input yields 0, the epoch, rather than an error.
            return 0;
        }
    }


    /**
     * Parses with the caller's pattern, then re-emits the same instant in the ISO pattern.
     */
    public static String formatIsoDate(String date,String format) {
        Date d = parseDate(date, format);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
        return sd.format(d) ;
    }

    public static String formatIsoMillis(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
        return sd.format(date);
    }
    public static String endOfDayIso(){
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date in the default time zone and sets the clock to 23:59:59 before
        // formatting.
        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),23,59,59);
        long end =calendar.getTime().getTime();
        Date date = new Date(end);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ");
        return sd.format(date);
    }
}
