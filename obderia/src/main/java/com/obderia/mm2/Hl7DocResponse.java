package com.obderia.mm2;

import java.util.Hashtable;
import java.util.Iterator;

/**hl7 response object.
 * This class is used to send hl7 doc data back to the hl7 client.

 */
public class Hl7DocResponse extends GeneralServerResponse
{
    static final long serialVersionUID = -8429960564973667521L;
    //used for anything additional items
    private Hashtable extraInfo;
    //used to store the xml hashtable
    private Hashtable xmlMap = null;

    /**
     * Both maps are created here, so getters never return null on a new instance.
     */
    public Hl7DocResponse()
    {
        super();
        extraInfo = new Hashtable();
        xmlMap = new Hashtable();
    }

    /**
     * Hashtable rejects null keys and values, so a null name or val throws NullPointerException.
     */
    public void addXMLNameValue(String name, Object val)
    {
        xmlMap.put(name, val);
    }

    public Hashtable getXmlData()
    {
        return xmlMap;
    }

    public Iterator getXmlNames()
    {
        return xmlMap.keySet().iterator();
    }

    public Object getXmlValue(String name)
    {
        return xmlMap.get(name);
    }

    public Hashtable getExtraInfo()
    {
        return extraInfo;
    }
}
