package com.brirotro.util;

import java.io.Serializable;
import java.text.ParseException;

/**
 * Class represents a time. 
 *
 */
public class Times extends DateTime implements Serializable {

    /**
     * Generated ID
     */
    private static final long serialVersionUID = -3660525317526803008L;

    /**
     * Create a blank, default constructor
     */
    public Times() {
        super();
        // The date part is set to 1 for times, and Timestamps uses 2; the base class interprets
        // these values.
        setDatePart(1);
    }

    /**
     * Create a blank, with the default time zone
     *
     * @param timezone -- the time zone (values allowed for get/setDefault() in
     * Java.
     */
    public Times(String timezone) {
        super(timezone);
        setDatePart(1);
    }

    /**
     * Gets the current time in the JDBC HH:mm:ss format
     *
     * @return String -- the JDBC formatted time
     */
    public synchronized String getJDBCTime() {
        // Same 24-hour pattern as getUI24Time, so the two always return the same text.
        return getBaseTime("HH:mm:ss");
    }

    /**
     * Gets the contents of the time in the UI Format hh:mm:ss a.
     *
     * @return String -- time using the date format hh:mm:ss a
     */
    public synchronized String getUITime() {
        // Twelve-hour clock with an AM/PM marker; parsing with setUITime needs the marker present.
        return getBaseTime("hh:mm:ss a");
    }

    /**
     * Gets the time in the UI 24 version of HH:mm:ss
     *
     * @return String -- the time in 24-hr format.
     */
    public synchronized String getUI24Time() {
        return getBaseTime("HH:mm:ss");
    }

    /**
     * Create a time using the JDBC HH:mm:ss format
     *
     * @param time JDBC String of time in HH:mm:ss format.
     * @exception ParseException if parse exception is thrown
     */
    public synchronized void setJDBCTime(String time) throws ParseException {
        setTime(time, "HH:mm:ss");
    }

    /**
     * Create a time from passed in string using UI format hh:mm:ss a.
     *
     * @param time the UI Time String, in the format "hh:mm:ss a".
     * @exception ParseException if parse exception is thrown
     */
    public synchronized void setUITime(String time) throws ParseException {
        setTime(time, "hh:mm:ss a");
    }

    /**
     * Create a time from string using UI 24 format -- HH:mm:ss
     *
     * @param time the UI Time string, in the format "HH:mm:ss".
     * @exception ParseException if parse exception is thrown
     */
    public synchronized void setUI24Time(String time) throws ParseException {
        setTime(time, "HH:mm:ss");
    }

    /**
     * Should not be using this method
     */
    @Override
    public synchronized void setDate(String date, String parsePattern) throws ParseException {
        // Blocked so a time value cannot be given a date part; callers must use setTime.
        throw new UnsupportedOperationException("Times have no date part. Use setTime()");
    }

    /**
     * Should not be using this method
     */
    @Override
    public synchronized void setTimestamp(String timestamp, String parsePattern) throws ParseException {
        throw new UnsupportedOperationException("Times have no date part. Use setTime()");
    }
}
