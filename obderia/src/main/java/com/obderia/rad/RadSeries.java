/*
 * Serializable series of images: a series number string and an ordered list of RadImage objects
 * added with addImage and read back through getImages.
 */
package com.obderia.rad;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class RadSeries implements Serializable
{

	static final long serialVersionUID = 249486489053724459L;
	private Vector images;
	private String seriesNumber = "";

	public RadSeries()
	{
		images = new Vector();
	}

	public void setSeriesNumber(String seriesNumber)
	{
		this.seriesNumber = seriesNumber;
	}

	public String getSeriesNumber()
	{
		return seriesNumber;
	}

	public void addImage(RadImage radImage)
	{
		images.add(radImage);
	}

	public String getSeriesDir()
	{
		// Series number 3 gives E3; the default empty number gives just E.
		String s = "E" + seriesNumber;
		return s;
	}

	public Iterator getImages()
	{
		return images.iterator();
	}
}
