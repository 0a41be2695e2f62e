package com.obderia.mm2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The constructor gives collections and strings non-null empty defaults; metaData and
 * aOutsideImages stay null until set.
 */
public class RIGV8StudyResponse extends GeneralServerResponse
{
    private static final long serialVersionUID = -3901422167984010685L;

    //the study id
    private long studyid;
    //the other docs
    private long[] aOtherDocs = null;
    //the past reports
    private long[] aPastReports = null;
    //store the hashmap of pkimages and their combined comments
    @SuppressWarnings("unchecked")
    private HashMap<String, ArrayList> hmStudyImages = null;
    //used for anything additional items
    @SuppressWarnings("unchecked")
    private HashMap extraInfo = null;
    //if the parseable order is there then store it
    private String parseableOrder = null;
    //meta data
    private RIGV8MetaData metaData = null;
    //the cpt code that triggered the study comparison list
    private String compareCPTCode = null;
    //if compare type is Study or Folder or none
    private String compareType = null;
    //the compare list
    private ArrayList<RIGV8StudyResponse> aCompareStudies = null;
    //any outside images
    private long[] aOutsideImages = null;

    @SuppressWarnings("unchecked")
	public RIGV8StudyResponse()
    {
        super();
        extraInfo = new HashMap();
        aCompareStudies = new ArrayList<RIGV8StudyResponse>();
        hmStudyImages = new HashMap<String, ArrayList>();
        //other docs list is empty
        aOtherDocs = new long[0];
        //pastreports list is empty
        aPastReports = new long[0];
        parseableOrder = "";
        compareType = "";
        compareCPTCode = "";
    }

    /**
     * Despite the name, this sets the single study id and replaces any earlier one.
     */
    public void addStudy(long study)
    {
        studyid = study;
    }

    public long getStudy()
    {
        return studyid;
    }

    public void setParseableOrder(String value)
    {
        parseableOrder = value;
    }

    public String getParseableOrder()
    {
        return parseableOrder;
    }

    public void setMetaData(RIGV8MetaData meta)
    {
        metaData = meta;
    }

    public RIGV8MetaData getMetaData()
    {
        return metaData;
    }

    /**
     * Replaces the whole map with the caller's map by reference, with no copy or merge.
     */
    @SuppressWarnings("unchecked")
	public void addStudyImages(HashMap ims)
    {
        hmStudyImages = ims;
    }

    @SuppressWarnings("unchecked")
	public HashMap getStudyImages()
    {
        return hmStudyImages;
    }

    /**
     * Copies the array, so later changes by the caller do not reach this response; a null array
     * throws.
     */
    public void addOtherDocs(long[] docArray)
    {
    	aOtherDocs = new long[docArray.length];
    	System.arraycopy(docArray, 0, aOtherDocs, 0, docArray.length);
    }

    public long[] getOtherDocs()
    {
        return aOtherDocs;
    }

    /**
     * Copies like addOtherDocs and replaces any earlier list.
     */
    public void addPastReports(long[] docArray)
    {
    	aPastReports = new long[docArray.length];
    	System.arraycopy(docArray, 0, aPastReports, 0, docArray.length);
    }

    public long[] getPastReports()
    {
        return aPastReports;
    }

    /**
     * Appends to the existing list; repeated calls add up rather than replace.
     */
    public void addCompareStudies(ArrayList<RIGV8StudyResponse> alCompareStudies)
    {
    	// copy the entries into our own list rather than keeping the caller's list
    	for (int c = 0; c < alCompareStudies.size(); c++)
    	{
    		aCompareStudies.add(alCompareStudies.get(c));
    	}
    }

    public boolean hasCompareStudies()
    {
    	return (!aCompareStudies.isEmpty());
    }

    public Iterator getCompareStudies()
    {
    	return aCompareStudies.iterator();
    }
    
    public String getCompareType()
    {
        return compareType;
    }

    public void setCompareType(String compareType)
    {
        this.compareType = compareType;
    }

    public HashMap getExtraInfo()
    {
        return extraInfo;
    }

    public void setCompareCPTCode(String compareCPTCode)
    {
        this.compareCPTCode = compareCPTCode;
    }

    public String getCompareCPTCode()
    {
        return compareCPTCode;
    }
    
    /**
     * Copies the array; getOutsideImages returns null if this was never called.
     */
    public void addOutsideImages(long[] imageArray)
    {
      aOutsideImages = new long[imageArray.length];
      System.arraycopy(imageArray, 0, aOutsideImages, 0, imageArray.length);
    }
    
    public long[] getOutsideImages()
    {
      return aOutsideImages;
    }
}
