package com.brirotro.client;

/**
 * Error raised by a remote server. The server sends it back as the reply object, and the
 * serialized message rethrows it to the caller.
 */
public class RemoteException extends Exception
{
	static final long serialVersionUID = 3291620484718309426L;

	public RemoteException(String message)
	{
		super(message);
	}
}
