/*
 * Collects FaxDataInfo entries in a Vector, in the order they are added, and hands the same Vector
 * back to callers.
 */
package com.obderia.mm2;

import com.brirotro.client.AbstractObjectResponse;

import java.util.Vector;

public class FaxResponse extends AbstractObjectResponse {
    static final long serialVersionUID = -4014671802104328639L;
    
    private Vector vFaxDataInfo;
    
    public FaxResponse()
    {
        vFaxDataInfo = new Vector();
    }
    
    
    public void addFaxDataInfo(FaxDataInfo faxObj)
    {
        vFaxDataInfo.addElement(faxObj);
    }
    
    /**
     * Returns the live Vector rather than a copy, so changes made by a caller show up in this
     * response.
     */
    public Vector getQueuedFaxDataInfo()
    {
        return vFaxDataInfo;
    }
}
