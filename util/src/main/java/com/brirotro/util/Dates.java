package com.brirotro.util;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

/**
 * DateTime constrained to return Dates only ignoring parts and time operations.
 */
public class Dates extends DateTime implements Serializable
{
	
	/**
	 * Serialized form is separate from DateTime's so the subclass has its own version identifier.
	 */
	private static final long serialVersionUID = 2688616006180000548L;

	public Dates()
	{
		super();
		// The part flag is forced to DATE_PART, so Dates only compare to other date-only values.
		setDatePart(DateTime.DATE_PART);
	}
	
	public Dates(String timezone)
	{
		super(timezone);
		setDatePart(DateTime.DATE_PART);
	}


	/**
	 * Returns just the date part of the structure.
	 * 
	 * @see DateTime#getDateTime(boolean)
	 */
	public synchronized Date getDate()
	{
		// The returned Date is pinned to 23:59:59 GMT and then shifted by the host's default zone.
		return getDateTime(true);
	}
	
	
	/**
	 * Gets the date as a JDBC formatted string (yyyy-MM-dd) for the current base time zone.
	 * @return
	 */
	public synchronized String getJDBCDate()
	{
		return getBaseTime(JDBC_DATE);
	}
	
	/**
	 * UI comaptible format MM/dd/yyyy.
	 * @return
	 */
	public synchronized String getUIDate()
	{
		return getBaseTime(UI_DATE_FORMAT);
	}
	

	public synchronized void setJDBCDate(String date) throws ParseException
	{
		setDate(date, JDBC_DATE);
	}
	
	public synchronized void setUIDate(String date) throws ParseException
	{
		setDate(date, UI_DATE_FORMAT);
	}

	/**
	 * Disable setTime cannot be used on dates
	 */
	@Override
	public synchronized void setTime(String time, String parsePattern) throws ParseException
	{
		// Time parsing is blocked so the date-only part flag cannot be replaced by TIME_PART.
		throw new UnsupportedOperationException("Dates have no times. Use setDate()");
	}

	/**
	 * Disable setTimestamp on a Dates object. Operation cannot be used on Dates
	 */
	@Override
	public synchronized void setTimestamp(String time, String parsePattern) throws ParseException
	{
		throw new UnsupportedOperationException("Dates have no times.  Use setDate()");
	}

}
