/*
 * Holds what HttpTextMessage records after a form POST: the status code, which is -1 until set,
 * and any error body, which is empty until set.
 */
package com.brirotro.client;

public class ResponseData
{
  Integer responseCode;
  boolean hasErrorStream = false;
  String errorStream;
        
  public ResponseData()
  {
    responseCode = new Integer(-1);
    errorStream = "";
  }
  
  public Integer getResponseCode()
  {
      return responseCode;
  }
   
  public String getErrorResponseStream()
  {
    return errorStream;
  }
  
  public boolean getHasErrorStream()
  {
    return hasErrorStream;
  }
}
