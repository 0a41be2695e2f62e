/*
 * Request naming an exam key, a list of image keys and an extra-info table.
 */
package com.obderia.mm2;

import com.brirotro.client.AbstractObjectRequest;

import java.util.Hashtable;

public class PACSStoreRequest extends AbstractObjectRequest
{

    static final long serialVersionUID = -2362942308550135779L;

    /**
     * Not set by the constructor, so it stays null until setExtraInfo is called; pkExam defaults
     * to 0.
     */
    private Hashtable extraInfo;
    private long pkExam;
    private long imageList[];


    public PACSStoreRequest()
    {
        super();
    }


    public void setExtraInfo(Hashtable info)
    {
        extraInfo = info;

    }

    public Hashtable getExtraInfo()
    {
        return extraInfo;
    }

    public void setPkExam(long pkExam)
    {
        this.pkExam = pkExam;

    }

    public long getPkExam()
    {
        return pkExam;
    }

    /**
     * Keeps the caller's array itself, so later changes made by the caller are visible here.
     */
    public void setImageList(long list[])
    {
        imageList = list;

    }

    public long[] getImageList()
    {
        return imageList;
    }
}
