/*
 * Serializable holder for one image: a numeric key, an instance number and the raw image bytes,
 * plus a local file name built from the instance number.
 */
package com.obderia.rad;

import com.brirotro.util.GeneralUtils;

import java.io.Serializable;

public class RadImage implements Serializable
{
	static final long serialVersionUID = -8797150738906250871L;
	private long pkImage;
	private int imageInstance;
	private byte[] imageData;

	public void setPkImage(long pkImage)
	{
		this.pkImage = pkImage;
	}

	public long getPkImage()
	{
		return pkImage;
	}

	public void setImageData(byte[] imageData)
	{
		// The array is stored as given, so later changes by the caller show through here.
		this.imageData = imageData;
	}

	public byte[] getImageData()
	{
		return imageData;
	}

	public void setImageInstance(int imageInstance)
	{
		this.imageInstance = imageInstance;
	}

	public int getImageInstance()
	{
		return imageInstance;
	}

	public String getImageLocalFileName()
	{
		String s = String.valueOf(imageInstance);
		s = GeneralUtils.justify(s,7,1,'0');
		s = "I" + s;
		return s;
	}
}
