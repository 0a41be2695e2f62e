/*
 * A list of client connections; duplicates are allowed, and removal takes out the first entry
 * equal to the given one.
 */
package com.brirotro.client;

import java.util.Iterator;
import java.util.Vector;

public class ClientConnections
{
		private Vector  connectionManager = null;

		public ClientConnections()
		{
				connectionManager = new Vector ();
		}

		public synchronized Iterator iterator()
		{
				return connectionManager.iterator();
		}

		public synchronized void addClientConnection(ClientConnection clientConnection)
		{
				connectionManager.add(clientConnection);
		}

		public synchronized void removeClientConnection(ClientConnection clientConnection)
		{
				// ClientConnection does not override equals, so this matches the same instance
				// only.
				connectionManager.remove(clientConnection);
		}

		public synchronized void removeAll()
		{
				connectionManager.clear();
		}

		public synchronized int getClientConnectionCount()
		{
				return connectionManager.size();
		}
}
