/*
 * Serializable request holder with a string key-value parameter map, an ordered list of arbitrary
 * data objects and a message string. Callers fill it through the add methods and read the same
 * collections back through the getters.
 */
package com.obderia.mmapi;

import com.brirotro.client.IObjectRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class MMApiRequestBean implements IObjectRequest,Serializable
{
	private final HashMap <String,String> pmap = new HashMap <String,String>();
	private final ArrayList <Object> dlist = new ArrayList <Object>();
	private static final long serialVersionUID= -4264182669618749135L;
	private String message="";

	public void addParameter(String key,String param)
	{
		// A repeated key replaces the earlier value.
		pmap.put(key,param);
	}

	public String getParameter(String key)
	{
		return pmap.get(key);
	}

	public Set <Map.Entry <String, String>> getAllParameter()
	{
		return pmap.entrySet();
	}

	public void addData(Object data)
	{
		dlist.add(data);
	}

	public List getDataList()
	{
		// Returns the backing list itself, so changes made through it change this request.
		return dlist;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

}
