/*
 * Request built on AbstractObjectRequest that carries one arbitrary payload object and an
 * informational message; the payload is null and the message empty until set.
 */
package com.obderia.rad;

import com.brirotro.client.AbstractObjectRequest;

public class RadRequest extends AbstractObjectRequest
{

	static final long serialVersionUID = 4728550783778902736L;
	private Object requestData = null;
	private String infoMessage = "";

	public void setRequestData(Object requestData)
	{
		this.requestData = requestData;
	}

	public Object getRequestData()
	{
		return requestData;
	}

	public void setInfoMessage(String infoMessage)
	{
		this.infoMessage = infoMessage;
	}

	public String getInfoMessage()
	{
		return infoMessage;
	}

}
