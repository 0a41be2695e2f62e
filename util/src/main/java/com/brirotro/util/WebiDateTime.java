/*
 * Holds one instant together with a portion flag that says whether it stands for a date only, a
 * time of day only, or both. From it the class produces formatted strings, JDBC values, calendar
 * fields and differences. Both setters normalise the same way: DATE_PART values are cut to local
 * midnight and TIME_PART values are moved onto 1 January 1970, so two values with the same portion
 * can be compared and subtracted. Calendar work uses the JVM default time zone unless a zone is
 * passed. Instance methods read and write the held Date under the object's lock, while the static
 * getTime overloads and helpers need no instance.
 */
package com.brirotro.util;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class WebiDateTime
{

    // date & time portions of datetime
    public static final int DATE_PART = 0;
    public static final int TIME_PART = 1;
    public static final int DATE_TIME = 2;

    // Translate return types
    public static final int RETURN_MILLIS = 0;
    public static final int RETURN_SECONDS = 1;
    public static final int RETURN_MINUTES = 2;
    public static final int RETURN_HOURS = 3;
    public static final int RETURN_DAYS = 4;

    // JDBC date/time/datetime pattern
    public static final String JDBC_DATE = "yyyy-MM-dd";
    public static final String JDBC_TIME = "HH:mm:ss";
    public static final String JDBC_TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
    /**
     * In SimpleDateFormat, S counts milliseconds, so SS pads to at least two digits of
     * milliseconds: 5 ms prints as 05 and 123 ms as 123.
     */
    public static final String JDBC_TIMESTAMP_NANO = "yyyy-MM-dd HH:mm:ss.SS";

    // UI date/time pattern
    public static final String UI_DATE_FORMAT = "MM/dd/yyyy";
    /**
     * hh with the a marker gives a 12-hour clock, so 13:05 prints as 01:05:00 PM.
     */
    public static final String UI_TIME_FORMAT = "hh:mm:ss a";
    public static final String UI_TIMESTAMP_ZONE = "MM/dd/yyyy hh:mm:ss a z";
    public static final String UI_TIMESTAMP = "MM/dd/yyyy hh:mm:ss a";

    // UI date/time pattern - 24 hour format
    public static final String UI_DATE_FORMAT24 = "MM/dd/yyyy";
    public static final String UI_TIME_FORMAT24 = "HH:mm:ss";
    public static final String UI_TIMESTAMP24 = "MM/dd/yyyy HH:mm:ss";
    public static final String UI_TIMESTAMP24_ZONE = "MM/dd/yyyy HH:mm:ss z";

    
    // Standard Log format
    public static final String STANDARD_LOG_FORMAT = "EEE, MMM d, yyyy' 'HH:mm:ss z";
    
    // CSV File Format
    public static final String CSV_TIMESTAMP = "MM/dd/yyyy HH:mm";

    // HL7 Formats
    public static final String HL7_DATE = "yyyyMMdd";
    public static final String HL7_TIME = "HHmmss";
    public static final String HL7_TIMESTAMP = "yyyyMMddHHmmss";
    /**
     * Z prints the numeric offset, such as -0500 for a zone five hours behind GMT.
     */
    public static final String HL7_TIMESTAMP_ZONE = "yyyyMMddHHmmssZ";

    // private values
    private Date _internal;
    /**
     * Records which normalisation was applied to _internal; compareDates and diffDates refuse to
     * mix values whose portions differ.
     */
    private int thePortion = DATE_TIME;

    /**
     * The current instant is kept whole, with no normalisation.
     */
    public WebiDateTime()
    {
        this.thePortion = DATE_TIME;
        _internal = new Date();

    }

    public WebiDateTime(int portion)
    {
        Date dt = new Date();
        setTime(dt, portion);
    }

    /**
     * The portion is stored even when it is not one of the three constants, and such values keep
     * the date whole. For DATE_TIME the caller's Date object itself is held, so later changes to
     * it show through here.
     */
    public synchronized void setTime(Date date, int portion)
    {
        Date dt = null;

        thePortion = portion;
        switch (portion) {
        case WebiDateTime.DATE_PART:
            dt = stripTime(date);
            break;
        case WebiDateTime.TIME_PART:
            dt = zeroEpoch(date);
            break;
        case WebiDateTime.DATE_TIME:
            dt = date;
            break;
        default:
            dt = date;
        }

        _internal = dt;
    }

    public synchronized void setTime(String date, String parsePattern, int portion) throws ParseException
    {
        // Parses in the default locale and zone, and leniently by default, so 13/01/2020 with
        // UI_DATE_FORMAT rolls over to 1 January 2021.
        SimpleDateFormat sdf = new SimpleDateFormat(parsePattern);

        Date pDate = sdf.parse(date);
        Date dt = null;
        switch (portion) {
        case WebiDateTime.DATE_PART:
            dt = stripTime(pDate);
            break;
        case WebiDateTime.TIME_PART:
            dt = zeroEpoch(pDate);
            break;
        case WebiDateTime.DATE_TIME:
            dt = pDate;
            break;
        default:
            dt = pDate;
        }

        // The portion changes only with the date, once parsing has succeeded.
        thePortion = portion;
        _internal = dt;
    }

    public synchronized int getPortion()
    {
        return thePortion;
    }
    
    public String getLocalTimezone ()
    {
        // Gives the long standard-time name of the default zone, whether or not daylight saving is
        // in effect.
        return TimeZone.getDefault().getDisplayName();
    }

    public synchronized Date getTime()
    {
        // Returns the held Date itself, not a copy.
        return _internal;
    }

    public synchronized java.sql.Date getSQLDate()
    {
        // Each call builds a new object from the held millis, so the result does not follow later
        // changes to this value.
        return new java.sql.Date(_internal.getTime());
    }


    public synchronized Time getSQLTime()
    {
        return new Time(_internal.getTime());
    }

    public synchronized Timestamp getSQLDateTime()
    {
        return new Timestamp(_internal.getTime());
    }

    public synchronized String getTime(String formatPattern)
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        // The calendar given to the formatter fixes the output zone, here the default one; month
        // and AM/PM text follow the default locale.
        SimpleDateFormat df = new SimpleDateFormat(formatPattern);
        df.setCalendar(cal);
        cal.setTime(_internal);
        return df.format(cal.getTime());
    }

    public synchronized String getTime(String formatPattern, String timeZone)
    {
        // An unrecognised zone ID makes TimeZone fall back to GMT.
        TimeZone tz = TimeZone.getTimeZone(timeZone);
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(tz, Locale.US);
        SimpleDateFormat df = new SimpleDateFormat(formatPattern);
        df.setCalendar(cal);
        cal.setTime(_internal);
        return df.format(cal.getTime());
    }

    public synchronized String getTime(String formatPattern, TimeZone tz)
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(tz, Locale.US);
        SimpleDateFormat df = new SimpleDateFormat(formatPattern);
        df.setCalendar(cal);
        cal.setTime(_internal);
        return df.format(cal.getTime());
    }

    public synchronized int getYear()
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        cal.setTime(_internal);
        return cal.get(Calendar.YEAR);
    }

    public synchronized int getMonth()
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        cal.setTime(_internal);
        // Calendar months are zero-based, so January returns 0.
        return cal.get(Calendar.MONTH);
    }

    public synchronized int getDay()
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        cal.setTime(_internal);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public synchronized int getHour()
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        cal.setTime(_internal);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public synchronized int getMinute()
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        cal.setTime(_internal);
        return cal.get(Calendar.MINUTE);
    }

    public synchronized int getSecond()
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        cal.setTime(_internal);
        return cal.get(Calendar.SECOND);
    }


    public synchronized void adjustDate(int fieldToAdjust, int incrementAmount)
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        cal.setTime(_internal);
        // add carries into larger fields and clamps the day, so adding one month to 31 January
        // gives the last day of February. The portion is not reapplied, so adding hours to a
        // DATE_PART value leaves a time of day on it.
        cal.add(fieldToAdjust, incrementAmount);
        _internal = cal.getTime();
    }

    public int compareDates(WebiDateTime dateToCompare) throws UtilsException
    {
        // Only values built with the same portion can be compared, since a TIME_PART value sits on
        // 1 January 1970 and would always sort before any real date. Each value is read under its
        // own lock alone, so two threads comparing the same pair both ways can not deadlock.
        if (this.getPortion() != dateToCompare.getPortion())
            throw new UtilsException("The compare would not be valid. DateTime Portion mismatch");


        // Only the sign of the result carries meaning: negative when this value is earlier.
        int result = this.getTime().compareTo(dateToCompare.getTime());
        return result;
    }

    public long diffDates(WebiDateTime dateToSubtract, int returnType) throws UtilsException
    {
        if (this.getPortion() != dateToSubtract.getPortion())
            throw new UtilsException("The difference would not be valid. DateTime Portion mismatch");

        // using the time in millis, convert to other representations
        long webiDateMillis = this.getTime().getTime();
        long subtractDataMillis = dateToSubtract.getTime().getTime();
        // Each unit is truncated before subtracting, not after: 5999 ms minus 1000 ms gives 5 − 1
        // = 4 seconds. Integer division truncates toward zero, so instants before 1970 round
        // toward the epoch.
        long webiDateSecs = webiDateMillis / 1000;
        long subtractDataSecs = subtractDataMillis / 1000;
        long webiDateMins = webiDateMillis / 60000;
        long subtractDataMins = subtractDataMillis / 60000;
        int webiDateHr = (int) (webiDateMillis / 3600000);
        int dateToSubtractHr = (int) (subtractDataMillis / 3600000);
        // Days are whole hours since the epoch divided by 24, so day boundaries fall at UTC
        // midnight rather than local midnight.
        int webiDateDays = webiDateHr / 24;
        int dateToSubtractDays = dateToSubtractHr / 24;

        // get the difference - return this
        long value = 0;
        // A returnType outside the five constants leaves value at 0.
        switch (returnType) {

        case WebiDateTime.RETURN_MILLIS:
            value = webiDateMillis - subtractDataMillis;
            break;
        case WebiDateTime.RETURN_SECONDS:
            value = webiDateSecs - subtractDataSecs;
            break;
        case WebiDateTime.RETURN_MINUTES:
            value = webiDateMins - subtractDataMins;
            break;
        case WebiDateTime.RETURN_HOURS:
            value = webiDateHr - dateToSubtractHr;
            break;
        case WebiDateTime.RETURN_DAYS:
            value = webiDateDays - dateToSubtractDays;
            break;
        }
        return value;

    }

    /**
     * The static overloads format any Date the same way as the instance getTime overloads, without
     * needing a WebiDateTime.
     */
    public static String getTime(Date date, String formatPattern)
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        SimpleDateFormat df = new SimpleDateFormat(formatPattern);
        df.setCalendar(cal);
        cal.setTime(date);
        return df.format(cal.getTime());
    }

    public static String getTime(Date date, String formatPattern, String timeZone)
    {
        TimeZone tz = TimeZone.getTimeZone(timeZone);
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(tz, Locale.US);
        SimpleDateFormat df = new SimpleDateFormat(formatPattern);
        df.setCalendar(cal);
        cal.setTime(date);
        return df.format(cal.getTime());
    }

    public static String getTime(Date date, String formatPattern, TimeZone tz)
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(tz, Locale.US);
        SimpleDateFormat df = new SimpleDateFormat(formatPattern);
        df.setCalendar(cal);
        cal.setTime(date);
        return df.format(cal.getTime());
    }

    public static int getLastDayOfMonth(int year, int month)
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        // month is zero-based like Calendar.MONTH: year 2024 with month 1 is February and returns
        // 29.
        cal.set(year, month, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * This will get the offset from GMT in minutes
     */
    public static int getTimeZoneOffSetMinutes(String timeZoneID)
    {
        TimeZone tz;

        tz = TimeZone.getTimeZone(timeZoneID);
        // The offset is taken at the current instant, so it includes daylight saving: -18000000 ms
        // becomes -18000 s and then -300 minutes.
        int millis = tz.getOffset(new Date().getTime());
        int sec = millis / 1000;

        return sec / 60;

    }

    // strip the time
    private Date stripTime(Date dateToStrip)
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        cal.setTime(dateToStrip);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // This set call leaves milliseconds alone, so they are cleared on the next line to land
        // exactly on local midnight.
        cal.set(year, month, day, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    // keep the time of day, move the date to January 1, 1970
    private Date zeroEpoch(Date date)
    {
        GregorianCalendar cal;
        cal = (GregorianCalendar) Calendar.getInstance(Locale.US);
        cal.setTime(date);
        // Hour, minute and second stay and only the date changes, in the default zone: in a zone
        // five hours behind GMT, 10:00 becomes 54000000 ms.
        cal.set(1970, Calendar.JANUARY, 1);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

}
