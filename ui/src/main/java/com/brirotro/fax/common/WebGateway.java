/*
 * Sends a request over a ClientConnection's serialized HTTP channel and accepts only
 * AbstractObjectResponse replies, turning any other reply, including null, into a RemoteException.
 * Every method gets its logger from ApplicationProperties, so they depend on the handle that
 * startApplicationLog stores there.
 */
package com.brirotro.fax.common;

import com.brirotro.client.AbstractObjectRequest;
import com.brirotro.client.AbstractObjectResponse;
import com.brirotro.client.ClientConnection;
import com.brirotro.client.IHttpSerializedMessage;
import com.brirotro.client.RemoteException;
import com.brirotro.logging.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

public class WebGateway
{

    private WebGateway()
    {
    }

    public static void startWebGateway()
    {
	ApplicationProperties appProps = ApplicationProperties.getApplicationProperties();
	Logger logger = appProps.getAppLogger();
	logger.info("Starting fax server web gateway");
    }

    public static void stopWebGateway()
    {
	ApplicationProperties appProps = ApplicationProperties.getApplicationProperties();
	Logger logger = appProps.getAppLogger();
	logger.info("Stopping fax server web gateway");
    }

    /**
     * In this overload the outgoing Properties are not type-checked; only the reply is.
     */
    public static Serializable sendMessage(ClientConnection cc, Properties message)
	    throws IOException, RemoteException
    {
	ApplicationProperties appProps = ApplicationProperties.getApplicationProperties();
	Logger logger = appProps.getAppLogger();

	IHttpSerializedMessage httpSerialized = cc.getHttpSerializedMessage();
	// The cast comes before the type check, so a reply that is not Serializable throws
	// ClassCastException here rather than RemoteException.
	Serializable serialObject = (Serializable) httpSerialized.sendMessage(message);

	if (!(serialObject instanceof AbstractObjectResponse))
	{
	    logger.info("Class not an instance of AbstractObjectResponse");
	    throw new RemoteException("Class not an instance of AbstractObjectResponse");
	}

	return serialObject;
    }

    public static Serializable sendMessage(ClientConnection cc, Serializable message)
	    throws IOException, RemoteException
    {
	// The request is rejected before any network call, so nothing is sent for a payload that is
	// not an AbstractObjectRequest.
	if (!(message instanceof AbstractObjectRequest))
	{
	    throw new RemoteException("Class not an instance of AbstractObjectRequest");
	}

	ApplicationProperties appProps = ApplicationProperties.getApplicationProperties();
	Logger logger = appProps.getAppLogger();
	IHttpSerializedMessage httpSerialized = cc.getHttpSerializedMessage();
	Serializable serialObject = (Serializable) httpSerialized.sendMessage(message);
	if (!(serialObject instanceof AbstractObjectResponse))
	{
	    logger.info("Class not an instance of AbstractObjectResponse");
	    throw new RemoteException("Class not an instance of AbstractObjectResponse");
	}

	return serialObject;
    }
}
