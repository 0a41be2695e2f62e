/*
 * Formats each record as one line holding the local date and time to the second, the level name
 * and the message, ended by the platform line separator.
 */
package com.brirotro.logging.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * File log line: date and time, level and message.
 */
public class GeneralFormatter extends Formatter
{
    @Override
    public String format(LogRecord record)
    {
	// A new SimpleDateFormat per call, because instances of that class must not be shared across
	// threads.
	return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(record.getMillis())) + " "
		+ record.getLevel() + " " + formatMessage(record) + System.lineSeparator();
    }
}
