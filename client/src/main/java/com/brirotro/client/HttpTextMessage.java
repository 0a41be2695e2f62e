/*
 * Sends GET, form POST and XML POST requests to the server URL of a ClientConnection and hands
 * back the raw reply stream for the caller to read and close. Each method builds a connection,
 * applies the secure-only check, the timeouts and the connection's headers and cookies, then
 * writes any body. It then records a Set-Cookie reply on the connection and returns
 * getInputStream. The variant that takes ResponseData also stores the status code and any error
 * body there. The URL, timeouts and flag are copied at construction.
 */
package com.brirotro.client;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;

public class HttpTextMessage implements IHttpTextMessage
{
        private ClientConnection  clientConnection = null;
        private URL server = null;
        private int connectionTimeout = 60000;
        private int readTimeout = 60000;
		private boolean validateSecure = true;
 
	
		 public InputStream sendGetMessage(Properties args)
		 throws IOException
		 {
		 
		  String queryString = "";
		  if(args != null)      
		  {
			queryString = "?" + clientConnection.encodedString(args);
		  }
		  URL url = new URL(server.toExternalForm() + queryString);
  
	
		  HttpURLConnection connection = (HttpURLConnection)url.openConnection();
		  // Checked before headers are set or anything is sent; with the secure-only flag on, an
		  // http URL raises IOException.
		  validateASSecure(connection);
		  connection.setRequestMethod("GET");
		  connection.setConnectTimeout(connectionTimeout);
		  connection.setReadTimeout(readTimeout);
		  // No doOutput here, since a GET carries no body.
		  connection.setUseCaches(false);
  
  
		  Iterator itRequestHeaders = clientConnection.getRequestHeaders();
		  while (itRequestHeaders.hasNext())
		  {
				  Map.Entry entry = (Map.Entry)itRequestHeaders.next();
				  String key = (String)entry.getKey();
				  String value = (String)entry.getValue();
				  connection.setRequestProperty(key,value);
		  }
  
  
		  Iterator itCookies = clientConnection.getServerCookies();
		  while(itCookies.hasNext())
		  {
				  String value = (String)itCookies.next();
				connection.addRequestProperty("Cookie",value);
		  }
  
		  // This header read sends the GET. As in the POST methods, the text before the first ';'
		  // is kept as a cookie and, when the header mentions JSESSIONID, also as the session ID.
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
  
  
		  // For a status of 400 or above, HttpURLConnection throws an IOException here instead of
		  // returning a stream.
		  return connection.getInputStream();
		 }
  
  
		 public InputStream sendPostMessage(Properties args)
		 throws IOException
		 {
		   String argString = "";
		   if(args != null)
		   {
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
  
		   // Set after the header loop so it overrides any Content-Type the caller added; unlike
		   // HttpSerializedMessage, no Reply-Type is sent.
		   connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
  
		   Iterator itCookies = clientConnection.getServerCookies();
		   while(itCookies.hasNext())
		   {
				  String value = (String)itCookies.next();
				  connection.addRequestProperty("Cookie",value);
		   }
  
		   DataOutputStream out = new DataOutputStream(connection.getOutputStream());
		   // The encoded form is ASCII, so writing only the low byte of each char loses nothing.
		   out.writeBytes(argString);
		   out.flush();
		   out.close();
  
  
		   // Read after the body is closed, because asking for a header makes the request and the
		   // body can no longer be written.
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
		   
		   return  connection.getInputStream();
 		 }
 
		 public InputStream sendPostXMLMessage(String msg_id,String xmlRequest)
		 throws IOException
		 {
		    
		  String queryString = "";
		  // msg_id is appended after '?' as given, without URL encoding; null leaves the URL
		  // unchanged.
		  if(msg_id != null)      
		  {
			queryString = "?" + msg_id;
		  }
  
		  URL url = new URL(server.toExternalForm() + queryString);
		   HttpURLConnection connection = (HttpURLConnection)url.openConnection();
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
  
		   connection.setRequestProperty("Content-Type","text/xml");
  
		   Iterator itCookies = clientConnection.getServerCookies();
		   while(itCookies.hasNext())
		   {
				  String value = (String)itCookies.next();
				  connection.addRequestProperty("Cookie",value);
		   }
  
		   // No charset is given, so the XML text is encoded with the platform default charset.
		   OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
		   writer.write(xmlRequest);
		   writer.flush();
		   writer.close();
  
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
  
		   
		   return connection.getInputStream();
		 }

		/**
		 * Refuses a non-HTTPS connection while validateSecure is true, which is its default unless
		 * the ClientConnection turned it off.
		 */
		private void validateASSecure(HttpURLConnection conn)
		throws IOException
		{
			if(validateSecure && ( conn instanceof HttpsURLConnection == false))
			{
				  throw new IOException("Secure Connection Needed.");
			}
		}
		 
		/**
		 * Sends the same request as sendPostMessage(Properties), but first copies the status code
		 * and any error body into responseData. The caller therefore still has both if the final
		 * getInputStream throws for an error status.
		 */
		public InputStream sendPostMessage(Properties args,ResponseData responseData)
		throws IOException
		{
		  	   
		  String argString = "";
		  if(args != null)
		  {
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
    
		  Iterator itCookies = clientConnection.getServerCookies();
		  while(itCookies.hasNext())
		  {
				 String value = (String)itCookies.next();
				 connection.addRequestProperty("Cookie",value);
		  }
    
		  DataOutputStream out = new DataOutputStream(connection.getOutputStream());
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
    
		  // getResponseCode completes the exchange; the value replaces the -1 that ResponseData
		  // starts with.
		  responseData.responseCode = connection.getResponseCode();
      	
          // Null when the server sent no error body, in which case hasErrorStream stays false.
          InputStream errorStream = connection.getErrorStream();
		  if(errorStream != null)
		  {
			responseData.errorStream = readErrorStream(errorStream);
			responseData.hasErrorStream = true;
		  }    
				
		  
		  return connection.getInputStream();
    		  
		}        
 
		 
		  /**
		   * Package-private: instances come from ClientConnection.getHttpTextMessage, whose
		   * settings replace the 60000 ms defaults.
		   */
		  HttpTextMessage(ClientConnection clientConnection)
		  {
				  this.clientConnection = clientConnection;
				  readTimeout = clientConnection.getReadTimeout();
				  connectionTimeout = clientConnection.getConnectionTimeout();
				  server = clientConnection.getServerURL();
				  validateSecure = clientConnection.getValidateSecureConnection();
		  }

		  /**
		   * Reads the stream as UTF-8 line by line and ends every line with '\n', so a\r\nb
		   * becomes a\nb\n. Read errors are swallowed and whatever was read so far is returned.
		   */
		  private String readErrorStream(InputStream stream) 
		  {
			  	if(stream == null) return "";
				StringBuilder reply = new StringBuilder("");
				BufferedReader br = null;
				try
				{
					br = new BufferedReader(new InputStreamReader(stream,"UTF-8"));		
					String line = br.readLine();
					while(line != null)
					{
						reply.append(line);	
						reply.append('\n');
						line = br.readLine();
					}
				} 
				catch(UnsupportedEncodingException x) 
				{}
				catch(IOException ioe) 
				{}
				finally
				{
				   try {br.close();} catch (IOException e) { }
				}		 
			    return reply.toString();
		  }

}
