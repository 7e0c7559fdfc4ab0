/*
 * Converts between Date values, epoch milliseconds, second counts and text in a set of fixed
 * patterns. Each parse or format builds a fresh SimpleDateFormat with the default locale. The
 * getAs* formatters all go through getDateAsString, and the getBy* parsers all go through
 * getDateByString, which yields null on bad input; getDateFromString and getStringToUnixTime fall
 * back to the current time instead. Second counts are split by getHourMinSecond, whose three-item
 * array feeds getExamAnswerTimeCN, getRemainingTime and getTimeCN. isTodayDate reuses isSameDate,
 * which compares year and day-of-year in the default time zone.
 */
package com.vellalor.lib_common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * Returns whole days between two epoch-millisecond instants in either order, truncated toward
     * zero: 86400000 ms is one day, so a gap of 1.5 days gives 1. It counts elapsed time, not
     * calendar dates.
     */
    public static int dayTimesBetween(long pTime1, long pTime2) {
        long boundary = 86400000;
        if (pTime1 > pTime2) {
            return (int)((pTime1 - pTime2) / boundary);
        }
        else {
            return (int)((pTime2 - pTime1) / boundary);
        }
    }

    /**
     * duration is in seconds. For 3725: 3725%60=5 s, (3725/60)%60=2 min and 3725/3600=1 h, which
     * gives "01:02:05". Hours are not wrapped, so 100 hours prints as "100:00:00".
     */
    public static String fetFormtString(long duration) {
        long seconds = duration % 60;
        long minutes = (duration / 60) % 60;
        long hours = duration / (60 * 60);
        return String.format(Locale.getDefault(),"%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Parses time with pattern and formats it back with the same pattern, so the output differs
     * from the input only where parsing is lenient, such as unpadded month or day digits coming
     * back padded. Text that fails to parse is returned unchanged.
     */
    public static String formatDate(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = format.parse(time);
            String dateString = format.format(date);
            return dateString;
        } catch (ParseException e) {
            return time;
        }
    }

    public static String getAsDate(Date pDate) {
        String format = "yyyy-MM-dd";
        return getDateAsString(format, pDate);
    }

    public static String getAsDateCN(Date pDate) {
        String format = "yyyy年MM月dd日";
        return getDateAsString(format, pDate);
    }

    public static String getAsDatetime(Date pDate) {
        String format = "yyyy-MM-dd HH:mm:ss";
        return getDateAsString(format, pDate);
    }

    public static String getAsDatetimeCN(Date pDate) {
        String format = "yyyy年MM月dd日 HH时mm分ss秒";
        return getDateAsString(format, pDate);
    }

    public static String getAsYearMonth(Date pDate) {
        String format = "yyyy-MM";
        return getDateAsString(format, pDate);
    }

    public static String getAsYearMonthCN(Date pDate) {
        String format = "yyyy年MM月";
        return getDateAsString(format, pDate);
    }

    public static Date getByDate(String pString) {
        String format = "yyyy-MM-dd";
        return getDateByString(format, pString);
    }

    public static Date getByDateCN(String pString) {
        String format = "yyyy年MM月dd日";
        return getDateByString(format, pString);
    }

    public static Date getByDatetime(String pString) {
        String format = "yyyy-MM-dd HH:mm:ss";
        return getDateByString(format, pString);
    }

    public static Date getByDatetimeCN(String pString) {
        String format = "yyyy年MM月dd日 HH时mm分ss秒";
        return getDateByString(format, pString);
    }

    public static Date getByYearMonth(String pString) {
        String format = "yyyy-MM";
        return getDateByString(format, pString);
    }

    public static Date getByYearMonthCN(String pString) {
        String format = "yyyy年MM月";
        return getDateByString(format, pString);
    }

    /**
     * Formatter behind every getAs* method; pFormat is a SimpleDateFormat pattern.
     */
    public static String getDateAsString(String pFormat, Date pDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(pFormat, Locale.getDefault());
        String dateStr = sdf.format(pDate);
        return dateStr;
    }

    /**
     * Parser behind every getBy* method. Unparseable text prints the stack trace and yields null,
     * so callers must check the result before using it.
     */
    public static Date getDateByString(String pFormat, String pString) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pFormat, Locale.getDefault());
            Date date = sdf.parse(pString);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 解析 y-M-d 格式的日期，解析失败时返回当前时间
    public static Date getDateFromString(String time) {
        // Starts as the current time so that this value is what is returned when parse throws.
        Date date = new Date();
        // Single-letter fields accept any number of digits, so both padded and unpadded month and
        // day text parse.
        String pattern = "y-M-d";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            date = sdf.parse(time);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return date;
    }

    /**
     * Once a larger unit is non-zero, the smallest one is dropped. 3725 shows hours and minutes
     * only, 125 shows minutes and seconds, 120 shows minutes with the whole-minute suffix, and
     * zero or negative input shows zero seconds.
     */
    public static String getExamAnswerTimeCN(int duration) {
        int[] hms = getHourMinSecond(duration);
        if(hms[0] > 0) {
            return ( hms[0] + "时" + (hms[1] > 0 ? hms[1] + "分" : "") );
        } else {
            if(hms[1] > 0) {
                return (hms[1] + "分" +  (hms[2] > 0 ? hms[2] + "秒" : "钟"));
            } else {
                if(hms[2] > 0) {
                    return (hms[2] + "秒");
                } else {
                    return "0秒";
                }
            }
        }
    }

    /**
     * time is in epoch milliseconds, unlike the second counts taken by the duration helpers.
     */
    public static String getFormtTime(long time,String format) {
        Date date = new Date(time);
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    // 返回 3 个项目的数组，分别是小时、分钟、秒
    public static int[] getHourMinSecond(int duration) {
        // Zero or negative durations leave all three parts at 0.
        int hour = 0, minute = 0, second = 0;
        if(duration > 0) {
            if(duration >= 3600) {
                // For 3725, hour is 1, minute is (3725-3600)/60=2 and second is 3725-3600-120=5.
                hour = duration/3600;
                minute = (duration - hour * 3600) / 60;
                second = duration - hour * 3600 - minute * 60;
            } else if(duration >= 60){
                minute = duration / 60;
                second = duration - minute * 60;
            } else {
                second = duration;
            }
        }
        return new int[]{hour, minute, second};
    }

    public static String getNowTime(String format) {
        Date date = new Date();
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Pads each part below 10 with a leading zero, so 3725 gives "01:02:05". Negative input gives
     * "00:00:00" because getHourMinSecond clamps it to zero.
     */
    public static String getRemainingTime(int duration) {
        int[] hms = getHourMinSecond(duration);
        return (hms[0] >= 10? hms[0] : "0" + hms[0]) + ":" + (hms[1] >= 10? hms[1] : "0" + hms[1]) + ":" + (hms[2] >= 10? hms[2] : "0" + hms[2]);
    }

    // date是"2018-09-21 12:00:00" , pattern 是"yyyy-MM-dd HH:mm:ss"
    public static long getStringToUnixTime(String date, String pattern ) {
        long timestamp = 0;
        try {
            DateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            Date date1 = format.parse(date);//string类型按照pattern的格式转化为data类型
            timestamp = date1.getTime();//产生时间戳
        } catch (ParseException e) {
            // For unparseable input, callers get the current time in milliseconds rather than an
            // error.
            timestamp = new Date().getTime();
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * Lists only the non-zero units, in hour, minute, second order, so 3605 gives hours and
     * seconds with no minute part. When all three are zero it falls back to zero seconds.
     */
    public static String getTimeCN(int duration) {
        int[] hms = getHourMinSecond(duration);
        StringBuilder builder = new StringBuilder();
        if(hms[0] > 0) {
            builder.append(hms[0]);
            builder.append("时");
        }
        if(hms[1] > 0) {
            builder.append(hms[1]);
            builder.append("分");
        }
        if(hms[2] > 0) {
            builder.append(hms[2]);
            builder.append("秒");
        }
        return (builder.length() > 0 ? builder.toString() : "0秒" );
    }

    public static String getTodayDate() {
        return getAsDate(new Date());
    }

    /**
     * Epoch milliseconds, the same clock reading as System.currentTimeMillis.
     */
    public static long getUnixTime() {
        return Calendar.getInstance().getTimeInMillis();
    }

    // 判断是否同一天
    public static boolean isSameDate(Date date1, Date date2) {
        // Both calendars use the default time zone, so two instants can count as the same day in
        // one zone and not in another.
        Calendar calendar1 = Calendar.getInstance(Locale.getDefault());
        calendar1.setTime(date1);
        int year1 = calendar1.get(Calendar.YEAR);
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);

        Calendar calendar2 = Calendar.getInstance(Locale.getDefault());
        calendar2.setTime(date2);
        int year2 = calendar2.get(Calendar.YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);

        // Both year and day-of-year must match; day-of-year alone would match the same day in
        // different years.
        return year1 == year2 && day1 == day2;
    }

    // 判断当前系统日期是否是 date 天
    public static boolean isTodayDate(Date date) {
        Date today = Calendar.getInstance(Locale.getDefault()).getTime();
        return isSameDate(today, date);
    }
}
