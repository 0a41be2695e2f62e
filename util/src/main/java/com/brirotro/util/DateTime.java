package com.brirotro.util;

import java.io.Serializable;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The Java Date class is difficult to work with. Time Zones dates must be converted and the formating 
 * needs to be managed. This class manages a single date and time instance and hides the system
 * specific timezones as much as possible. 
 * <p>
 * A DateTime object can be initialized with dates or timestamps. Either can be pushed from the
 * java date format to and from JDBC, UI, CSV, HL7, and timestamp formats. This greatly simplifies
 * working with date instances and formats.
 * <p>
 * Subclasses such as Dates restrict the instance to a single part (date or time) through the
 * date part flag, which defaults to DATE_TIME.
 */

public class DateTime implements Serializable
{
	private static final long serialVersionUID = 6438284120179909258L; 
	
	/**
	 * US Eastern time zone value.
	 */
	public static final String US_TZ_ZONE_EASTEN = "America/New_York";
	
	/**
	 * US central time zone value.
	 */
	public static final String US_TZ_ZONE_CENTRAL = "America/Chicago";
	
	/**
	 * US mountain time zone value.
	 */
	public static final String US_TZ_ZONE_MOUNTAIN = "America/Denver";
	
	/**
	 * US Arizona time zone value (no daylight saving time observed).
	 */
	public static final String US_TZ_ZONE_PHOENIX = "America/Phoenix";
	
	/**
	 * US pacific time zone value.
	 */
	public static final String US_TZ_ZONE_PACIFIC = "America/Los_Angeles";
	
	/**
	 * US Alaska time zone value.
	 */
	public static final String US_TZ_ZONE_ALASKA = "America/Anchorage";
	
	/**
	 * US Hawaii time zone value.
	 */
	public static final String US_TZ_ZONE_HAWAII = "Pacific/Honolulu";
	
	/**
	 * JDBC compliant date format with no time separated by '-'.
	 */
	public static final String JDBC_DATE = "yyyy-MM-dd";
	
	/**
	 * JDBC compliant date format with no date separated by ':'.
	 */
	public static final String JDBC_TIME = "HH:mm:ss";
	
	/**
	 * JDBC compliant date format with no date separated by '-' and '.SS'.
	 */
	public static final String JDBC_TIMESTAMP_NANO = "yyyy-MM-dd HH:mm:ss.SS";
	
	/**
	 * JDBC compliant date format with no date separated by '-' and ':'.
	 */
	public static final String JDBC_TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * UI compliant date format with the date separated by '/'.
	 */
	public static final String UI_DATE_FORMAT = "MM/dd/yyyy";
	
	/**
	 * UI compliant date format with AM/PM.
	 */
	public static final String UI_TIME_FORMAT = "hh:mm:ss a";
	
	/**
	 * UI compliant date and time format with time zone.
	 */
	public static final String UI_TIMESTAMP_ZONE = UI_DATE_FORMAT + " " + UI_TIME_FORMAT + " z";

	
	/**
	 * UI compliant date and time format separated by '/' and ':'.
	 */
	public static final String UI_TIMESTAMP = UI_DATE_FORMAT + " " + UI_TIME_FORMAT;
	
	/**
	 * UI compliant date format for use with the 24 hrs time formats.
	 */
	public static final String UI_DATE_FORMAT24 = "MM/dd/yyyy";
	/**
	 * UI compliant 24 hrs time format.
	 */
	public static final String UI_TIME_FORMAT24 = "HH:mm:ss";
	/**
	 * UI compliant date time and 24 hrs time format separated by '/' and ':'.
	 */
	public static final String UI_TIMESTAMP24 = UI_DATE_FORMAT24 + " " + UI_TIME_FORMAT24;
	/**
	 * UI compliant 24 hrs time and zone format separated by '/' and ':' with time zone.
	 */
	public static final String UI_TIMESTAMP24_ZONE = UI_TIMESTAMP24 + " z";
	
	/**
	 * Human readable format for log file. It begins with EEE for the day of the week.
	 */
	public static final String STANDARD_LOG_FORMAT = "EEE, MMM d, yyyy' 'HH:mm:ss z";
	
	/**
	 * CSV compliant date time and time format for the date and time separated by '/' and ':'.
	 */
	public static final String CSV_TIMESTAMP = "MM/dd/yyyy HH:mm";
	
	/**
	 * ISO8601 compliant timestamp format for use in transmitting dates into XML.
	 */
	public static final String ISO_TIMESTAMP_UTC = "yyyy-MM-dd'T'HH:mm:ss'Z'"; // 2016-12-16T01:09:50Z
	
	/**
	 * HL7 standard date format (ISO8601 exception) without field separators.
	 */
	public static final String HL7_DATE = "yyyyMMdd";
	
	/**
	 * HL7 standard time format (ISO8601 exception) without field separators.
	 */
	public static final String HL7_TIME = "HHmmss";
	
	/**
	 * HL7 timestamp format with no field separators.
	 */
	public static final String HL7_TIMESTAMP = HL7_DATE + HL7_TIME;
	
	/**
	 * HL7 timestamp format with no field separators (HL7_TIMESTAMP) with time zone.
	 */
	public static final String HL7_TIMESTAMP_ZONE = HL7_TIMESTAMP + "Z";
	
	// get value constants
	/**
	 * Flag to indicate to return the date portion of the internal date time object.
	 */
	public static final int DATE_PART = 0;
	
	/**
	 * Flag to indicate to return the time portion of the internal date time object.
	 */
	public static final int TIME_PART = 1;
	
	/**
	 * Flag to indicate to return the date portion and time portion of the internal date time object.
	 */
	public static final int DATE_TIME = 2;
	
	/*
	 * Keeps track of which part (DATE_PART, TIME_PART or DATE_TIME) this object holds.
	 * When the objects are constructed this is set to DATE_TIME. 
	 * Only objects holding the same part can be compared.
	 */
	protected int _datePart = DATE_TIME;
		
	/**
	 * Maintains the date and time value in GMT without daylight saving time. 
	 */
	private Date _internalDate = null;
	
	/**
	 * Base or display time zone for the DateTime instance.
	 */
	private TimeZone _baseTimeZone = null;
	
	/**
	 * Default zone DateTime zone initialized to GMT. 
	 */
	public DateTime()
	{
		// The instant is the moment of construction and the base zone is GMT; later parsing keeps
		// this instant's fields that the parsed pattern does not replace.
		_datePart = DATE_TIME;
		_internalDate = new Date();
		_baseTimeZone = TimeZone.getTimeZone("GMT");
	}

	
	/**
	 * Allows caller to construct with the specific timezone ID for the DateTime object.
	 * To employ US time zone use the constants defined above (US_TZ_ZONE_EASTEN, US_TZ_ZONE_CENTRAL, 
	 * US_TZ_ZONE_MOUNTAIN, US_TZ_ZONE_PACIFIC, US_TZ_ZONE_ALASKA, and US_TZ_ZONE_HAWAII).
	 * 
	 * @param timeZoneID
	 */
	public DateTime(String timeZoneID)
	{
		// An unknown ID does not fail: TimeZone.getTimeZone falls back to GMT, so a misspelled
		// zone silently behaves as GMT.
		_datePart = DATE_TIME;
		_internalDate = new Date();
		_baseTimeZone = TimeZone.getTimeZone(timeZoneID);
	}

	/**
	 * Gets a copy of the internal calendar for operations that require the native 
	 * calendar interface.
	 * 
	 * @return
	 */
	public GregorianCalendar getCalendar()
	{
		// Each call builds a fresh calendar in the base zone, so callers may change the returned
		// object without touching _internalDate.
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		
		GregorianCalendar cal = (GregorianCalendar) internal.clone();
		return cal;
	}
	/**
	 * Gets the year for this DateTime object instance.
	 * @return
	 */
	public synchronized int getYear()
	{
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		return internal.get(Calendar.YEAR);
	}
	
	/**
	 * The return value is  a zero-based value with January=0.
	 * Month is returned in the base time zone.
	 * 
	 * @return
	 */
	public synchronized int getMonth()
	{
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		return internal.get(Calendar.MONTH);
	}
	
	/**
	 * Gets the day of the month.
	 * @return
	 */
	public synchronized int getDay()
	{
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		return internal.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Gets the hours field in the base time zone for this DateTime object instance. Output is in 24 hours.
	 * @return
	 */
	public synchronized int getHours()
	{
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		return internal.get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * Gets the minutes field in the base time zone for this DateTime object instance.
	 * @return
	 */
	public synchronized int getMinutes()
	{
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		return internal.get(Calendar.MINUTE);
	}
	
	/**
	 * Extracts seconds of the date and time in the base time zone for this DateTime object instance.
	 * @return
	 */
	public synchronized int getSeconds()
	{
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		return internal.get(Calendar.SECOND);
	}
	
	/**
	 * Indicates if date time is AM or PM as Calendar.AM or Calendar.PM.
	 * @return
	 */
	public synchronized int getAMPM()
	{
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		return internal.get(Calendar.AM_PM);
	}
	
	/**
	 * Allows adding a date or time part to the current system.
	 * For example to add 1 day to to a date instance use:
	 * <p>
	 * addIncrement(Calendar.DAY_OF_MONTH, 1)
	 * <p>
	 * @param field
	 * @param amount
	 */
	public synchronized void addIncrement(int field, int amount)
	{
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		internal.add(field, amount);
		_internalDate = internal.getTime();
	}
	
	/**
	 * Tells if the this local object instance is a leap year. 
	 * @return
	 */
	public synchronized boolean isLeapYear()
	{
		GregorianCalendar internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);		
		// Only the year matters; the calendar built above is not used for the answer.
		int yr = this.getYear();
		GregorianCalendar cal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		// isLeapYear takes the year as an argument, so the instant of this fresh calendar has no
		// effect on the result.
		return cal.isLeapYear(yr);
	}
	
	/**
	 * Get the internal time zone
	 * @return
	 */
	public synchronized TimeZone getBaseTimeZone()
	{
		return _baseTimeZone;
	}

	/**
	 * Get the time zone id for the base time zone.
	 * 
	 * @return
	 */
	public synchronized String getBaseTimeZoneID()
	{
		TimeZone tz = this.getBaseTimeZone();
		return tz.getID();
	}
	
	/**
	 * Returns the base time zone name depending on whether or not daylight saving time is in effect
	 * at the internal date time value and if TimeZone.LONG or TimeZone.SHORT is passed in t_zoneFlag.
	 * 
	 * @param t_zoneFlag
	 * @return
	 */
	public synchronized String getBaseTimeZoneName(int t_zoneFlag)
	{
		// The daylight flag is taken at the stored instant, not at the current time, so a January
		// value in New York reports standard time even in July.
		String zone = _baseTimeZone.getDisplayName(_baseTimeZone.inDaylightTime(_internalDate), t_zoneFlag, Locale.US);
		return zone;
	}
	
	/**
	 * Return a date time string for the base time zone using the pattern in format pattern.
	 * For example set a date to GMT and get the string back "02/10/2011 20:00:00 GMT":
	 * <p>
	 * <code>
	 * DateTime dt = new DateTime();
	 * dt.getDateTime(DateTime.UI_TIMESTAMP24_ZONE);
	 * </code>
	 * 
	 * @param formatPattern
	 * @return
	 */
	public synchronized String getDateTime(String formatPattern)
	{
		return getBaseTime(formatPattern);
	}

	
	/**
	 * Returns a java date for the base time zone. If datePartOnly is true the date is set to
	 * 23:59:59.000 of the GMT day, as read in the system default time zone, so the returned
	 * Date reflects the date part locally.
	 * <P>
	 * If datePartOnly is false then a Java date object is returned with timezone and daylight saving
	 * time.
	 * <p>
	 * A Date object will contain milliseconds and when persisted in a database this may cause 
	 * problems with comparisons. Setting a fixed time of day avoids this for date only values.
	 * 
	 * @param datePartOnly
	 * @return
	 */
	public synchronized Date getDateTime(boolean datePartOnly)
	{
		GregorianCalendar internal = null;
		internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		// get just the date time in the base tz and it daylight saving
		if(datePartOnly)
		{
			// Date-only values are always pinned in GMT, whatever the base zone, so the calendar
			// day used is the GMT day of the stored instant.
			if(!_baseTimeZone.getID().equalsIgnoreCase("GMT"))
			{
				TimeZone tz = TimeZone.getTimeZone("GMT");
				internal = (GregorianCalendar) Calendar.getInstance(tz, Locale.US);
				internal.setTime(_internalDate);
			}
			// Fixing the time to 23:59:59.000 removes milliseconds so stored date-only values
			// compare equal in a database.
			internal.set(Calendar.HOUR_OF_DAY, 23);
			internal.set(Calendar.MINUTE, 59);
			internal.set(Calendar.SECOND, 59);
			internal.set(Calendar.MILLISECOND, 0);
			long timeMillis = internal.getTimeInMillis();
			
			// The shift uses the system default zone, not the base zone, so the result depends on
			// the host running the code.
			TimeZone tz = TimeZone.getDefault();
			// The offset on that date, with daylight time only where it is in effect.
			int tzOff = tz.getOffset(timeMillis);
					
			// Example with a New York default in summer: the offset -14400000 moves 23:59:59 GMT
			// on to 03:59:59 GMT, which is 23:59:59 in New York.
			long timeOffset = timeMillis - tzOff; 
			internal.setTimeInMillis(timeOffset);
		}
		return internal.getTime();
	}
	
	/**
	 * Allows changing the base time zone to another value. This method should be used with
	 * caution because the behavior may be unpredictable.
	 * 
	 * @param timeZoneID
	 */
	public synchronized void setBaseTimeZone(String timeZoneID)
	{
		// Only the display zone changes; the stored instant stays the same, so field getters and
		// formatted strings move to the new zone.
		_baseTimeZone = TimeZone.getTimeZone(timeZoneID);
	}
	
	/**
	 * Synchronizes date or date part using the passed format pattern.
	 * 
	 * @param date
	 * @param parsePattern
	 * @throws ParseException
	 */
	public synchronized void setDate(String date, String parsePattern) throws ParseException
	{
		// The part flag is set before parsing, so it changes even when the parse throws and the
		// stored date stays as it was.
		_datePart = DATE_PART;
		datePart(date, parsePattern);
	}
	
	/**
	 * Parses the time using the passed formatPattern.
	 * 
	 * @param time
	 * @param parsePattern
	 * @throws ParseException
	 */
	public synchronized void setTime(String time, String parsePattern) throws ParseException
	{
		_datePart = TIME_PART;
		timePart(time, parsePattern);
	}
	
	/**
	 * Parses the timestamp using the passed formatPattern. 
	 * 
	 * @param timestamp
	 * @param parsePattern
	 * @throws ParseException
	 */
	public synchronized void setTimestamp(String timestamp, String parsePattern) throws ParseException
	{
		_datePart = DATE_TIME;
		bothPart(timestamp, parsePattern);
	}
	
	/**
	 * Reports which part was set. By default this returns DATE_TIME. When parsing dates and
	 * times it will return DATE_PART, TIME_PART or DATE_TIME depending on whether a date,
	 * a time or a timestamp was passed to be parsed.
	 * 
	 * @return
	 */
	public synchronized int getDatePart()
	{
		return _datePart;
	}
	
	/**
	 * Extract the time stored for the current time as GMT time in an unformated long so
	 * the object can be re-created as a GMT time.
	 * 
	 * @return
	 */
	public synchronized long getMillis()
	{
		// A calendar's millis equal the Date's millis regardless of zone, so this is the plain
		// epoch value of the stored instant.
		GregorianCalendar internal = null;
		internal =  (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);
		return internal.getTimeInMillis();
	}
	
	/**
	 * Sets the internal java date base date time to the ms value passed. The internal date
	 * will be adjusted to the correct date time for the base time zone set for this object.
	 * 
	 * @param ms
	 */
	public synchronized void setMillis(long ms)
	{
		// The Date is mutated in place; any Date previously handed out that shares this instance
		// would see the change.
		_internalDate.setTime(ms);
	}
	
	/**
	 * Compares the date or times stored in this to the date or time stored in argDate.
	 * If this date is greater than argDate then 1 is returned, if this is less than argDate, -1 is returned.<BR>
	 * If they are the same then 0.
	 * 
	 * @param argDate - must have the same date part and time zone or an exception is thrown.
	 * @throws UtilsException
	 * @return int
	 */
	public synchronized int compareTo(DateTime argDate) throws UtilsException
	{
		int retVal = 0;
		// Part and zone must match first; otherwise a date-only value would be compared against a
		// full timestamp or a shifted zone.
		if(getDatePart() != argDate.getDatePart())
			throw new UtilsException("The date types do not match. Dates must be of the same type to be compared. For example Dates cannot be compared to Times.");
		if(getBaseTimeZoneID().equalsIgnoreCase(argDate.getBaseTimeZoneID()) == false)
			throw new UtilsException("The time zones of the two DateTime objects must be the same to get an accurate comparison");
		
		
		// declare as GregorianCalendar to access the compareTo methods
		GregorianCalendar internal = getCalendar();
		// Comparison is on full instants including time of day, so two Dates holding the same day
		// but different parse times are not equal.
		return internal.compareTo(argDate.getCalendar());
	}
	
	/**
	 * Allows determination of the current date or time in another time zone. Passing formatPattern
	 * for TIME/DATE or TIMESTAMP format returns the current time in the timezone as the given format.
	 * <p>
	 * For example to get the equivalent time of the mountain time zone :
	 * <code>
	 * DateTime.getTimeStamp(DateTime.JDBC_TIME, DateTime.US_TZ_ZONE_MOUNTAIN);
	 * </code>
	 * 
	 * @param formatPatternTimestamp
	 * @param timeZoneID
	 * @return
	 */
	public static String getTimeStamp(String formatPatternTimestamp, String timeZoneID)
	{
		TimeZone tz = TimeZone.getTimeZone(timeZoneID);
		return getTimeStamp(formatPatternTimestamp, tz);
	}
	
	/**
	 * Allows determination of the current date or time in another time zone. Passing formatPattern
	 * for TIME/DATE or TIMESTAMP format returns the current time in the timezone as the given format.
	 * <p>
	 * For example to get the equivalent time of New Mexico :
	 * <code>
	 * TimeZone tz = TimeZone.getTimeZone(DateTime.US_TZ_ZONE_MOUNTAIN);
	 * DateTime.getTimeStamp(DateTime.JDBC_TIME, tz);
	 * </code>
	 * 
	 * The returned system time is in timezoneID returned as a String for the format.
	 * 
	 * @param formatPatternTimestamp
	 * @param tz
	 * @return
	 */
	public static String getTimeStamp(String formatPatternTimestamp, TimeZone tz)
	{
		// The calendar is attached to the formatter so the output uses tz instead of the system
		// default zone.
		SimpleDateFormat dfStamp = new SimpleDateFormat(formatPatternTimestamp);
		GregorianCalendar cal = (GregorianCalendar) Calendar.getInstance(tz, Locale.US);
		String s = null;
		dfStamp.setCalendar(cal);
		s = dfStamp.format(cal.getTime());
		return s;
	}

	/**
	 * Allows creating a formatted date instance from any of the predefined formats (JDBC, HL7, UI, and CSV) 
	 * or a format from the Java SimpleDateFormat. Uses the system default time zone.
	 *  
	 * @param year - year
	 * @param month - 0 instead 1 January 
	 * @param day - day of month
	 * @param hours - in 24 hours
	 * @param minutes
	 * @param seconds
	 * @param format - any valid SimpleDataFormat.
	 * @return
	 */
	public static String getFormatedDateTime(int year, int month, int day, 
											 int hours, int minutes, int seconds, 
											 String format)
	{
		// Fields not passed, including milliseconds, keep the values of the current time; the
		// system default zone is used.
		GregorianCalendar cal =  (GregorianCalendar) Calendar.getInstance(Locale.US);
		SimpleDateFormat df = null;
		// Month is 0-based, so 11 means December; out-of-range values roll over because the
		// calendar stays lenient.
		cal.set(year, month, day, hours, minutes, seconds);
		df = new SimpleDateFormat(format);
		df.setCalendar(cal);
		return df.format(cal.getTime());
	}
	
	/**
	 * System default Time zone
	 * @return
	 */
	public static TimeZone getSystemTimeZone()
	{
		return TimeZone.getDefault();
	}

	
	/**
	 * Get the current timezone offset from GMT, returned in minutes.
	 * 
	 * @param timeZoneID
	 * @return
	 */
	public static int getTimeZoneOffSetMinutes(String timeZoneID)
	{
		TimeZone tz = TimeZone.getTimeZone(timeZoneID);
		Date now = new Date();

		// Offset includes daylight time at this moment, so New York gives -14400000 in summer and
		// -18000000 in winter.
		int millis = tz.getOffset(now.getTime());
		int sec = millis / 1000;
		int minutes = sec / 60;
		// India's +19800000 ms returns 330.
		return minutes;
	}
	
	/**
	 * Static method returns the local name of the zone ID using t_zoneFlag in TimeZone.SHORT or
	 * TimeZone.LONG format.
	 * 
	 * @param timeZoneID - Id of the time zone to find the name of
	 * @param t_zoneFlag -  TimeZone.SHORT or TimeZone.LONG
	 * @return
	 */
	public static String getZoneNameFromID(String timeZoneID, int t_zoneFlag)
	{
		Date curDate = new Date();
		TimeZone tzz = TimeZone.getTimeZone(timeZoneID);
		return tzz.getDisplayName(tzz.inDaylightTime(curDate), t_zoneFlag, Locale.US);
	}

	/**
	 * Utility method compares dateToCheck to the current date and time. Returns 0 if they are the same,
	 * 1 if dateToCheck is before the current time, and -1 if dateToCheck is after it.
	 * Returns 0 as well if the two cannot be compared.
	 * 
	 * @param dateToCheck - date to be compared to current date.
	 * @return 
	 */
	public static int compareToToday(DateTime dateToCheck)
	{
		// The current time is built in the same zone so the zone check in compareTo passes; a non
		// DATE_TIME argument fails the part check and yields 0.
		DateTime curDate = new DateTime(dateToCheck.getBaseTimeZoneID());

		int retVal = 0;
		try
		{
			// The receiver is now, so 1 means dateToCheck is in the past.
			retVal = curDate.compareTo(dateToCheck);
		}
		catch(UtilsException e)
		{

		}
		return retVal;
	}
	
	/**
	 * Takes month as 0-based and returns the last day of month
	 * @param year
	 * @param month in 0
	 * @return
	 */
	public static int getLastDayOfMonth(int year, int month)
	{
		GregorianCalendar cal =  (GregorianCalendar) Calendar.getInstance(Locale.US);
		// Day 1 keeps the set from rolling into the next month, which could happen with today's
		// day number, such as 31 in a 30-day month.
		cal.set(year, month, 1);
		// For year 2024 and month 1 this returns 29.
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}	
	
	/**
	 * Forces the TimeStamp (so called) to be only DATE or DATE_TIME, etc. This is
	 * used for non-date operations. Use carefully.
	 * 
	 * @param datePart
	 */
	protected synchronized void setDatePart(final int datePart)
	{
		_datePart = datePart;
	}
	  
	/**
	 * Gets the string representation of the given base time zone time using the provided format pattern.
	 * @param formatPattern
	 * @return
	 */
	protected String  getBaseTime(String formatPattern)
	{
		GregorianCalendar internal = null;

		internal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		SimpleDateFormat df = new SimpleDateFormat(formatPattern);
		//set calendar so the time zone, etc. will be honored - not the default values of df
		df.setCalendar(internal);
		internal.setTime(_internalDate);
		return df.format(internal.getTime());
	}

	private void bothPart(String dt, String parsePattern) throws ParseException
	{
		GregorianCalendar cal = null;
		// reparse the date to put in the base time internal calendar
		cal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		// Non-lenient parsing rejects values such as 02/30/2011 with an exception instead of
		// rolling them into March.
		cal.setLenient(false);
		SimpleDateFormat df = new SimpleDateFormat(parsePattern);
		//set calendar so the time zone, etc. will be honored - not the default values of df
		df.setCalendar(cal);
		Date date = df.parse(dt);
		// Fields are read back in the base zone, so they are the wall-clock values written in the
		// string.
		cal.setTime(date);
		
		// get internal date and set the tz, daylight saving state, etc.
		GregorianCalendar internal =
		(GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		// Starting from the stored instant keeps the base zone calendar; every field is then
		// replaced by the parsed one.
		internal.setTime(_internalDate);

		// we take year, month, date, time, etc. from the calendar and move it to the internal value
		int yr = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		// Patterns without seconds or milliseconds parse those fields as zero.
		int millis = cal.get(Calendar.MILLISECOND);

		internal.set(Calendar.YEAR, yr);
		internal.set(Calendar.MONTH, month);
		internal.set(Calendar.DATE, day);

		internal.set(Calendar.HOUR_OF_DAY,hour);
		internal.set(Calendar.MINUTE, minute);
		internal.set(Calendar.SECOND, second);
		internal.set(Calendar.MILLISECOND, millis);
		_internalDate = internal.getTime();
	}

	private void datePart(String dt, String parsePattern) throws ParseException
	{
		GregorianCalendar cal = null;
		// reparse the date to put in the base time internal calendar
		cal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		cal.setLenient(false);
		SimpleDateFormat df = new SimpleDateFormat(parsePattern);
		//set calendar so the time zone, etc. will be honored - not the default values of df
		df.setCalendar(cal);
		// Fields missing from the pattern parse as their defaults, but only year, month and day
		// are copied below.
		Date date = df.parse(dt);
		cal.setLenient(false);
		cal.setTime(date);

		// get internal date and set the tz, daylight saving state, etc.
		GregorianCalendar internal =
		(GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		// The stored time of day is kept, so setting a date on an object made now keeps the
		// current clock time.
		internal.setTime(_internalDate);

		// we take year, month and date from the calendar and move it to the internal value
		int yr = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DATE);


		internal.set(Calendar.YEAR, yr);
		internal.set(Calendar.MONTH, month);
		// Setting a day the current time cannot hold, such as a spring-forward gap, is resolved by
		// the lenient internal calendar.
		internal.set(Calendar.DATE, day);
		_internalDate = internal.getTime();
	}

	private void timePart(String time, String parsePattern) throws ParseException
	{
		GregorianCalendar cal = null;
		// reparse the TIME to put in the base time internal calendar
		cal = (GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		cal.setLenient(false);
		SimpleDateFormat df = new SimpleDateFormat(parsePattern);
		//set calendar so the time zone, etc. will be honored - not the default values of df
		df.setCalendar(cal);
		Date date = df.parse(time);
		// A time-only pattern parses to 1 January 1970 in the base zone; only the time fields are
		// copied below, so that date is discarded.
		cal.setTime(date);

		// get internal date and set the tz, daylight saving state, etc.
		GregorianCalendar internal =
		(GregorianCalendar) Calendar.getInstance(_baseTimeZone, Locale.US);
		internal.setTime(_internalDate);

		// we take the time fields from the calendar and move them to the internal value
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		int millis = cal.get(Calendar.MILLISECOND);

		internal.set(Calendar.HOUR_OF_DAY,hour);
		internal.set(Calendar.MINUTE, minute);
		internal.set(Calendar.SECOND, second);
		internal.set(Calendar.MILLISECOND, millis);
		_internalDate = internal.getTime();
	}	
	
	/**
	 * Returns an SQL.Date that can be used with with a SQLStatement.
	 * 
	 * @return
	 */
	public synchronized java.sql.Date getSQLDate()
	{
		// The full instant is kept, including time of day; no truncation to midnight happens here.
		return new java.sql.Date(_internalDate.getTime());
	}
	
	/**
	 * Returns an SQL.Time object usable in prepared statements
	 * @return
	 */
	public synchronized Time getSQLTime()
	{
		return new Time(_internalDate.getTime());
	}
	
	/**
	 * Returns and SQL.Timestamp used for setObject in SQL statements.
	 * 
	 * @return
	 */
	public synchronized Timestamp getSQLTimestamp()
	{
		return new Timestamp(_internalDate.getTime());
	}
}
