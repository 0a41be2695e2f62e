/*
 * Base for serializable request objects that carry one message string, which starts empty rather
 * than null.
 */
package com.brirotro.client;

import java.io.Serializable;

public abstract class AbstractObjectRequest implements IObjectRequest,Serializable
{
	

	static final long serialVersionUID = 7131771317421977590L;
	private String msg_id = "";

	public String getMessage()
	{
		return msg_id;
	}

	public void setMessage(String message)
	{
		msg_id = message;
	}       
}
