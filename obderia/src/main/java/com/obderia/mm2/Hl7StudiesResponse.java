/*
 * Maps study ids to their facility id and document ids, and keeps a separate extra-info table for
 * callers to fill.
 */
package com.obderia.mm2;

import java.util.Hashtable;
import java.util.Iterator;

public class Hl7StudiesResponse extends GeneralServerResponse
{
    static final long serialVersionUID = -6470636002712976384L;

    private Hashtable extraInfo;
    private Hashtable studyList = null;

    public Hl7StudiesResponse()
    {
        super();
        extraInfo = new Hashtable();
        studyList = new Hashtable();
    }

    /**
     * Stores each study as an Object[2] holding a Long facility id and the long[] doc ids; adding
     * the same study id again replaces the earlier entry.
     */
    public void addStudy(long studyid, long facilityID, long[] docidlist)
    {
        Long lStudyid = new Long(studyid);
        Object[] array = new Object[2];
        array[0] = new Long(facilityID);
        array[1] = docidlist;
        studyList.put(lStudyid, array);

    }

    public Iterator getStudies()
    {
        return studyList.keySet().iterator();
    }

    /**
     * The key must be a Long, and the result is null when the study is absent.
     */
    public Object[] getStudyDocArray(Long studyid)
    {
        return (Object[]) studyList.get(studyid);
    }

    public Hashtable getExtraInfo()
    {
        return extraInfo;
    }
}
