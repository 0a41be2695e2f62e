package com.brirotro.fax.common;

/**
 * Error of the fax gateway: a fax or a server it can not handle.
 */
public class FaxException extends Exception
{
    static final long serialVersionUID = -1740273564729917405L;

    public FaxException(String message)
    {
	super(message);
    }

    public FaxException(Throwable cause)
    {
	super(cause);
    }
}
