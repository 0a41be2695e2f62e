/*
 * Request that carries a single arbitrary payload object, which stays null until setObject is
 * called.
 */
package com.obderia.mm2;

import com.brirotro.client.AbstractObjectRequest;

public class GeneralServerRequest extends AbstractObjectRequest {
    static final long serialVersionUID = -2184280618329122580L;
    private Object item = null;

    public GeneralServerRequest()
    {
        super();

    }


    public void setObject(Object aItem)
    {
        item = aItem;
    }

    /**
     * Returns the stored reference itself, with no copy and no cast.
     */
    public Object getObject()
    {
        return item;
    }
}
