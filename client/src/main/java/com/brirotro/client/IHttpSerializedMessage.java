/*
 * Sends either a serialized object or form fields and returns the deserialized reply object.
 */
package com.brirotro.client;

import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

public interface IHttpSerializedMessage
{

        public Object sendMessage(Serializable obj)
        throws RemoteException,  IOException;

        public Object sendMessage(Properties args)
        throws RemoteException,  IOException;
}
