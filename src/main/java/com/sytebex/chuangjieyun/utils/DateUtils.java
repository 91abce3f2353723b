/*
 * Static helpers that convert between epoch milliseconds, Date objects and date strings, and
 * compute values relative to the current time such as age, tomorrow or the start of today. Each
 * SimpleDateFormat or Calendar is created inside the call that uses it, so no formatter state is
 * shared between calls or threads. All formatting and parsing use the device's default time zone
 * and locale. Patterns are either passed in by the caller or fixed dash, slash or US forms.
 */
package com.sytebex.chuangjieyun.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * A string that does not match the pattern surfaces as a ParseException from parseDate, not as
     * a 0 result.
     */
    public static long parseTimeMillis(String timeString, String pattern) throws ParseException {
        Date date = parseDate(timeString, pattern);

        if (date == null) {
            return 0L;
        }

        return toMillis(date);
    }

    public static long toMillis(Date aDate) {
        return aDate.getTime();
    }

    public static Date parseDate(String datetime, String pattern) throws ParseException {
        // The pattern must follow SimpleDateFormat syntax, and an invalid pattern makes this
        // constructor throw IllegalArgumentException. parse(String) reads from the start of the
        // text and ignores any characters left after a full match.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.parse(datetime);
    }
    /**
     * Gives the same text as formatting the truncated date from millisToDate with this same
     * pattern.
     */
    public static String formatMillis(long timeMillis, String pattern) throws ParseException {
        return formatDate(millisToDate(timeMillis, pattern), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * Formats and then parses with one pattern, which drops every field the pattern leaves out.
     * With "yyyy-MM-dd" the result is local midnight of that day, and with "yyyy" it is January 1
     * of that year.
     */
    public static Date millisToDate(long timeMillis, String pattern) throws ParseException {
        return parseDate(formatDate(new Date(timeMillis), pattern), pattern);
    }

    public static String getCurrentSlashDate() {
        Date date=new Date();
        SimpleDateFormat df=new SimpleDateFormat("yyyy/MM/dd");
        return df.format(date);
    }

    public static String getCurrentDashDate() {
        Date date=new Date();
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    public static String formatDashDate(Date date) {
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }
    public static String formatUsDate(Date date) {
        SimpleDateFormat df=new SimpleDateFormat("MM-dd-yyyy");
        return df.format(date);
    }

    public static String formatUsDateSeconds(long seconds){
        SimpleDateFormat df=new SimpleDateFormat("MM-dd-yyyy");
        // Seconds are scaled to milliseconds because DateFormat.format(Object) reads a Number as
        // epoch millis. For example, 86400 seconds becomes 86400000 ms, one day after the epoch.
        return df.format(new Long(seconds * 1000));
    }

    /**
     * When dateString does not match, this returns null after printing the stack trace rather than
     * throwing, so callers must check for null.
     */
    public static Date parseDashDate(String dateString) {
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date=df.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Uses the same null-on-failure rule as parseDashDate, with slashes as separators.
     */
    public static Date parseSlashDate(String dateString) {
        SimpleDateFormat df=new SimpleDateFormat("yyyy/MM/dd");
        Date date = null;
        try {
            date=df.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatSlashDate(Date date) {
        SimpleDateFormat df=new SimpleDateFormat("yyyy/MM/dd");
        return df.format(date);
    }

    public static String formatDuration(long durationSeconds){
        // The cast applies to durationSeconds before the division. 125 gives 2 minutes and 5
        // seconds, shown as "02:05". Minutes are not capped, so 6000 gives "100:00".
        int mins = (int)durationSeconds/60;
        int secs = (int)durationSeconds%60;
        String displayTime = "";
        if(mins < 10){
            displayTime = "0" + mins + ":";
        }else{
            displayTime = mins + ":";
        }
        if(secs < 10){
            displayTime += "0" + secs;
        }else{
            displayTime += secs;
        }
        return displayTime;
    }

    public static String formatSlashDateSeconds(long seconds){
        SimpleDateFormat df=new SimpleDateFormat("yyyy/MM/dd");
        return df.format(new Long(seconds * 1000));
    }

    public static String formatDashDateSeconds(long seconds){
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        return df.format(new Long(seconds * 1000));
    }

    /**
     * The argument is epoch millis. Subtracts one year when the current month and day are before
     * the birth month and day. They compare as zero-padded strings, so the lexical order matches
     * the numeric order ("0930" < "1001"). The result is floored at 0.
     */
    public static int getAge(long birthMillis)
    {
        Date currDate =   new Date();
        Date birthdate = new Date(birthMillis);

        int age = 0;
        // Both dates are rendered in the default time zone, so year and MMdd reflect the local
        // calendar day of each instant.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthformat = new SimpleDateFormat("MMdd");

        String sBirthYear = format.format(birthdate);
        String sCurrentYear = format.format(currDate);

        String sCurrentMonth = monthformat.format(currDate);
        String sBirthMonth = monthformat.format(birthdate);

        // Worked example: birth year 1990 and current year 2020 give 30. Then current "0301" sorts
        // before birth "0615", so the result drops to 29.
        age = Integer.parseInt(sCurrentYear) - Integer.parseInt(sBirthYear);

        if (sCurrentMonth.compareTo(sBirthMonth) < 0)
        {
            age--;
        }
        if(age < 0){ age = 0; }
        return age;
    }

    public static String getDateYearsAgo(int yearsAgo) {
        Calendar calendar = Calendar.getInstance();
        // Moves back yearsAgo calendar years and keeps the month, day and time of day. A negative
        // value moves forward.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - yearsAgo);
        Date date = calendar.getTime();
        return new SimpleDateFormat("yyyy-MM-dd").format(new Long(date.getTime()));
    }

    public static Date getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The default Calendar is lenient, so a day past the month end rolls over. Day 31 plus one
        // in a 31-day month becomes the 1st of the next month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        return calendar.getTime();
    }

    public static Date getToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Setting DATE to its own value changes nothing, so the result keeps the current time of
        // day; unlike getTodayStartMillis, it does not clear the hours.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        return calendar.getTime();
    }
    public static Date getDateByYearOffset(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance already holds the current time, so reading the year before setTime
        // gives the same year.
        int startYear = calendar.get(Calendar.YEAR);
        calendar.setTime(new Date());
        // An offset that would reach year zero or earlier leaves the current year. For example, in
        // year 2020 an offset of 18 gives 2002 with the same month, day and time, and a negative
        // offset moves forward.
        if (startYear - offset > 0) {
            calendar.set(Calendar.YEAR, startYear - offset);
        } else {
            calendar.set(Calendar.YEAR, startYear);
        }

        return calendar.getTime();
    }
    public static long getTodayStartMillis() {
        Date startDate = new Date();
        Calendar startDayCalendar = Calendar.getInstance();
        startDayCalendar.setTime(startDate);
        // HOUR_OF_DAY is cleared rather than HOUR, so afternoon times also fall back to local
        // midnight. The order of the four set calls does not matter, because the Calendar
        // recomputes on getTimeInMillis.
        startDayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startDayCalendar.set(Calendar.SECOND, 0);
        startDayCalendar.set(Calendar.MINUTE, 0);
        startDayCalendar.set(Calendar.MILLISECOND, 0);

        return startDayCalendar.getTimeInMillis();
    }
    /**
     * 获取当前日期的字符串形式，格式为:yyyyMMddHHmmss
     *
     * @return String
     */
    public static String getTimestampString(){

        // Uses the default time zone. The fixed-width, most-significant-first pattern makes these
        // strings sort in time order.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(new Date());
    }

}
