package com.brirotro.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * An application log, reached through LogConfigurator by its handle. It publishes to its own
 * handlers, apart from the java.util.logging loggers, so that the JVM's reset of those at shutdown
 * leaves it working until the application shuts it down.
 */
public class Logger
{
    final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

    public void info(String msg)
    {
	log(Level.INFO, msg);
    }

    public void fine(String msg)
    {
	log(Level.FINE, msg);
    }

    private void log(Level level, String msg)
    {
	LogRecord record = new LogRecord(level, msg);
	for (Handler handler : handlers)
	{
	    handler.publish(record);
	}
    }
}
