/*
 * Pairs each server id with its connection properties and a ClientConnection that shares the same
 * id. addMMInfo stores the properties and then registers a configured connection; pollers read the
 * properties with get and the connection through getWebConnectionManager. WebFaxClient uses the
 * ids "0" to "n-1", so size lets callers loop over the ids by index.
 */
package com.brirotro.fax;

import com.brirotro.client.ClientConnection;
import com.brirotro.client.ClientConnectionsMap;
import com.brirotro.fax.common.Defines;
import com.brirotro.fax.common.FaxException;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Properties;

public class MMConnectionInfo
{
    private final HashMap<String, Properties> hm = new HashMap<String, Properties>();
    private final ClientConnectionsMap ccm = new ClientConnectionsMap();

    public MMConnectionInfo()
    {
    }

    public int size()
    {
        return hm.size();
    }

    public void addMMInfo(String id, Properties mmInfo) throws FaxException
    {
        hm.put(id, mmInfo);
        //Set up an MM connection for this server
        ClientConnection cc = new ClientConnection();
        cc.closeConnection();
        cc.setConnectionTimeout(Defines.CONNECT_TIMEOUT);
        cc.setReadTimeout(Defines.READ_TIMEOUT);
        try
        {
            // A malformed URL is wrapped in a FaxException after the properties are already
            // stored, so hm then holds an id that has no connection.
            cc.setServerURL(mmInfo.getProperty("fax.web.server.url"));
        }
        catch(MalformedURLException ex)
        {
            throw new FaxException(ex);
        }
        //add client connection
        ccm.addClientConnection(id, cc);
    }

    public Properties get(String id)
    {
        return hm.get(id);
    }

    public ClientConnectionsMap getWebConnectionManager()
    {
        return ccm;
    }
}
