/*
 * Sends one request per call to the server URL of a ClientConnection and reads back a single
 * Java-serialized reply object. The request body is either a serialized object or URL-encoded form
 * fields. Both paths apply the connection's headers and cookies, post the body, record any
 * Set-Cookie reply on the connection, then deserialize the reply through a class filter. The URL,
 * timeouts and secure-only flag are copied at construction, so later changes on the
 * ClientConnection need a new message object.
 */
package com.brirotro.client;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;

public class HttpSerializedMessage implements IHttpSerializedMessage
{
    	/**
    	 * Sent as both Content-Type and Reply-Type to mark a serialized-object exchange.
    	 */
    	private static final String CONTENT_TYPE_JAVAOBJECT = "application/javaobject";
    	// A reply may hold only the message beans and the platform's plain value and collection types.
    	private static final ObjectInputFilter REPLY_FILTER = ObjectInputFilter.Config.createFilter(
    			"com.brirotro.**;com.obderia.**;java.lang.*;java.util.*;java.math.*;java.sql.*;!*");
        private ClientConnection  clientConnection = null;
        private URL server = null;
        private int connectionTimeout = 60000;
        private int readTimeout = 60000;
		/**
		 * When true, any URL whose connection is not HTTPS is refused before a request is sent.
		 */
		private boolean validateSecure = true;
 
       public Object sendMessage(Serializable obj)
       throws RemoteException,  IOException
       {
         		HttpURLConnection connection = (HttpURLConnection)server.openConnection();
				 // Runs before any request property is set, so a plain HTTP URL fails with an
				 // IOException and nothing is sent.
				 validateASSecure(connection);        	   		
		    	connection.setRequestMethod("POST");
		        connection.setConnectTimeout(connectionTimeout);
		        connection.setReadTimeout(readTimeout);
		        connection.setDoInput(true);
		        connection.setDoOutput(true);
		        connection.setUseCaches(false);
  			    // setRequestProperty replaces per key, so the Content-Type set after this loop
  			    // overrides any header of that name added by the caller.
  			    Iterator itRequestHeaders = clientConnection.getRequestHeaders();
  		    	while (itRequestHeaders.hasNext()) 
  		    	{
                    	Map.Entry entry = (Map.Entry)itRequestHeaders.next();
                    	String key = (String)entry.getKey();
                    	String value = (String)entry.getValue();
                    	connection.setRequestProperty(key,value);
                }
  
                connection.setRequestProperty("Content-Type",CONTENT_TYPE_JAVAOBJECT);
                connection.setRequestProperty("Reply-Type",CONTENT_TYPE_JAVAOBJECT);
  
                Iterator itCookies = clientConnection.getServerCookies();
                while(itCookies.hasNext()) 
                {
                        String value = (String)itCookies.next();
                        // addRequestProperty adds one Cookie header per stored cookie rather than
                        // replacing the previous one.
                        connection.addRequestProperty("Cookie",value);
                }
  
                ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream());
                out.writeObject(obj);
                out.flush();
                out.close();
							
                // Reading a header makes the request happen, so the body must already be written.
                // Only the last Set-Cookie header is returned; for JSESSIONID=abc; Path=/ the part
                // before the first ';' (JSESSIONID=abc) is stored as a cookie and, because the
                // header mentions JSESSIONID, as the session ID.
                String value = connection.getHeaderField("Set-Cookie");  
                if (value != null)
                {
				    String[] s = value.split(";");
					clientConnection.addServerCookie(s[0]);
                    if(value.indexOf("JSESSIONID") != -1)
                    {
                        clientConnection.setSessionID(s[0]);
                    }
                }

                 
                ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
				// Set before readObject; a class outside the allowed packages makes readObject
				// fail with an InvalidClassException.
				ois.setObjectInputFilter(REPLY_FILTER);
				Object objData = null;
				try
				{
					objData = ois.readObject(); 
					// A reply of type RemoteException is thrown to the caller instead of being
					// returned.
					if(objData instanceof RemoteException)
					{
						throw (RemoteException)objData;
					}
				}
				catch(ClassNotFoundException ex)
				{
					// A reply class missing on this side is reported as a RemoteException with the
					// same message.
					throw new RemoteException(ex.getMessage());
				}
				finally
				{
					ois.close();
				}
  
                return objData;
       }


        public Object sendMessage(Properties args)
        throws RemoteException,  IOException
        {
               String argString = "";
			   if(args != null)   				
			   {
               	// With null args the body stays empty.
               	argString = clientConnection.encodedString(args);
			   }
               HttpURLConnection connection = (HttpURLConnection)server.openConnection();
			   validateASSecure(connection);
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(connectionTimeout);
                connection.setReadTimeout(readTimeout);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
  
  			    Iterator itRequestHeaders = clientConnection.getRequestHeaders();
        		while (itRequestHeaders.hasNext()) 
        		{
                    	Map.Entry entry = (Map.Entry)itRequestHeaders.next();
                    	String key = (String)entry.getKey();
                    	String value = (String)entry.getValue();
                    	connection.setRequestProperty(key,value);
                }
  
                connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded"); 
                connection.setRequestProperty("Reply-Type",CONTENT_TYPE_JAVAOBJECT); 
				
				 Iterator itCookies = clientConnection.getServerCookies();
                 while(itCookies.hasNext()) 
                 {
                      String value = (String)itCookies.next();
					connection.addRequestProperty("Cookie",value);
				 }
  
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                // writeBytes keeps only the low byte of each char, which is enough because the
                // encoded form is ASCII.
                out.writeBytes(argString);
                out.flush();
                out.close();
  
                String value = connection.getHeaderField("Set-Cookie");           
				if (value != null)
           	    { 
					String[] s = value.split(";");
					clientConnection.addServerCookie(s[0]);
					if(value.indexOf("JSESSIONID") != -1)
					{
                    	clientConnection.setSessionID(s[0]);
					}
				}
                
                ObjectInputStream ois = new ObjectInputStream(connection.getInputStream());
				ois.setObjectInputFilter(REPLY_FILTER);
				Object objData = null;
				try
				{
					objData = ois.readObject();
					if(objData instanceof RemoteException)
   					{
          				throw (RemoteException)objData;
          			}
				}
				catch(ClassNotFoundException ex)
				{
					throw new RemoteException(ex.getMessage());
				}
				finally
				{
					ois.close();
				}
  
                return objData;
       }

  		private void validateASSecure(HttpURLConnection conn)
		throws IOException
  		{
  			if(validateSecure && ( conn instanceof HttpsURLConnection == false))
  			{
  				  throw new IOException("Secure Connection Needed.");
  			}
  		}
  

        /**
         * Package-private: instances come from ClientConnection.getHttpSerializedMessage, and the
         * values copied here replace the 60000 ms field defaults.
         */
        HttpSerializedMessage(ClientConnection clientConnection)
        {
                this.clientConnection = clientConnection;
                readTimeout = clientConnection.getReadTimeout();
                connectionTimeout = clientConnection.getConnectionTimeout();
                server = clientConnection.getServerURL();
				validateSecure = clientConnection.getValidateSecureConnection();				
        }
}
