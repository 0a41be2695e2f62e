/*
 * Response built on AbstractObjectResponse that collects any number of result objects in insertion
 * order, with an informational message and an error flag.
 */
package com.obderia.rad;

import com.brirotro.client.AbstractObjectResponse;

import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class RadResponse extends AbstractObjectResponse
{

	static final long serialVersionUID = -5924343220949636821L;
	private String infoMessage = "";
	private boolean errorFlag = false;
	private Vector vData = null;

	public RadResponse()
	{
		// Creating the Vector here lets addResponseData and getResponseData work on a new response
		// without null checks.
		vData = new Vector();
	}

	public void addResponseData(Object responseData)
	{
		vData.add(responseData);
	}

	public Iterator getResponseData()
	{
		return vData.iterator();
	}

	public void setInfoMessage(String infoMessage)
	{
		this.infoMessage = infoMessage;
	}

	public String getInfoMessage()
	{
		return infoMessage;
	}

	public void setErrorFlag(boolean errorFlag)
	{
		this.errorFlag = errorFlag;
	}

	/**
	 * Returns the value given to setErrorFlag, false if it was never called.
	 */
	public boolean getRrrorFlag()
	{
		return errorFlag;
	}
}
