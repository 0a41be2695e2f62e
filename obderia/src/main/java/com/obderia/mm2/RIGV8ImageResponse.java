/*
 * Response that carries DICOM image bytes, a map of study tag values keyed by integer tag number,
 * and an extra-info map.
 */
package com.obderia.mm2;

import java.util.HashMap;
import java.util.Iterator;

public class RIGV8ImageResponse extends GeneralServerResponse
{
    private static final long serialVersionUID = -7310617511656021647L;

    //extra info
    private HashMap extraInfo;
    //collection of study tags to be sent back.
    private HashMap studyTagsMap = null;
    //the dicom image data
    private byte[] imageFile = null;

    public RIGV8ImageResponse()
    {
        super();
        extraInfo = new HashMap();
        studyTagsMap = new HashMap();
    }

    /**
     * Boxes the int tag into an Integer key; adding the same tag again replaces the earlier value.
     */
    public void addDICOMTag(int dicomTag, Object data)
    {
        Integer dt = new Integer(dicomTag);
        studyTagsMap.put(dt, data);
    }

    /**
     * Iteration order follows the HashMap, so it is not the insertion order or the tag order.
     */
    public Iterator getDICOMTags()
    {
        return studyTagsMap.keySet().iterator();
    }

    /**
     * Integer keys match by value, so a freshly boxed tag finds the stored entry; the result is
     * null when the tag is absent.
     */
    public Object getDICOMTag(int dicomTag)
    {
        Integer dt = new Integer(dicomTag);
        return studyTagsMap.get(dt);
    }

    public HashMap getExtraInfo()
    {
        return extraInfo;
    }
    
    /**
     * Stores the caller's byte array by reference, without copying it.
     */
    public void setImageFile(byte[] image)
    {
        imageFile = image;
    }
    
    public byte[] getImageFile()
    {
        return imageFile;
    }
}
