/*
 * Formats timestamps given in seconds as date and time text in the device's default locale and
 * time zone.
 */
package com.dordeno.commitlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static String formatTimeRange( long startTime,  long endTime) {
       SimpleDateFormat formatMD = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        SimpleDateFormat formatHM = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = "";
        // 格式化开始时间
        String startDate = formatMD.format(new Date(startTime * 1000));
        String startHourMinute = formatHM.format(new Date(startTime * 1000));
        time += startDate+" "+startHourMinute;
        // 添加分隔符
        time += "-";
        String endHourMinute = formatHM.format(new Date(endTime * 1000));
        time += endHourMinute;
        return time;
    }

    private static String formatDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * Formats the timestamp with the pattern, parses that text back, and formats the parsed date
     * again. A ParseException reaches the caller when the pattern cannot read its own output.
     */
    public static String formatAndParse(long timestamp, String format) throws ParseException {
        Date date = new Date(timestamp * 1000);
        String formatDate = formatDate(date, format);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date parsedDate = sdf.parse(formatDate);
        return formatDate(parsedDate, format);
    }
}
