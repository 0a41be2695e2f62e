/*
 * Serializable record of one patient exam: patient and exam keys, a company prefix, an image
 * count, a completeness flag, a type string, a comparison exam key and an ordered list of
 * RadSeries. The series list is filled with addSeriesInfo and read back in insertion order through
 * getSeriesInfo. getPatientStudyDir joins the prefix and both keys into a relative path.
 */
package com.obderia.rad;

import com.brirotro.util.GeneralUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

@SuppressWarnings("unchecked")
public class RadPatientStudy implements Serializable
{
	static final long serialVersionUID= 2355341030634628984L;
	private long pkExam;
	private long pkPatient;
	/**
	 * Raw Vector that only addSeriesInfo adds to, so it holds RadSeries objects in insertion
	 * order.
	 */
	private Vector series;
	/**
	 * imageCount and hasAllImages are only set by callers; nothing here checks them against the
	 * series held.
	 */
	private int imageCount=0;
	private boolean hasAllImages = false;
	private String companyPrefix = "";
	private String radType="";
	private long radCompareExam=0;

	public RadPatientStudy()
	{
		series = new Vector();
	}

	public void setCompanyPrefix(String companyPrefix)
	{
		this.companyPrefix = companyPrefix;
	}

	public String getCompanyPrefix()
	{
		return this.companyPrefix;
	}

	public void setPkExam(long pkExam)
	{
		this.pkExam = pkExam;
	}

	public long getPkExam()
	{
		return pkExam;
	}

	public void setPkPatient(long pkPatient)
	{
		this.pkPatient = pkPatient;
	}

	public long getPkPatient()
	{
		return pkPatient;
	}

	public void setImageCount(int imageCount)
	{
		this.imageCount = imageCount;
	}

	public int getImageCount()
	{
		return imageCount;
	}

	public void setHasAllImages(boolean hasAllImages)
	{
		this.hasAllImages = hasAllImages;
	}

	public boolean getHasAllImages()
	{
		return hasAllImages;
	}

	public String getPatientStudyDir()
	{
		String p = String.valueOf(pkPatient);
		p = GeneralUtils.justify(p,7,1,'0');
		String e = String.valueOf(pkExam);
		e = GeneralUtils.justify(e,7,1,'0');
		// The path has the form prefix/P<patient>/S<exam>; with the default empty prefix it starts
		// with a slash.
		String s = companyPrefix + "/P" + p + "/S" + e;
		return s;
	}

	public void addSeriesInfo(RadSeries radSeries)
	{
		series.add(radSeries);
	}

	public Iterator getSeriesInfo()
	{
		// Adding a series while this iterator is in use makes the iterator throw
		// ConcurrentModificationException.
		return series.iterator();
	}

	public void setRadType(String radType)
	{
		this.radType = radType;
	}

	public String getRadType()
	{
		return radType;
	}

	public void setRadCompareExam(long radCompareExam)
	{
		this.radCompareExam = radCompareExam;
	}

	public long getRadCompareExam()
	{
		return radCompareExam;
	}
}
