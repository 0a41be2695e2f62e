/*
 * Holds per-server client state that the message objects share: the server URL, the timeouts, the
 * secure-only flag, default request headers, cookies learned from replies and the session cookie.
 * Configure it before calling getHttpSerializedMessage or getHttpTextMessage. Those message
 * objects copy the URL, timeouts and flag when they are created. Headers and cookies are read
 * afresh on every send.
 */
package com.brirotro.client;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class ClientConnection
{
	private String sessionID = null;
	private Vector cookies = null;
	private HashMap requestHeaders = new HashMap();
	/**
	 * Zero is passed straight to HttpURLConnection, where it means no timeout.
	 */
	private int connectionTimeout = 0;
	private int readTimeout = 0;
	private URL serverURL = null;
	private boolean validateSecure = true;
	
	public ClientConnection()
	{
		openConnection();
	}

	public synchronized void openConnection()
	{
		// Resets cookies and headers; the three defaults below go out on every request unless
		// addRequestHeader replaces their key.
		cookies = new Vector();
		requestHeaders = new HashMap();
		requestHeaders.put("User-Agent","WEBIAPP");  
		requestHeaders.put("Connection","Keep-Alive");
		requestHeaders.put("Accept-Language","En");
	}

	public synchronized void closeConnection()
	{
		cookies.clear();
		cookies = null;
		requestHeaders.clear();
		requestHeaders = null;      
		sessionID = null;
	}

	public synchronized void setValidateSecureConnection(boolean validateAsSecure)
	{
		validateSecure = validateAsSecure;
	}
	
	public synchronized boolean getValidateSecureConnection()
	{
		return validateSecure;
	}	
	
	public synchronized void setServerURL(String url) throws MalformedURLException
	{
		// Throws MalformedURLException for text that is not a valid URL, leaving the previous URL
		// in place.
		serverURL = new URL(url);
	}

	synchronized URL getServerURL()
	{
		return serverURL;
	}

	public synchronized void setConnectionTimeout(int timeOut)
	{
		connectionTimeout = timeOut;
	}

	public synchronized int getConnectionTimeout()
	{
			return connectionTimeout;
	}

	public synchronized void setReadTimeout(int timeOut)
	{
			 readTimeout = timeOut;
	}

	public synchronized int getReadTimeout()
	{
		return readTimeout;
	}

	public IHttpSerializedMessage getHttpSerializedMessage()
	{
		return new HttpSerializedMessage(this);
	}
	
	public IHttpTextMessage getHttpTextMessage()
	{
		return new HttpTextMessage(this);
	}	

	public synchronized void addRequestHeader(String name, String value)
	{
			requestHeaders.put(name,value);
	}

	/**
	 * Duplicates are judged on the whole name=value string, so a new value for an existing cookie
	 * name is kept as a further entry.
	 */
	public synchronized void addServerCookie(String cookie)
	{
		if(cookies.contains(cookie) == false)
		{
			cookies.add(cookie);
		}
	}

	public synchronized Iterator getRequestHeaders()
	{
			Set es = requestHeaders.entrySet();
			return es.iterator();
	}

	public synchronized Iterator getServerCookies()
	{
			return cookies.iterator();
	}

	public synchronized String getServerSessionID()
	{
			return sessionID;
	}

	public synchronized boolean hasServerSessionID()
	{
			if(sessionID == null)
					return false;
			else
					return true;
	}

	/**
	 * Set only by the Set-Cookie handling in the message classes; it holds the whole name=value
	 * text, such as JSESSIONID=abc.
	 */
	synchronized void setSessionID(String sessionID)
	{
			this.sessionID = sessionID;
	}

	synchronized String getSessionID()
	{
			return sessionID;
	}

 	/**
 	 * Joins the properties as URL-encoded name=value pairs separated by '&', in the order
 	 * Properties enumerates them; for a=1 and b=x y the result is a=1&b=x+y. Empty properties give
 	 * an empty string.
 	 */
 	String encodedString(Properties args)
	{
		StringBuffer buf = new StringBuffer();

		 Enumeration names = args.propertyNames();
		 while(names.hasMoreElements())
		 {
			String name = (String)names.nextElement();
			String value = args.getProperty(name);
			try
			{
				String nm = URLEncoder.encode(name,"UTF-8");
				String val = URLEncoder.encode(value,"UTF-8");
				buf.append(nm + "=" + val);
				if(names.hasMoreElements())
				{
					buf.append("&");
				}
			}
			catch(UnsupportedEncodingException uee)
			{
					// UTF-8 is always supported; ignore.
			}
		 }

		 return buf.toString();
	}
}
