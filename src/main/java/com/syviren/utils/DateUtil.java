/*
 * Formats, parses and shifts dates with SimpleDateFormat and Calendar in the JVM's default time
 * zone. Each call makes a fresh formatter or Calendar, so calls share no state. The roll methods
 * all go through roll, which uses Calendar.add.
 */
package com.syviren.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting, parsing and calendar arithmetic in the local time zone.
 */
public class DateUtil {

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static Date stringToDate(String date, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(date);
    }

    /**
     * month is yyyy-MM; the result is its last day as yyyy-MM-dd.
     */
    public static String getLastDayOfMonth(String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Reads characters 0 to 3 as the year and 5 to 6 as the month, so the input must be
        // exactly yyyy-MM: '2022-06' sets 2022-06-01. clear() first drops the current time of day.
        calendar.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(5, 7)) - 1, 1);
        // getActualMaximum gives 30 for June 2022 and 29 for February 2024, so '2022-06' returns
        // '2022-06-30'.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dateToString(calendar.getTime(), "yyyy-MM-dd");
    }

    public static Date rollByDay(Date date, int days) {
        return roll(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date rollByMonth(Date date, int months) {
        return roll(date, Calendar.MONTH, months);
    }

    public static Date rollYear(Date date, int years) {
        return roll(date, Calendar.YEAR, years);
    }

    public static Date rollSecond(Date date, int seconds) throws ParseException {
        return roll(date, Calendar.SECOND, seconds);
    }

    private static Date roll(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add carries into larger fields and clamps the day: one month after 2022-01-31 is
        // 2022-02-28, one day after it is 2022-02-01, and negative amounts move back.
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
