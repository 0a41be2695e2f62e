package com.brirotro.fax.common;

import com.brirotro.logging.LogConfigurator;
import com.brirotro.logging.Logger;
import com.brirotro.util.GeneralUtils;

import java.io.IOException;
import java.util.Properties;

/**
 * Singleton Properties holder shared by the whole fax application; the private constructor and
 * static initializer mean only one instance ever exists.
 */
public class ApplicationProperties extends Properties
{
    // We are a singleton
    private static ApplicationProperties appProps = null;

    static
    {
	appProps = new ApplicationProperties();
    }

    /**
     * The one and only public interface to ApplicationProperties
     * @return The ApplicationProperties object
     */
    public static final ApplicationProperties getApplicationProperties()
    {
	return appProps;
    }

    /**
     * Starts up a Log file as described by certain predefined keys in the properties file
     * @throws java.io.IOException
     * @throws com.brirotro.fax.common.FaxException
     */
    public void startApplicationLog()
	    throws IOException, FaxException
    {
	// Get eveything required to start up the log from the properties file
	String name = appProps.getProperty("fax.log.name");
	String handle = appProps.getProperty("fax.log.handle");
	String fileLevel = appProps.getProperty("fax.log.file.level");
	// The "appData" system property is prepended with plain string concatenation, so the
	// configured location must carry its own separator; if "appData" is unset the path starts with
	// the text "null".
	String location = System.getProperty("appData") + appProps.getProperty("fax.log.location");
	String fileLogFormatterClass = appProps.getProperty("fax.log.formatter.file");
	if (GeneralUtils.nullOrEmpty(fileLogFormatterClass))
	{
	    fileLogFormatterClass = "com.brirotro.logging.formatter.GeneralFormatter";
	}
	// Seven old log files are kept when "fax.log.backlog" is missing or not an integer; a null
	// value also lands here because parseInt throws NumberFormatException for null.
	int backlog = 7;
	// And get the backlog for the old log files
	try
	{
	    String backlogStr = appProps.getProperty("fax.log.backlog");
	    backlog = Integer.parseInt(backlogStr);
	}
	catch (NumberFormatException numberFormatException)
	{
	    backlog = 7;
	}

	// Now get the log configurator
	LogConfigurator lc = LogConfigurator.getLogConfigurator();

	// Create a new log
	LogConfigurator.ConfigureLog configureLog = lc.createNewLog(handle, name);

	// And add file logging
	configureLog.configureFileLogging(location, fileLogFormatterClass, fileLevel, backlog);

	// Now get the console logger propertie
	String consoleLevel = appProps.getProperty("fax.log.console.level");
	String consoleLogFormatterClass = appProps.getProperty("fax.log.formatter.console");
	if (GeneralUtils.nullOrEmpty(consoleLogFormatterClass))
	{
	    consoleLogFormatterClass = "com.brirotro.logging.formatter.DebugFormatter";
	}

	// And add the console logging
	configureLog.configureConsoleLogging(consoleLogFormatterClass, consoleLevel);

	// Now re-get the logger and make sure it exists
	Logger logger = lc.getLog(handle);
	// The logger is looked up again by handle so that a failed configuration shows up as an
	// exception here rather than as a null logger later.
	if (logger == null)
	{
	    throw new FaxException("No logger could be started");
	}

	// Add the app logger object to the properties
	appProps.put(Defines.APP_LOGGER, handle);
	appProps.put("logconfigurator", lc);
    }

    /**
     * Gets the Logger object for this application
     * @return The application Logger
     */
    public Logger getAppLogger()
    {
	// Returns whatever the configurator holds for the stored handle; before startApplicationLog
	// has run, the handle is null.
	String handle = appProps.getProperty(Defines.APP_LOGGER);
	LogConfigurator lc = LogConfigurator.getLogConfigurator();
	return lc.getLog(handle);
    }

    private ApplicationProperties()
    {
    }
}
