/*
 * Stores client connections under string IDs so callers can look one up, test for it, drop it or
 * walk the IDs; each method locks on this object.
 */
package com.brirotro.client;

import java.util.HashMap;
import java.util.Iterator;

public class ClientConnectionsMap
{

  	private HashMap connectionMapManager = null;

		public ClientConnectionsMap()
		{
				connectionMapManager = new HashMap();
		}

		public synchronized Iterator iterator()
		{
				return connectionMapManager.keySet().iterator();
		}

		public synchronized void addClientConnection(String connectionID, ClientConnection clientConnection)
		{
				// Adding an existing ID replaces the connection stored under it.
				connectionMapManager.put(connectionID,clientConnection);
		}

		public synchronized void removeClientConnection(String connectionID)
		{
				connectionMapManager.remove(connectionID);
		}


		public synchronized void removeAll()
		{
				connectionMapManager.clear();
		}

		/**
		 * Returns null for an unknown ID; the result is typed Object and needs a cast to
		 * ClientConnection.
		 */
		public synchronized Object getClientConnection(String connectionID)
		{
				return connectionMapManager.get(connectionID);
		}

		public synchronized boolean hasClientConnection(String connectionID)
		{
 				return connectionMapManager.containsKey(connectionID);
		}


		public synchronized int getClientConnectionCount()
		{
				return connectionMapManager.size();
		}
}
