package com.brirotro.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * Singleton that creates the application logs, with java.util.logging handlers and formatters,
 * and keeps them by handle.
 */
public class LogConfigurator
{
    private static final LogConfigurator logConfigurator = new LogConfigurator();

    private final Map<String, Logger> logs = new HashMap<String, Logger>();

    private LogConfigurator()
    {
    }

    public static LogConfigurator getLogConfigurator()
    {
	return logConfigurator;
    }

    /**
     * Creates the log kept under handle; the name prefixes its file names.
     */
    public synchronized ConfigureLog createNewLog(String handle, String name)
    {
	Logger log = new Logger();
	logs.put(handle, log);
	return new ConfigureLog(log, name);
    }

    /**
     * @return the log kept under handle, or null when there is none
     */
    public synchronized Logger getLog(String handle)
    {
	return logs.get(handle);
    }

    /**
     * Closes the handlers of every log, which flushes and closes the log files; what is logged
     * after that is dropped.
     */
    public synchronized void shutDownLoggers()
    {
	for (Logger log : logs.values())
	{
	    for (Handler handler : log.handlers)
	    {
		handler.close();
	    }
	}
    }

    private static Formatter newFormatter(String formatterClass) throws IOException
    {
	try
	{
	    return (Formatter) Class.forName(formatterClass).getDeclaredConstructor().newInstance();
	}
	catch (ReflectiveOperationException | ClassCastException ex)
	{
	    throw new IOException("Log formatter " + formatterClass + " can not be loaded", ex);
	}
    }

    private static Level toLevel(String level)
    {
	return level == null || level.isEmpty() ? Level.INFO : Level.parse(level);
    }

    /**
     * Adds the outputs of one log.
     */
    public static class ConfigureLog
    {
	private final Logger log;
	private final String name;

	ConfigureLog(Logger log, String name)
	{
	    this.log = log;
	    this.name = name;
	}

	/**
	 * Logs to location/name-yyyyMMdd.log, a new file each day, keeping backlog older files.
	 */
	public void configureFileLogging(String location, String formatterClass, String level, int backlog)
		throws IOException
	{
	    add(new DailyFileHandler(new File(location), name, backlog), formatterClass, level);
	}

	public void configureConsoleLogging(String formatterClass, String level) throws IOException
	{
	    add(new ConsoleHandler(), formatterClass, level);
	}

	private void add(Handler handler, String formatterClass, String level) throws IOException
	{
	    handler.setFormatter(newFormatter(formatterClass));
	    handler.setLevel(toLevel(level));
	    log.handlers.add(handler);
	}
    }

    /**
     * Writes each record to the file of its day and flushes it, so readers see it at once.
     */
    private static class DailyFileHandler extends StreamHandler
    {
	private final File dir;
	private final String name;
	private final int backlog;
	private String day;

	DailyFileHandler(File dir, String name, int backlog) throws IOException
	{
	    this.dir = dir;
	    this.name = name;
	    this.backlog = backlog;
	    if (!dir.isDirectory() && !dir.mkdirs())
	    {
		throw new IOException("Log directory " + dir + " can not be created");
	    }
	    openDay(new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}

	private void openDay(String today) throws IOException
	{
	    setOutputStream(new FileOutputStream(new File(dir, name + "-" + today + ".log"), true));
	    day = today;
	    // Older files sort by their date, oldest first; all but the newest backlog of them are deleted.
	    String[] old = dir.list((d, f) -> f.matches(java.util.regex.Pattern.quote(name) + "-\\d{8}\\.log")
		    && f.compareTo(name + "-" + today + ".log") < 0);
	    Arrays.sort(old);
	    for (int i = 0; i < old.length - backlog; i++)
	    {
		new File(dir, old[i]).delete();
	    }
	}

	@Override
	public synchronized void publish(LogRecord record)
	{
	    String today = new SimpleDateFormat("yyyyMMdd").format(new Date(record.getMillis()));
	    if (!today.equals(day))
	    {
		try
		{
		    openDay(today);
		}
		catch (IOException ex)
		{
		    reportError(null, ex, java.util.logging.ErrorManager.OPEN_FAILURE);
		}
	    }
	    super.publish(record);
	    flush();
	}
    }
}
