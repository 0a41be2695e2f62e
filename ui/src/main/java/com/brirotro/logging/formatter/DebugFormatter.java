package com.brirotro.logging.formatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Console log line: time with milliseconds, level, the thread that logged, and the message.
 */
public class DebugFormatter extends Formatter
{
    @Override
    public String format(LogRecord record)
    {
	return new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(record.getMillis())) + " "
		+ record.getLevel() + " [" + Thread.currentThread().getName() + "] "
		+ formatMessage(record) + System.lineSeparator();
    }
}
