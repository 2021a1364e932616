package com.taldavel.treserva.utils;

import android.util.Log;

import com.taldavel.treserva.R;
import com.taldavel.treserva.application.TreservaApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A class to have utility methods without any temporary class members to get and parse dates
 * */

@SuppressWarnings("all")
public class DateTimeUtils {
    /**
     * Format in which the date will be received.
     * */
    public static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.getDefault());    /**
     * Format in which the date will be received.
     * */
    public static SimpleDateFormat mDateFormatWithTime = new SimpleDateFormat("yyyy-MM-dd HH:mm",
            Locale.getDefault());

    /**
     * Format in which the time will be received.
     * */
    public static SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm",
            Locale.getDefault());

    /**
     * Format in which the date and time is received from API.
     * */
    private static final SimpleDateFormat mUtcDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            Locale.getDefault());

    /**
     * Format in which the date and time is received from API.
     * */
    private static final SimpleDateFormat mYYYYMMDDHHMMSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

    /**
     * to provide the week of the selected date
     */
    private static final SimpleDateFormat mWeekFormat = new SimpleDateFormat("EE",
            Locale.getDefault());

    /**
     * to provide the day of the selected date
     */
    private static final SimpleDateFormat mDayFormat = new SimpleDateFormat("dd",
            Locale.getDefault());

    /**
     * method to get current date
     **/
    public static Date getCurrentDateTime() {

        // Adding zero days leaves the instant unchanged, so this is the current moment including
        // the time of day.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        Date todayDate = c.getTime();
        return todayDate;
    }

    public static Date getLast24HoursDateTime() {

        Calendar c = Calendar.getInstance();
        // Goes back 24 hours from now. It does not go to the start of yesterday.
        c.add(Calendar.HOUR, -24);
        Date last24hourDate = c.getTime();
        return last24hourDate;
    }

    /**
     * @return current date and time in String extends to seconds
     */
    public static String getStringYYYYMMDDHHMMSS() {
        return mYYYYMMDDHHMMSS.format(getCurrentDateTime());
    }

    /**
     * method to get date in the desired format
     **/
    public static Date getDateYYYMMDD(final Calendar calendar) {

        Date todayDate = calendar.getTime();
        // Formatting to yyyy-MM-dd and parsing back drops the time. For example, 2016-02-13 14:30
        // becomes 2016-02-13 00:00 local. If parsing fails, the full time is kept.
        String currentDate = mDateFormat.format(todayDate);

        try {
            todayDate = mDateFormat.parse(currentDate);

        } catch (ParseException e) {
            todayDate = calendar.getTime();

            e.printStackTrace();
        }

        return todayDate;
    }

    /**
     * method to get current date
     **/
    public static String getCurrentDateString() {
        Date todayDate = getCurrentDateTime();
        return mDateFormat.format(todayDate);
    }

    /**
     * method to get current time
     **/
    public static String getCurrentTimeString() {
        Date todayDate = getCurrentDateTime();
        return mTimeFormat.format(todayDate);
    }

    /**
     * method to get yesterday's date
     **/
    public static Date getYesterdayDate() {
        Calendar c = Calendar.getInstance();
        // Same time of day, one calendar day earlier.
        c.add(Calendar.DATE, -1);
        Date yesterdayDate = c.getTime();
        return yesterdayDate;
    }

    /**
     * method to get Tommorrow date string
     **/
    public static String getTomorrowDateString() {
        Date todayDate = getTomorrowDate();
        return mDateFormat.format(todayDate);
    }

    /**
     * method to get Tommorrow date
     **/
    public static Date getTomorrowDate() {
        Calendar c = Calendar.getInstance();
        // Same time of day, one calendar day later.
        c.add(Calendar.DATE, 1);
        Date nextemorrowDate = c.getTime();
        return nextemorrowDate;
    }

    /**
     * method to get yesterday's date string
     **/
    public static String getYesterdayDateString() {
        Date yesterdayDate = getYesterdayDate();
        return mDateFormat.format(yesterdayDate);
    }

    /**
     * method to get String date from given string date in formated form "yyyy-mm-dd"
     **/
    public static String getDateFromStringInString(String dateToValdate) {
        // Null or unparsable input gives today's date string, never an empty one.
        return mDateFormat.format(getDateFromString(dateToValdate));
    }

    /**
     * method to get formated Date string
     **/
    public static Date getDateFromString(String dateToValdate) {
        // Null input, values containing "t.v" and unparsable text all yield the current moment
        // rather than null. Callers cannot tell them apart from a real date of today.
        if (CheckUtils.isNull(dateToValdate)) {
            return getCurrentDateTime();
        }
        if (dateToValdate.contains("t.v")) {
            return getCurrentDateTime();
        }
        // With strict parsing, a value such as 2016-02-30 fails instead of rolling into March. The
        // flag stays set on this shared formatter for every later use.
        mDateFormat.setLenient(false);
        try {
            return mDateFormat.parse(dateToValdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getCurrentDateTime();
    }

    /**
     * method to get formated Date string
     **/
    public static Date getDateTimeFromString(String dateToValdate) {
        // Same fallbacks as getDateFromString, but the input must include an HH:mm time.
        if (CheckUtils.isNull(dateToValdate)) {
            return getCurrentDateTime();
        }
        if (dateToValdate.contains("t.v")) {
            return getCurrentDateTime();
        }
        mDateFormatWithTime.setLenient(false);
        try {
            return mDateFormatWithTime.parse(dateToValdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getCurrentDateTime();
    }

    public static Date getTimestampFromUtcString(final String utcDateTimeString) {
        SimpleDateFormat df = mUtcDateTimeFormat;
        // The pattern quotes 'Z' as literal text, so the zone has to be set explicitly. Without
        // it, the string would be read as local time. Unparsable input returns null.
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;

        try {
            date = df.parse(utcDateTimeString);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }


    public static Date getZeroTimeDate(Date fecha) {
        Date res = fecha;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(fecha);
        // Clears the time to local midnight on a copy. The Date passed in is not modified.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        res = calendar.getTime();
        return res;
    }

    /**
     * @param calendar
     * @return <code>String</code>
     * containing date in format (yyyy-MM-dd) for the given calendar's date.
     * If calendar is null then returns empty string.
     */
    public static String getDate(Calendar calendar) {
        return CheckUtils.isNull(calendar) ? "" : mDateFormat.format(calendar.getTime());
    }

    /**
     * @param calendar
     * @return <code>String</code>
     * containing time in format (HH:mm) for the given calendar's time.
     * If calendar is null then returns empty string.
     */
    public static String getTime(Calendar calendar) {
        return CheckUtils.isNull(calendar) ? "" : mTimeFormat.format(calendar.getTime());
    }

    /**
     * @param calFrom
     * @param calTo
     * @return <code>int</code>
     * containing 0 if equal to, positive if calFrom is before calTo, negative if after.
     * If any of the calendar is null then returns -1.
     */
    public static int compareCalendarWithoutTime(Calendar calFrom, Calendar calTo) {
        // Both calendars passed in are modified: their time of day is cleared. A null argument
        // returns -1, the same value as calFrom falling on a later day.
        int comparisonResult = -1;
        if (CheckUtils.isNull(calFrom) || CheckUtils.isNull(calTo)) {
            return comparisonResult;
        }
        // reset hour, minutes, seconds and millis
        calTo.set(Calendar.HOUR_OF_DAY, 0);
        calTo.set(Calendar.MINUTE, 0);
        calTo.set(Calendar.SECOND, 0);
        calTo.set(Calendar.MILLISECOND, 0);

        calFrom.set(Calendar.HOUR_OF_DAY, 0);
        calFrom.set(Calendar.MINUTE, 0);
        calFrom.set(Calendar.SECOND, 0);
        calFrom.set(Calendar.MILLISECOND, 0);
        // The order is calTo against calFrom, so the result is positive when calFrom's day is
        // earlier.
        comparisonResult = calTo.compareTo(calFrom);
        return comparisonResult;
    }

    /**
     * @param cal1
     * @param cal2
     * @return <code>int</code>
     * positive integer if cal1 is before cal2 OR
     * 0 if both are equal OR
     * negative integer  if cal1 is after cal2
     * If any of the calendar is null then returns -1.
     */
    public static int compareCalendarWithTime(Calendar cal1, Calendar cal2)
    {
        if(CheckUtils.isNull(cal1) || CheckUtils.isNull(cal2)){
            return -1;
        }
        // The order is reversed, so the result is positive when cal1 is earlier. A null argument
        // returns -1, which looks the same as cal1 being later.
        return cal2.compareTo(cal1);
    }

    /**
     * Inclusive list of days from the first instant to the second. For example, 13 Feb 15:00 to 15
     * Feb 10:00 gives 13 Feb 15:00, 14 Feb 00:00 and 15 Feb 00:00. If the end is before the start,
     * the list is empty. Null arguments throw on unboxing.
     */
    public static ArrayList<Date> getDateRange(Long mFromTimeInMilliSeconds, Long mTomTimeInMilliSeconds) {
        ArrayList<Date> dateList = new ArrayList<>();
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(mFromTimeInMilliSeconds);

        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(mTomTimeInMilliSeconds);

        // A clone is advanced so that the start calendar is left unchanged.
        Calendar tmpCal = (Calendar) from.clone();

        while (tmpCal.getTime().before(to.getTime())
                || tmpCal.getTime().equals(to.getTime())
                ) {
            dateList.add(tmpCal.getTime());
            tmpCal.add(Calendar.DAY_OF_MONTH, 1);
            // After the first step, every entry is aligned to midnight. This keeps the end day
            // included whatever time of day the end has.
            tmpCal.set(Calendar.HOUR_OF_DAY, 0);
            tmpCal.set(Calendar.MINUTE, 0);
            tmpCal.set(Calendar.SECOND, 0);
            tmpCal.set(Calendar.MILLISECOND, 0);
        }
        return dateList;
    }

    public static String getStringFromDate(Date selectedDate) {
        return mDateFormat.format(selectedDate);
    }

    public static String getStringFromDateTime(Date selectedDate) {
        return mDateFormatWithTime.format(selectedDate);
    }

    public static String getStringFromDateTime(String d) {
        String dateTimeOfBooking = "";
        try {
            // Bad or null input already falls back to the current moment inside
            // getDateTimeFromString, so this returns the current date-time string, not "".
            Date date = getDateTimeFromString(d);
            dateTimeOfBooking = mDateFormatWithTime.format(date);
        } catch (Exception e) {
            Log.d("DateTimeUtils", "getStringFromDateTime: ", e);
        }
        return dateTimeOfBooking;
    }

    public static String getWeek(Date date, boolean isFullName) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int dayNumber = calendar.get(Calendar.DAY_OF_WEEK);
        String dayString;
        switch (dayNumber) {
            case 1:
                dayString = TreservaApplication.getContext().getString(R.string.dayname_sunday);
                // Short forms are the first three characters of the localized name, lowercased in
                // the default locale. A name shorter than the cut throws
                // StringIndexOutOfBoundsException.
                dayString = isFullName ? dayString : dayString.substring(0, 3).toLowerCase();
                break;
            case 2:
                dayString = TreservaApplication.getContext().getString(R.string.dayname_monday);
                dayString = isFullName ? dayString : dayString.substring(0, 3).toLowerCase();
                break;
            case 3:
                dayString = TreservaApplication.getContext().getString(R.string.dayname_tuesday);
                dayString = isFullName ? dayString : dayString.substring(0, 3).toLowerCase();
                break;
            case 4:
                dayString = TreservaApplication.getContext().getString(R.string.dayname_wednesday);
                dayString = isFullName ? dayString : dayString.substring(0, 3).toLowerCase();
                break;

            case 5:
                dayString = TreservaApplication.getContext().getString(R.string.dayname_thursday);
                // Thursday's short form takes four characters, unlike the other days.
                dayString = isFullName ? dayString : dayString.substring(0, 4).toLowerCase();
                break;
            case 6:
                dayString = TreservaApplication.getContext().getString(R.string.dayname_friday);
                dayString = isFullName ? dayString : dayString.substring(0, 3).toLowerCase();
                break;
            case 7:
                dayString = TreservaApplication.getContext().getString(R.string.dayname_saturday);
                dayString = isFullName ? dayString : dayString.substring(0, 3).toLowerCase();
                break;
            default:
                dayString = "";

        }

        return dayString;
    }

    public static String getDay(Date date) {
        // format() accepts the epoch milliseconds as a Number in place of a Date.
        return mDayFormat.format(date.getTime());
    }

    public static String getDayByStringDate(String dateInString) {
        // Unparsable input names today's weekday, because getDateFromString falls back to the
        // current date.
        String day = getWeek(getDateFromString(dateInString), true);

        return (CheckUtils.isNull(day)) ? "" : day;
    }

    public static Date validateDateFormat(String dateToValdate) {
        mDateFormat.setLenient(false);
        Date todayDate;
        try {
            // Unlike getDateFromString, a bad or null value gives null here instead of today.
            todayDate = mDateFormat.parse(dateToValdate);
            System.out.println("++validated DATE TIME ++" + mDateFormat.format(todayDate));

        } catch (ParseException e) {
            todayDate = null;
        }
        return todayDate;
    }

    public static Date validateDateFormat(String dateToValdate, String format) {
        // The value is always read as yyyy-MM-dd HH:mm; the format argument is not used.
        mDateFormatWithTime.setLenient(false);
        Date todayDate;
        try {
            todayDate = mDateFormatWithTime.parse(dateToValdate);
            System.out.println("++validated DATE TIME ++" + mDateFormatWithTime.format(todayDate));

        } catch (ParseException e) {
            todayDate = null;
        }
        return todayDate;
    }

    /**
     * @param dateToValdate date expressed in  milliseconds
     * @return the date string parsed from the milliseconds
     * defyning a given moment
     */

    public static String getDateTimeFromMillis(long dateToValdate) {
        mDateFormatWithTime.setLenient(false);
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(dateToValdate);
        return mDateFormatWithTime.format(calendar.getTime());
    }

    /**
     * @param dateToValdate date expressed in  milliseconds
     * @return the date string parsed from the milliseconds
     * defyning a given moment
     */

    public static String getDateFromMillis(long dateToValdate) {
        // Output is the local-zone calendar date. For example, 1455361363000 gives 2016-02-13 in
        // zones near UTC.
        mDateFormat.setLenient(false);
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(dateToValdate);
        return mDateFormat.format(calendar.getTime());
    }

    /*
    @param unformatedDate date expresed by a string including the keywords
                         "/Date(" and ")/". E.g. /Date(1455361363000)/
    @return
                        epoch in millisecons extracted from the string
     */
    public static Date extractDateFromString(String unformatedDate) {
        // For "/Date(1455361363000)/" the text between the brackets is 1455361363000, read as
        // epoch milliseconds. Missing brackets throw StringIndexOutOfBoundsException. Any
        // non-numeric content, such as a zone offset inside the brackets, throws
        // NumberFormatException.
        int init = unformatedDate.indexOf("(");
        int end = unformatedDate.indexOf(")");

        unformatedDate = unformatedDate.substring(init + 1, end);
        long epoch = Long.parseLong(unformatedDate);
        return new Date(epoch);
    }

    public static Date getPreviousDate(Date dateInstance, int numberOfDays) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateInstance);
        // A negative numberOfDays moves forward instead.
        cal.add(Calendar.DATE, -numberOfDays);
        return cal.getTime();
    }

    public static Date addSubstractMinutes(Date dateInstance, int numberOfMinutes) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateInstance);
        // A negative count subtracts minutes.
        cal.add(Calendar.MINUTE, numberOfMinutes);

        return cal.getTime();
    }

    public static Date addSubstractSeconds(Date dateInstance, int numberOfSeconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateInstance);
        // A negative count subtracts seconds.
        cal.add(Calendar.SECOND, numberOfSeconds);

        return cal.getTime();
    }

    public static Date parseDateTimeStringToDate(String date, String time) throws ParseException {
        // date must be yyyy-MM-dd and time HH:mm, joined by a single space. Parsing is strict once
        // getDateTimeFromString or getDateTimeFromMillis has run, because the flag stays on the
        // shared formatter. ParseException reaches the caller.
        return mDateFormatWithTime.parse(date + " " + time);
    }

}
