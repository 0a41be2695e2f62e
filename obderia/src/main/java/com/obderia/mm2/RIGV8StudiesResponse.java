/*
 * Response that gathers study responses in an ArrayList, which keeps the order in which they were
 * added.
 */
package com.obderia.mm2;

import java.util.ArrayList;
import java.util.Iterator;

public class RIGV8StudiesResponse extends GeneralServerResponse
{
    private static final long serialVersionUID = 4454569975988550260L;

    //used to send back the studies
    private ArrayList<RIGV8StudyResponse> wlStudies = null;

    public RIGV8StudiesResponse()
    {
        super();
        wlStudies = new ArrayList<RIGV8StudyResponse>();
    }

    /**
     * Raw Iterator over the live list, so the caller must cast each element.
     */
    public Iterator getStudies()
    {
        return wlStudies.iterator();
    }

    /**
     * Duplicates and null are accepted, and each is kept as its own entry.
     */
    public void addStudy(RIGV8StudyResponse aStudy)
    {
        wlStudies.add(aStudy);
    }

}
