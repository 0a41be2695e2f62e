package com.brirotro.util;

import java.io.Serializable;
import java.text.ParseException;

/**
 * Class sets a timestamp in some format. 
 *
 */
public class Timestamps extends DateTime implements Serializable {

    /**
     * Generated ID
     */
    private static final long serialVersionUID = 2384270984136868056L;

    /**
     * Create a blank, default constructor
     */
    public Timestamps() {
        super();
        // Marks the value as holding both date and time, in contrast to Times which uses 1.
        setDatePart(2);
    }

    /**
     * Create a blank, with the default time zone
     *
     * @param timezone -- the time zone (values allowed for get/setDefault() in
     * Java.
     */
    public Timestamps(String timezone) {
        super(timezone);
        setDatePart(2);
    }

    /**
     * Gets the contents of this instance in the JDBC timestamp format
     * yyyy-MM-dd HH:mm:ss string.
     *
     * @return String -- the string in the format yyyy-MM-dd HH:mm:ss.
     */
    public synchronized String getJDBCTimestamp() {
        return getBaseTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Gets the contents of this instance in the CSV timestamp format
     * MM/dd/yyyy HH:mm -- Does NOT give seconds
     *
     * @return String -- the string in the format MM/dd/yyyy HH:mm
     */
    public synchronized String getCSVTimestamp() {
        // Minutes only; a value written this way and read back loses its seconds.
        return getBaseTime("MM/dd/yyyy HH:mm");
    }

    /**
     * Gets the contents of this instance in the UI Date & Time format MM/dd/yyyy
     * hh:mm:ss a.
     *
     * @return String -- the timestamp in ths string format MM/dd/yyyy
     * hh:mm:ss a.
     */
    public synchronized String getUITimestamp() {
        return getBaseTime("MM/dd/yyyy hh:mm:ss a");
    }

    /**
     * Gets the contents of hte ths instamnce in the UI date & time format
     * MM/dd/yyyy hh:mm:ss a z
     *
     * @return String -- the timestamp in the format MM/dd/yyyy hh:mm:ss a z
     */
    public synchronized String getUITimestampZone() {
        return getBaseTime("MM/dd/yyyy hh:mm:ss a z");
    }

    /**
     * Gets the contents of the time stamp in the UI Date and Time format
     * MM/dd/yyyy HH:mm:ss (24 hour time stamp)
     *
     * @return String -- the UI Date + Time stamp
     */
    public synchronized String getUI24Timestamp() {
        return getBaseTime("MM/dd/yyyy HH:mm:ss");
    }

    /**
     * Gets the contents of the time stamp in the UI Date and Time format
     * MM/dd/yyyy HH:mm:ss z (24 hour time stamp with a time zone).
     *
     * @return String -- the UI Date + Time stamp
     */
    public synchronized String getUI24TimestampZone() {
        return getBaseTime("MM/dd/yyyy HH:mm:ss z");
    }

    /**
     * Gets contents of this ins tance in the Standard Log Format EEE, MMM d,
     * yyyy HH:mm:ss z
     *
     * @return String -- tamestamp in the string format EEE, MMM d, yyyy
     * HH:mm:ss z.
     */
    public synchronized String getStandardLogFormat() {
        // The quoted space is a literal; the pattern yields e.g. "Tue, Mar 5, 2024 14:03:09 EST"
        // with English locale names.
        return getBaseTime("EEE, MMM d, yyyy' 'HH:mm:ss z");
    }

    /**
     * Create a time using the JDBC yyyy-MM-dd HH:mm:ss format
     *
     * @param timestamp JDBC Timestamp String
     * @exception ParseException if parse exception is thrown
     */
    public synchronized void setJDBCTimestamp(String timestamp) throws ParseException {
        setTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Create a time using the MM/dd/yyyy hh:mm:ss a format
     *
     * @param timestamp UI Timestamp String
     * @exception ParseException if parse exception is thrown
     */
    public synchronized void setUITimestamp(String timestamp) throws ParseException {
        setTimestamp(timestamp, "MM/dd/yyyy hh:mm:ss a");
    }

    /**
     * Create a time using the MM/dd/yyyy hh:mm:ss a z
     *
     * @param timestamp String value of the timestamp
     */
    public synchronized void setUITimestampZone(String timestamp) throws ParseException {
        // The zone marker z lets parsing honour an explicit zone in the text rather than the
        // instance default.
        setTimestamp(timestamp, "MM/dd/yyyy hh:mm:ss a z");
    }

    /**
     * Create a time using the MM/dd/yyyy HH:mm:ss format
     *
     * @param timestamp 24-Hour UI Timestamp String
     * @exception ParseException if parse exception is thrown
     */
    public synchronized void setUI24Timestamp(String timestamp) throws ParseException {
        setTimestamp(timestamp, "MM/dd/yyyy HH:mm:ss");
    }

    /**
     * Create a timestamp using the MM/dd/yyyy HH:mm:ss z format
     *
     * @param timestamp String value of the timestamp
     * @exception ParseException if parse exception is thrown.
     */
    public synchronized void setUI24TimestampZone(String timestamp) throws ParseException {
        setTimestamp(timestamp, "MM/dd/yyyy HH:mm:ss z");
    }

    /**
     * Create a timestamp using the EEE, MMM d, yyyy HH:mm:ss z format
     *
     * @param timestamp String value of the timestamp.
     * @exception ParseException if parse exception is thrown
     */
    public synchronized void setStandardLogFormat(String timestamp) throws ParseException {
        setTimestamp(timestamp, "EEE, MMM d, yyyy' 'HH:mm:ss z");
    }

    /**
     * Should not be using this method otherwise you will screw up the timestamp
     * and not use the setTimestamp() call
     */
    @Override
    public synchronized void setDate(String date, String parsePattern) throws ParseException {
        // Date-only and time-only setters are blocked so a timestamp is always set with both parts
        // at once through setTimestamp.
        throw new UnsupportedOperationException("Timestamp also needs a time.  Use setTimestamp()");
    }

    /**
     * Should not be using this method otherwise you will screw up the timestamp
     * and not use the setTimestamp() call
     */
    @Override
    public synchronized void setTime(String time, String parsePattern) throws ParseException {
        // setTime is blocked here, so every setter in this class parses through setTimestamp.
        throw new UnsupportedOperationException("Timestamp also needs a date.  Use setTimestamp()");
    }
}
