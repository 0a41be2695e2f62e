package com.brirotro.logging;

/**
 * An application log, reached through LogConfigurator by its handle.
 */
public class Logger
{
    private final java.util.logging.Logger log;

    Logger(java.util.logging.Logger log)
    {
	this.log = log;
    }

    public void info(String msg)
    {
	log.info(msg);
    }

    public void fine(String msg)
    {
	log.fine(msg);
    }
}
