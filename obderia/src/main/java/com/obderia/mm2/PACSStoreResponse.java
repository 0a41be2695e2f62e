/*
 * Response that carries an exam key, an image key list, a single image key with its bytes, and an
 * extra-info table.
 */
package com.obderia.mm2;

import java.util.Hashtable;

public class PACSStoreResponse extends GeneralServerResponse
{

    static final long serialVersionUID = -4944349792021554255L;

    /**
     * No field is set by the constructor, so the table and arrays stay null and the keys stay 0
     * until their setters run.
     */
    private Hashtable extraInfo;
    private long pkExam;
    private long imageList[];
    private long pkImage;
    private byte[] imageData;

    
    public PACSStoreResponse()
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

    public void setImageList(long list[])
    {
        imageList = list;

    }

    public long[] getImageList()
    {
        return imageList;
    }
    
    public void setPkImage(long pk)
    {
      this.pkImage = pk;
        
    }
    
    public long getPkImage()
    {
      return pkImage;
    }
    
    /**
     * Stores the caller's byte array by reference; the array is not copied.
     */
    public void setImageData(byte[] data)
    {
      imageData = data;
    }
    
    public byte[] getImageData()
    {
      return imageData;
    }
}
